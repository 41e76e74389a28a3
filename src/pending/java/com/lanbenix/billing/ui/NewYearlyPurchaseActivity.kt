/*
 * Abstract paywall screen that offers a weekly and a yearly subscription, with subclasses
 * supplying product ids, feature lists, plan rows and purchase callbacks. onCreate builds the
 * views, wires the listeners, restores which plan is checked, and either shows product details
 * cached in ProductDetailsHolder or keeps the loading overlay up. Prices arrive through
 * showPrices, either from that cache or from productDetailsLiveData once billing setup finishes.
 * showPrices also sets trialDays, which updateTrialState reads to choose the trial message and the
 * button text. The two plan checkboxes and the trial switch keep each other consistent through
 * their listeners, and a purchase ends the screen with RESULT_OK once hasSupportedProduct is true.
 */
package com.lanbenix.billing.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.z_2
import com.lanbenix.billing.BillingCache
import com.lanbenix.billing.ProductDetailsHolder
import com.lanbenix.billing.R
import com.lanbenix.billing.SingleLiveEvent
import com.lanbenix.billing.base.BaseBillingActivity
import com.lanbenix.billing.billing.BillingActivityLifeCycle
import com.lanbenix.billing.billing.BillingConfig
import com.lanbenix.billing.ext.openPrivacyPolicy
import com.lanbenix.billing.ext.openTermsOfService
import com.lanbenix.billing.ext.setupTheme
import com.lanbenix.billing.ext.subscriptionOffer
import com.lanbenix.billing.ext.toPolicySpannable
import com.bumptech.glide.c_2
import databinding.PurchaseBinding
import prefs.UserPrefs

abstract class NewYearlyPurchaseActivity : BaseBillingActivity() {
    abstract val weeklyProductId: String
    abstract val yearlyProductId: String

    abstract val yearlyFeatures: List<String>
    abstract val weeklyFeatures: List<String>
    abstract val isAnimationEnabled: Boolean
    abstract val planItems: List<PlanItem>

    override fun getContentView(): View = binding.root

    /**
     * Both errors and setup completion pass false to loadingFlag.r; pro and free hand the yearly
     * and weekly feature lists to the config.
     */
    override fun createBillingConfig(): BillingConfig {
        return object : BillingConfig {
            override fun onBillingError(errorCode: Int, message: String) {
                loadingFlag.r(false)
                onPurchaseError(errorCode, message)
            }

            override fun onBillingSetupFinished() {
                loadingFlag.r(false)
                // If a supported product is already owned, there is nothing to sell and the screen
                // closes. Otherwise showPrices runs on each productDetailsLiveData emission, tied
                // to this activity's lifecycle; when that LiveData is null, no prices come from
                // here.
                if (hasSupportedProduct()) {
                    finish()
                } else {
                    productDetailsLiveData?.observe(this@NewYearlyPurchaseActivity) { details ->
                        showPrices(details)
                    }
                }
                // This runs in both branches, including right after finish().
                onPurchaseCompleted()
            }

            override fun pro(): List<String> {
                return yearlyFeatures
            }

            override fun onStartConnection() {

            }

            override fun onBillingServiceDisconnected() {

            }

            override fun onPurchasesLoaded(purchases: List<Purchase>) {

            }

            override fun free(): List<String> {
                return weeklyFeatures
            }

            override fun onAttachLifecycle() {
                lifeCycle?.let { lifecycle.a(it) }
            }

        }
    }

    private val binding: PurchaseBinding by lazy { PurchaseBinding.inflate(layoutInflater) }

    /**
     * Trial length of the weekly product. It stays 0 until showPrices sets it, so until then no
     * trial message is shown and the button shows the continue text.
     */
    private var trialDays = 0

    /**
     * Observed in observeLoading; true shows the loading overlay over the banner and the purchase
     * button.
     */
    private val loadingFlag = SingleLiveEvent<Boolean>()

    abstract fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
    abstract fun onPurchaseCompleted()
    abstract fun onPurchaseError(errorCode: Int, message: String)

