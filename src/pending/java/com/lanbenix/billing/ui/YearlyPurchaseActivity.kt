/*
 * An abstract paywall screen that offers a weekly and a yearly plan and starts a billing purchase
 * for the chosen one. onCreate shows a loading state, builds the static content and listeners, and
 * restores the weekly choice. It fills prices at once if ProductDetailsHolder already holds
 * details; otherwise it waits until billing setup finishes and productDetailsLiveData emits.
 * applyPrices writes plan labels and trialDays, which updateTrialUi and the button text then read,
 * and stores the map back in ProductDetailsHolder. Subclasses supply product ids, plan items,
 * benefit ids and the purchase callbacks.
 */
package com.lanbenix.billing.ui

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.lanbenix.billing.BillingCache
import com.lanbenix.billing.ProductDetailsHolder
import com.lanbenix.billing.R2
import com.lanbenix.billing.SingleLiveEvent
import com.lanbenix.billing.base.BaseBillingActivity
import com.lanbenix.billing.billing.BillingActivityLifeCycle
import com.lanbenix.billing.billing.BillingConfig
import com.lanbenix.billing.ext.applyActivityTheme
import com.lanbenix.billing.ext.formatPriceLabel
import com.lanbenix.billing.ext.formatTrialPrice
import com.lanbenix.billing.ext.getPriceInfo
import com.lanbenix.billing.ext.makeLinkedText
import com.lanbenix.billing.ext.openPrivacy
import com.lanbenix.billing.ext.openTerms
import com.bumptech.glide.Glide
import databinding.ActivityYearlyPurchaseBinding
import prefs.UserPrefs

abstract class YearlyPurchaseActivity : BaseBillingActivity() {

    /**
     * Lazy, so getContentView and every later view access share the single binding inflated on
     * first use.
     */
    private val binding: ActivityYearlyPurchaseBinding by lazy { ActivityYearlyPurchaseBinding.inflate(layoutInflater) }

    /**
     * Drives observeLoading: true shows the spinner and hides the banner and purchase button. It
     * is cleared by billing setup, a billing error or cached prices.
     */
    private val loadingState = SingleLiveEvent<Boolean>()
    /**
     * Stays 0 until applyPrices reads the weekly product. Trial text, the trial switch and the
     * trial button label appear only when this is above 0.
     */
    private var trialDays = 0

    abstract val productItems: List<PlanItem>
    abstract val yearlyProductId: String
    abstract val weeklyProductId: String
    abstract val shouldAnimateBanner: Boolean
    abstract val weeklyBenefitIds: List<String>
    abstract val yearlyBenefitIds: List<String>

    /**
     * Runs at the end of every onBillingSetupFinished, whether the screen finished or began
     * observing prices.
     */
    abstract fun onPurchaseFinished()

    /**
     * Called only when a purchase update arrives while hasSupportedProduct() is true, before the
     * result is set and the screen closes.
     */
    abstract fun onPurchaseResult(billingResult: BillingResult, purchases: List<Purchase>?)

    /**
     * Receives billing errors after the loading state has been cleared.
     */
    abstract fun onPurchaseError(code: Int, message: String)

    override fun getContentView() = binding.root