    override fun onBillingReady() {
        val typedValue = TypedValue()
        theme.resolveAttribute(R.attr.bl_purchaseBackground, typedValue, true)
        val resId = typedValue.resourceId

        // Deferred with post and guarded, so the image request is not started for an activity that
        // has finished or been destroyed in the meantime.
        binding.ivBackground.post {
            if (!isFinishing && !isDestroyed) {
                c_2.I(this)
                    .o(resId)
                    .v0(1000)
                    .x1(binding.ivBackground)
            }
        }

        binding.tvTitle.maxWidth = binding.layoutTitle.width - binding.ivTitleIcon.width
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate and before any view is inflated, so the
        // attributes resolved later (background, link colour) come from it.
        setupTheme(this)
        super.onCreate(savedInstanceState)

        loadingFlag.r(true)
        setupViews()
        bindListeners()
        observeLoading()

        // This is restored after bindListeners, so setting the checkbox fires its listener and
        // unchecks the yearly plan. With no saved state, weekly is the default.
        val isWeekDefault = savedInstanceState?.getBoolean(PURCHASE_IS_WEEKLY_KEY) ?: true
        binding.cbWeekly.isChecked = isWeekDefault

        // trialDays is still 0 here, so this only syncs the switch and the weekly or yearly texts;
        // the trial message appears once showPrices finds a positive trial.
        updateTrialState()

        // Details cached by an earlier showPrices let a recreated screen show prices at once
        // instead of waiting for billing setup.
        val holder = ProductDetailsHolder
        if (holder.productDetails.isEmpty()) {
            loadingFlag.r(true)
        } else {
            loadingFlag.r(false)
            showPrices(holder.productDetails)
        }

        startPulseAnimation()
    }

    override fun onPause() {
        super.onPause()
        // The animation is only paused and resumed when the subclass enables it.
        if(isAnimationEnabled)
            binding.animPurchase.pauseAnimation()
    }

    override fun onResume() {
        super.onResume()
        if(isAnimationEnabled)
            binding.animPurchase.resumeAnimation()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(PURCHASE_IS_WEEKLY_KEY, binding.cbWeekly.isChecked())
    }

    private fun bindListeners() {
        binding.btnPurchase.setOnClickListener {
            // Buys the yearly product only if cbYearly is checked; in every other case, including
            // neither box being checked, the weekly product is used.
            val product = if (binding.cbYearly.isChecked) {
                BillingCache.instance.getProductDetail(yearlyProductId)
            } else {
                BillingCache.instance.getProductDetail(weeklyProductId)
            }
            startPurchase(product)
        }

        binding.btnClose.setOnClickListener {
            onBackPressedDispatcher.p()
        }

        // Switching the trial on selects weekly and switching it off selects yearly; the checkbox
        // listeners then refresh the trial state.
        binding.swEnableFreeTrial.setOnCheckedChangeListener { _, checked ->
            binding.cbYearly.isChecked = !checked
            binding.cbWeekly.isChecked = checked
        }

        // The two checkboxes act as a radio pair: checking one unchecks the other, and only the
        // check event, not the uncheck, calls updateTrialState.
        binding.cbYearly.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                binding.cbWeekly.isChecked = false
                updateTrialState()
            }
        }

        binding.cbWeekly.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                binding.cbYearly.isChecked = false
                updateTrialState()
            }
        }

        // Tapping a plan checkbox does more than select it: it starts that plan's purchase flow
        // straight away.
        binding.cbYearly.setOnClickListener {
            binding.cbWeekly.isChecked = false
            startPurchase(BillingCache.instance.getProductDetail(yearlyProductId))
        }

        binding.cbWeekly.setOnClickListener {
            binding.cbYearly.isChecked = false
            startPurchase(BillingCache.instance.getProductDetail(weeklyProductId))
        }

        // Fires the weekly listener, which unchecks yearly and runs updateTrialState; onCreate
        // then overrides this with any saved choice.
        binding.cbWeekly.isChecked = true
    }

    private fun setupViews() {
        onBillingReady()


        binding.rvFeatures.apply {
            val fAdapter = PlanAdapter()
            fAdapter.setItems(planItems)
            adapter = fAdapter
            layoutManager = LinearLayoutManager(this@NewYearlyPurchaseActivity)
        }

        val value = TypedValue()
        // With reference resolution on, data holds the resolved colour value used to highlight the
        // two links.
        theme.resolveAttribute(R.attr.bl_linkColor, value, true)
        val colorHighlight = value.data

        val termsText = getString(R.string.bl_terms)
        val privacyText = getString(R.string.bl_privacy_policy)

        // The same terms and privacy labels go into the policy template and into
        // toPolicySpannable, which gives each one its click handler.
        val fullText = getString(R.string.bl_description_policy, termsText, privacyText)

        val spannable = fullText.toPolicySpannable(
            termsText = termsText,
            privacyText = privacyText,
            colorHighlight = colorHighlight,
            onTermsClick = { openTermsOfService(this) },
            onPrivacyClick = { openPrivacyPolicy(this) }
        )

        binding.tvPolicy.text = spannable
        // Without LinkMovementMethod, the clickable spans would not react to taps.
        binding.tvPolicy.movementMethod = LinkMovementMethod.getInstance()
        setupInsets(
            binding.root,
            binding.scrollView,
            binding.view
        )
    }

    private fun observeLoading() {
        loadingFlag.observe(this) { isLoading ->
            binding.llLoading.root.isVisible = isLoading
            // INVISIBLE rather than GONE keeps their space in the layout, so nothing shifts when
            // loading ends.
            binding.clBannerPurchase.isInvisible = isLoading
            binding.btnPurchase.isInvisible = isLoading
        }
    }

    private fun startPurchase(product: z_2?) {
        // A null product, for example one not yet in BillingCache, starts nothing.
        product?.let {
            launchPurchaseFlow(it, object : BillingActivityLifeCycle.Listener {
                override fun onLaunchStarted() {
                }

                override fun onLaunchResult(
                    billingResult: BillingResult,
                    purchases: List<Purchase>?
                ) {
                    // The result only counts once hasSupportedProduct is true; then premium is
                    // stored, the subclass is told, and the caller gets RESULT_OK.
                    if (hasSupportedProduct()) {
                        UserPrefs.setPremium(this@NewYearlyPurchaseActivity, true)
                        onPurchasesUpdated(billingResult, purchases)
                        setResult(RESULT_OK)
                        finish()
                    }
                }
            })
        }
    }

    /**
     * The 9 values are spread evenly over 1400 ms, 175 ms apart: two quick pulses to 1.1x within
     * the first 700 ms, then 700 ms at rest, restarting forever.
     */
    private fun startPulseAnimation() {
        val scaleX = ObjectAnimator.ofFloat(
            binding.animPurchase, "scaleX",
            1f, 1.1f, 1f, 1.1f, 1f, 1f, 1f, 1f, 1f
        ).apply {
            duration = 1400
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }

        val scaleY = ObjectAnimator.ofFloat(
            binding.animPurchase, "scaleY",
            1f, 1.1f, 1f, 1.1f, 1f, 1f, 1f, 1f, 1f
        ).apply {
            duration = 1400
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }

        val animatorSet = AnimatorSet().apply {
            playTogether(scaleX, scaleY)
        }

        animatorSet.start()
    }

    /**
     * Fills the same views as showPrices, but with fixed price texts and a 3-day trial.
     */
    private fun showDefaultPrices() {

        binding.tvPriceYearly.text = "$39.99"

        binding.tvGuideYearly.text = getString(R.string.bl_guide_yearly, "$39.99")

        binding.tvSub2Yearly.text = getString(R.string.bl_sub2_yearly)

        trialDays = 3
        binding.swEnableFreeTrial.visibility = if (trialDays > 0) View.VISIBLE else View.GONE

        if (trialDays > 0) {
            binding.tvFreeTrial.text = getString(R.string.bl_free_trial_days, trialDays)
            binding.tvGuideWeekly.text = getString(R.string.bl_guide_weekly_trial, "$9.99", trialDays)
            binding.tvThen.visibility = View.VISIBLE
        } else {
            binding.tvFreeTrial.text = getString(R.string.bl_no_free_trial)
            binding.tvGuideWeekly.text =  getString(R.string.bl_guide_weekly, "$9.99")
            binding.tvThen.visibility = View.GONE
        }

        binding.tvPriceWeekly.text = "$9.99"
        binding.tvSub2Weekly.text = getString(R.string.bl_sub2_weekly, "$9.99")

        // Trial section
        binding.tvMessageTrial.visibility =
            if (binding.cbWeekly.isChecked && trialDays > 0) View.VISIBLE else View.INVISIBLE

        binding.btnPurchase.text = if (binding.cbWeekly.isChecked && trialDays > 0) {
            getString(R.string.bl_start_free_trial)
        } else {
            getString(R.string.bl_continue)
        }
    }

    private fun updateTrialState() {
        // The trial wording appears only when weekly is checked and a trial length is known.
        val showTrial = binding.cbWeekly.isChecked && trialDays > 0
        binding.tvMessageTrial.visibility = if (showTrial) View.VISIBLE else View.INVISIBLE
        binding.btnPurchase.text = if (showTrial) {
            getString(R.string.bl_start_free_trial)
        } else {
            getString(R.string.bl_continue)
        }
        // The switch follows the weekly checkbox. Setting a button to the state it already has
        // triggers no listener, so this does not loop back through the switch listener.
        binding.swEnableFreeTrial.setChecked(binding.cbWeekly.isChecked)
        // Only the guide and sub texts of the checked plan stay visible; insets are reapplied
        // after these visibility changes.
        binding.tvGuideWeekly.visibility = if (binding.cbWeekly.isChecked) View.VISIBLE else View.GONE
        binding.tvSub2Weekly.visibility = if (binding.cbWeekly.isChecked) View.VISIBLE else View.GONE
        binding.tvGuideYearly.visibility = if (binding.cbWeekly.isChecked) View.GONE else View.VISIBLE
        binding.tvSub2Yearly.visibility = if (binding.cbWeekly.isChecked) View.GONE else View.VISIBLE
        setupInsets(
            binding.root,
            binding.scrollView,
            binding.view
        )
    }

    private fun showPrices(details: Map<String, z_2>) {
        // The yearly price is shown only when the product has a subscription offer; without one,
        // the earlier texts stay.
        details[yearlyProductId]?.let { yearlyMonth ->
            yearlyMonth.subscriptionOffer()?.let {
                val formatted = getFormattedPrice(yearlyMonth)
                binding.tvPriceYearly.text = formatted

                binding.tvGuideYearly.text = getString(R.string.bl_guide_yearly, formatted)

                binding.tvSub2Yearly.text = getString(R.string.bl_sub2_yearly)
            }
        }

        details[weeklyProductId]?.let { details ->
            val trial = getFormattedPrice(details)

            // Example: a value of 3 shows the switch, the free trial text for 3 days and tvThen. A
            // value of 0 hides the switch and uses the no-trial texts.
            trialDays = getSubscriptionPeriodDays(details)
            binding.swEnableFreeTrial.visibility = if (trialDays > 0) View.VISIBLE else View.GONE

            if (trialDays > 0) {
                binding.tvFreeTrial.text = getString(R.string.bl_free_trial_days, trialDays)
                binding.tvGuideWeekly.text =  getString(R.string.bl_guide_weekly_trial, trial, trialDays)
                binding.tvThen.visibility = View.VISIBLE
            } else {
                binding.tvFreeTrial.text = getString(R.string.bl_no_free_trial)
                binding.tvGuideWeekly.text =  getString(R.string.bl_guide_weekly, trial)
                binding.tvThen.visibility = View.GONE
            }
            binding.tvPriceWeekly.text = trial

            binding.tvSub2Weekly.text = getString(R.string.bl_sub2_weekly, trial)

            binding.tvMessageTrial.visibility =
                if (binding.cbWeekly.isChecked && trialDays > 0) View.VISIBLE else View.INVISIBLE

        }

        // Set even when the weekly product is missing from details, in which case the trialDays
        // from before is used.
        binding.btnPurchase.text = if (binding.cbWeekly.isChecked && trialDays > 0) {
            getString(R.string.bl_start_free_trial)
        } else {
            getString(R.string.bl_continue)
        }

        // Cached so that the next onCreate can show these prices without waiting for billing.
        ProductDetailsHolder.productDetails = details


    }

    companion object {
        /**
         * Bundle key for the weekly checkbox state, written in onSaveInstanceState and read in
         * onCreate.
         */
        const val PURCHASE_IS_WEEKLY_KEY = "purchase_is_weekly"
    }
}