    override fun createBillingConfig(): BillingConfig {
        return object : BillingConfig {
            override fun onBillingServiceDisconnected() {}

            /**
             * If hasSupportedProduct() is true, the screen closes instead of showing prices.
             * Otherwise each emission of productDetailsLiveData, if that LiveData is non-null,
             * refills the labels.
             */
            override fun onBillingSetupFinished() {
                loadingState.value = false
                if (hasSupportedProduct()) {
                    finish()
                } else {
                    productDetailsLiveData?.observe(this@YearlyPurchaseActivity) { productDetail ->
                        applyPrices(productDetail)
                    }
                }

                onPurchaseFinished()
            }

            override fun getWeeklyBenefitIds() = weeklyBenefitIds

            override fun onRegisterLifecycle() {
                // Attaches lifeCycle to this activity's lifecycle only when it is non-null.
                lifeCycle?.let(lifecycle::addObserver)
            }

            override fun onPurchasesUpdated(purchases: List<Purchase>) {
            }

            override fun getYearlyBenefitIds() = yearlyBenefitIds

            override fun onBillingUnavailable() {
            }

            override fun onBillingError(responseCode: Int, message: String) {
                loadingState.value = false
                onPurchaseError(responseCode, message)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate, so theme attributes resolved later, such as the banner
        // image and link color, come from this theme.
        applyActivityTheme()
        super.onCreate(savedInstanceState)

        loadingState.value = true

        setupContent()
        setupClickListeners()
        observeLoading()

        // With no saved state the weekly plan is selected. The saved value is written in
        // onSaveInstanceState.
        binding.rbWeekly.isChecked =
            savedInstanceState?.getBoolean(PURCHASE_IS_WEEKLY_KEY) ?: true

        // trialDays is still 0 here, so this hides the trial message and sets the button to the
        // continue text until prices arrive.
        updateTrialUi()

        // only apply if we already have it
        if (ProductDetailsHolder.getProductDetails().isEmpty()) {
            // Loading stays on until billing setup or a billing error clears it.
            loadingState.value = true
        } else {
            loadingState.value = false
            // Cached details fill the labels immediately. applyPrices then stores the same map
            // back in the holder.
            applyPrices(ProductDetailsHolder.getProductDetails())
        }
    }

    override fun onPause() {
        super.onPause()
        // The banner animation is paused and resumed only for subclasses that enable it.
        if (shouldAnimateBanner) {
            binding.animationView.pauseAnimation()
        }
    }

    override fun onResume() {
        super.onResume()
        if (shouldAnimateBanner) {
            binding.animationView.resumeAnimation()
        }
    }

    override fun onBillingReady() {
        val outValue = TypedValue()
        // Reads the banner drawable resource id from the current theme attribute.
        theme.resolveAttribute(R2.attr.blBannerImage, outValue, true)
        // Posted to the view's queue. It is skipped if the activity is finishing or destroyed by
        // the time it runs, since Glide.with rejects a destroyed activity.
        binding.imgBanner.post {
            if (!this.isFinishing && !this.isDestroyed) {
                Glide.with(this)
                    .load(outValue.resourceId)
                    .override(1000)
                    .into(binding.imgBanner)
            }
        }

        // Limits the title to the header width minus the icon width.
        binding.tvHeaderTitle.maxWidth = binding.headerLayout.width - binding.headerIcon.width
    }

    private fun setupContent() {
        onBillingReady()

        binding.rvPlanItems.apply {
            // A vertical list of the subclass's plan items.
            adapter = PlanAdapter().apply {
                setItems(productItems)
            }
            layoutManager = LinearLayoutManager(
                this@YearlyPurchaseActivity,
                RecyclerView.VERTICAL,
                false
            )
        }

        val colorResId = TypedValue()
        theme.resolveAttribute(R2.attr.blLinkColor, colorResId, true)
        // With references resolved, data holds the link color value itself.
        val color = colorResId.data
        val termsText = getString(R2.string.bl_terms)
        val privacyText = getString(R2.string.bl_privacy_policy)
        // The terms and privacy strings are inserted into the full sentence. makeLinkedText gets
        // the same two strings to place the links, each with its own click action.
        val fullText = getString(R2.string.bl_desc_terms_policy, termsText, privacyText)
        val spannableString =
            fullText.makeLinkedText(
                termsText,
                privacyText,
                color,
                { openTerms() },
                { openPrivacy() })

        binding.tvTermsPrivacy.apply {
            text = spannableString
            // Needed so the clickable spans in the text react to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }

        // Also called again at the end of updateTrialUi after plan-dependent visibility changes.
        setupInsets(binding.root, binding.scrollView, binding.view)
    }

    private fun setupClickListeners() {
        binding.btnPurchase.setOnClickListener {
            // Any state other than yearly checked falls back to weekly.
            val productId =
                if (binding.rbYearly.isChecked) yearlyProductId else weeklyProductId

            // The cache may return null, in which case startPurchase does nothing.
            val productDetail = BillingCache.getInstance().getProductDetail(productId)
            startPurchase(productDetail)
        }

        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.swEnableFreeTrial.setOnCheckedChangeListener { _, isChecked ->
            binding.rbYearly.isChecked = !isChecked
            binding.rbWeekly.isChecked = isChecked
        }

        binding.rgPlans.setOnCheckedChangeListener { _, _ ->
            updateTrialUi()
        }

        // Tapping either radio button both selects that plan and launches its purchase at once.
        binding.rbYearly.setOnClickListener {
            val productDetail = BillingCache.getInstance().getProductDetail(yearlyProductId)
            startPurchase(productDetail)
        }

        binding.rbWeekly.setOnClickListener {
            val productDetail = BillingCache.getInstance().getProductDetail(weeklyProductId)
            startPurchase(productDetail)
        }
    }

    private fun observeLoading() {
        loadingState.observe(this) { isLoading ->
            binding.llLoading.root.visibility = if (isLoading) View.VISIBLE else View.GONE
            // INVISIBLE rather than GONE keeps the banner and button's space, so the layout does
            // not jump when loading ends.
            binding.clBannerPurchase.visibility =
                if (isLoading) View.INVISIBLE else View.VISIBLE
            binding.btnPurchase.visibility =
                if (isLoading) View.INVISIBLE else View.VISIBLE
        }
    }

    private fun startPurchase(productDetails: ProductDetails?) {
        // A null product means no purchase flow starts.
        productDetails?.let {
            launchPurchaseFlow(productDetails, object : BillingActivityLifeCycle.Callback {

                override fun onPurchaseUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
                    // Results are acted on only when hasSupportedProduct() is true. Otherwise the
                    // screen stays open and no subclass callback runs. Cancel is ignored as well.
                    if (hasSupportedProduct()) {
                        UserPrefs.setPurchased(this@YearlyPurchaseActivity, true)
                        onPurchaseResult(billingResult, purchases)

                        setResult(RESULT_OK)
                        finish()
                    }
                }

                override fun onPurchaseCanceled() {}
            })
        }
    }

    // Fills both plans with fixed sample prices and a three-day trial
    private fun applyDefaultPrices() {
        val yearlyPriceInfo = Pair(39000000L, "USD")
        binding.rbYearly.text = this.formatPriceLabel("\$39.99", yearlyPriceInfo)
        binding.tvGuideYearly.text = getString(R2.string.bl_guide_yearly, "\$39.99")
        binding.tvSub2Yearly.text = getString(R2.string.bl_sub2_yearly)

        trialDays = 3
        binding.swEnableFreeTrial.visibility =
            if (trialDays > 0) View.VISIBLE else View.GONE

        if (trialDays > 0) {
            binding.rbWeekly.text = this.formatTrialPrice("\$9.99", trialDays)
            binding.tvGuideWeekly.text =
                getString(R2.string.bl_guide_weekly_trial, "\$9.99", trialDays)
        } else {
            binding.rbWeekly.text = String.format(getString(R2.string.bl_label_price_weekly), "\$9.99")
            binding.tvGuideWeekly.text = getString(R2.string.bl_guide_weekly, "\$9.99")
        }

        binding.tvSub2Weekly.text = getString(R2.string.bl_sub2_weekly, "\$9.99")

        binding.tvMessageTrial.visibility =
            if (binding.rbWeekly.isChecked && trialDays > 0) View.VISIBLE else View.INVISIBLE

        if (binding.rbWeekly.isChecked && trialDays > 0) {
            binding.btnPurchase.text = getString(R2.string.bl_start_free_trial)
        } else {
            binding.btnPurchase.text = getString(R2.string.bl_continue)
        }
    }

    /**
     * Yearly labels change only when both the yearly detail and its price info are non-null. If
     * the weekly product is absent, trialDays keeps its previous value. The button label is
     * recomputed either way: weekly checked with trialDays 3 gives the free trial text, and
     * trialDays 0 gives continue.
     */
    private fun applyPrices(productDetails: Map<String, ProductDetails?>) {
        // yearly
        productDetails[yearlyProductId]?.let { productDetail ->
            val priceInfo = productDetail.getPriceInfo()
            priceInfo?.let { info ->
                val formattedPrice = getFormattedPrice(productDetail)
                binding.rbYearly.text = this.formatPriceLabel(formattedPrice, info)
                binding.tvGuideYearly.text =
                    getString(R2.string.bl_guide_yearly, formattedPrice)
                binding.tvSub2Yearly.text = getString(R2.string.bl_sub2_yearly)
            }
        }

        // weekly
        productDetails[weeklyProductId]?.let { productDetail ->
            val price = getFormattedPrice(productDetail)
            // A weekly product with a trial period turns on the trial switch and the
            // trial-formatted label.
            trialDays = getSubscriptionPeriodDays(productDetail)

            binding.swEnableFreeTrial.visibility =
                if (trialDays > 0) View.VISIBLE else View.GONE

            if (trialDays > 0) {
                binding.rbWeekly.text = this.formatTrialPrice(price, trialDays)
                binding.tvGuideWeekly.text =
                    getString(R2.string.bl_guide_weekly_trial, price, trialDays)
            } else {
                binding.rbWeekly.text = String.format(getString(R2.string.bl_label_price_weekly), price)
                binding.tvGuideWeekly.text = getString(R2.string.bl_guide_weekly, price)
            }

            binding.tvSub2Weekly.text = getString(R2.string.bl_sub2_weekly, price)

            binding.tvMessageTrial.visibility =
                if (binding.rbWeekly.isChecked && trialDays > 0) View.VISIBLE else View.INVISIBLE
        }

        if (binding.rbWeekly.isChecked && trialDays > 0) {
            binding.btnPurchase.text = getString(R2.string.bl_start_free_trial)
        } else {
            binding.btnPurchase.text = getString(R2.string.bl_continue)
        }
        // Kept so a later onCreate can show prices without waiting for billing setup.
        ProductDetailsHolder.setProductDetails(productDetails)
    }

    /**
     * Reads trialDays, so it must run again after applyPrices changes it to update the message and
     * button.
     */
    private fun updateTrialUi() {
        val showTrial = binding.rbWeekly.isChecked && trialDays > 0

        binding.tvMessageTrial.visibility =
            if (showTrial) View.VISIBLE else View.INVISIBLE

        if (showTrial) {
            binding.btnPurchase.text = getString(R2.string.bl_start_free_trial)
        } else {
            binding.btnPurchase.text = getString(R2.string.bl_continue)
        }

        val isWeekly = binding.rbWeekly.isChecked
        // Keeps the trial switch mirroring the weekly selection, which pairs with the switch
        // listener.
        binding.swEnableFreeTrial.isChecked = isWeekly
        // Only the selected plan's guide and subtitle lines are shown.
        binding.tvGuideWeekly.visibility =
            if (isWeekly) View.VISIBLE else View.GONE
        binding.tvSub2Weekly.visibility =
            if (isWeekly) View.VISIBLE else View.GONE
        binding.tvGuideYearly.visibility =
            if (!isWeekly) View.VISIBLE else View.GONE
        binding.tvSub2Yearly.visibility =
            if (isWeekly) View.GONE else View.VISIBLE

        setupInsets(binding.root, binding.scrollView, binding.view)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate to restore the selected plan.
        outState.putBoolean(PURCHASE_IS_WEEKLY_KEY, binding.rbWeekly.isChecked)
    }

    companion object {
        const val PURCHASE_IS_WEEKLY_KEY = "purchase_is_weekly"
    }
}
