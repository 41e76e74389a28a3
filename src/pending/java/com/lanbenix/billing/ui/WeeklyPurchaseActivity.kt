/*
 * Shows a purchase screen for one product whose id a subclass supplies, with a feature list, price
 * and trial texts, and terms and privacy links. Prices come from ProductDetailsStore in onCreate,
 * or, if that store is empty, from the billing callbacks once purchases are restored. Both routes
 * go through handlePrices, which also writes the map back into the store. The loading flag is set
 * as onCreate starts and cleared by the callbacks, and it drives the loading overlay. Subclasses
 * supply the SKU lists, product id, feature items and hooks for errors, finished restores and
 * purchase updates.
 */
package com.lanbenix.billing.ui

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import billing.BillingActivityLifecycle
import billing.BillingCallbacks
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.l0_2
import com.lanbenix.billing.base.BaseBillingActivity
import com.bumptech.glide.Glide
import common.applyEdgeToEdgeStyle
import common.makeClickableText
import common.openPrivacyPolicy
import common.openTermsOfService
import core.BillingLiveData
import core.ProductDetailsStore
import core.PurchaseManager
import core.R
import databinding.WeeklyPurchaseBinding
import app.billing.ui.ProFeatureAdapter
import app.billing.ui.ProFeatureItem
import prefs.setPurchased

abstract class WeeklyPurchaseActivity : BaseBillingActivity() {

    abstract val subscriptionSkus: MutableList<String>

    abstract val inAppSkus: MutableList<String>

    abstract val productId: String

    abstract val featureItems: List<ProFeatureItem>

    val binding by lazy { WeeklyPurchaseBinding.inflate(layoutInflater) }

    private val loading = BillingLiveData<Boolean>()

    override val layoutView: View get() = binding.root

    /**
     * Each read of this getter builds a new callbacks object, which reads the subclass SKU lists
     * when the billing side asks for them.
     */
    override val billingConfig: BillingCallbacks
        get() =
            object : BillingCallbacks {

                override fun subscriptionSkuList(): List<String> = subscriptionSkus

                override fun inAppSkuList(): List<String> = inAppSkus

                override fun onBillingAttach() {
                    billingManager?.let { lifecycle.c(it) }
                }

                override fun onBillingReady() {}

                // If any product is already owned the screen closes. Otherwise prices come from
                // productDetailsMap, if it is non-null. onPurchaseFinished runs in both cases.
                override fun onPurchasesRestored() {
                    loading.r(false)
                    if (isAnyProductOwned) {
                        finish()
                    } else {
                        productDetailsMap?.k(this@WeeklyPurchaseActivity) { map ->
                            handlePrices(map)
                        }
                    }
                    onPurchaseFinished()
                }

                override fun onPurchasesUpdated(purchases: List<Purchase>) {}

                // Clears the loading flag so that the overlay does not stay up after a failure.
                override fun onBillingError(code: Int, message: String) {
                    loading.r(false)
                    onPurchaseError(code, message)
                }

                override fun onBillingDisconnected() {}
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so the style is in place before the base class sets up the
        // window.
        applyEdgeToEdgeStyle()
        super.onCreate(savedInstanceState)
        loading.r(true)
        setupTerms()
        bindClickListeners()
        observeLoading()

        val billing = ProductDetailsStore
        // With an empty store the loading flag stays true and price texts stay unset until
        // onPurchasesRestored supplies prices.
        if (billing.getProductDetails().isEmpty()) {
            loading.r(true)
            return
        }

        loading.r(false)
        handlePrices(billing.getProductDetails())
    }

    private fun bindClickListeners() {
        binding.btnPurchase.setOnClickListener { startPurchase(PurchaseManager.getInstance().getProductDetails(productId)) }
        binding.btnClose.setOnClickListener { onBackPressedDispatcher.p() }
    }

    /**
     * Price texts change only if the map holds an entry for productId, but the whole map is stored
     * either way.
     */
    private fun handlePrices(state: Map<String, l0_2>) {
        state[productId]?.let { details ->
            showPrice(details.getProductPrice(), details.getProductStatus())
        }
        ProductDetailsStore.setProductDetails(state)
    }

    private fun startPurchase(details: l0_2?) {
        // A null value, such as when the product id has no details, makes the button tap do
        // nothing.
        details ?: return
        launchPurchase(
            details,
            object : BillingActivityLifecycle.PurchaseListener {
                // Only an owned product leads to marking the purchase, calling the update hook,
                // returning RESULT_OK and closing. Any other result leaves the screen open.
                override fun onPurchaseResult(result: BillingResult, purchases: List<Purchase>?) {
                    if (isAnyProductOwned) {
                        setPurchased(this@WeeklyPurchaseActivity, true)
                        onPurchasesUpdated(result, purchases)
                        setResult(RESULT_OK)
                        finish()
                    }
                }

                override fun onPurchaseDismissed() {}
            },
        )
    }

    /**
     * setupTerms calls this during onCreate.
     */
    override fun onLayoutSettled() {
        val background = TypedValue()
        theme.resolveAttribute(R.attr.bl_background_image, background, true)

        binding.imgBackground.post { loadBackgroundImage(background) }
        // Leave room for the view beside the header text.
        binding.tvHeader.maxWidth = binding.layoutHeader.width - binding.headerSideView.width
    }

    private fun observeLoading() {
        loading.k(this) { isLoading ->
            binding.llLoading.root.isVisible = isLoading
        }
    }

    private fun loadBackgroundImage(value: TypedValue) {
        // The posted load can run after the activity has started finishing, so it is skipped then.
        if (!isFinishing && !isDestroyed) {
            Glide
                .with(this)
                .o(value.resourceId)
                .E0(1000)
                .into(binding.imgBackground)
        }
    }

    // Fills the price texts with a sample price.
    fun testUi(period: Int = 0) {
        showPrice(
            price = "$3.99",
            period = period,
        )
    }

    /**
     * A period above zero picks the trial strings and passes the period as a format argument. For
     * example, price "$3.99" with period 3 fills all three trial strings. Zero or a negative
     * period picks the plain strings. handlePrices passes the second value from the product
     * details as period.
     */
    fun showPrice(price: String, period: Int) {
        if (period > 0) {
            binding.tvPrice.text = getString(R.string.bl_price_trial, price, period)
            binding.btnPurchase.text = getString(R.string.bl_button_trial)
            binding.tvDescription.text = getString(R.string.bl_description_trial, price, period)
        } else {
            binding.tvPrice.text = getString(R.string.bl_price, price)
            binding.btnPurchase.text = getString(R.string.bl_button_purchase)
            binding.tvDescription.text = getString(R.string.bl_description, price)
        }
        binding.tvPriceInfo.text = getString(R.string.bl_price_info, price)
        // Insets are applied again here because the price texts have just been replaced.
        setupInsets(binding.root, binding.scrollView, binding.view)
    }

    private fun setupTerms() {
        onLayoutSettled()

        binding.rvFeatures.apply {
            adapter = ProFeatureAdapter().apply { setItems(featureItems) }
            layoutManager = LinearLayoutManager(this@WeeklyPurchaseActivity, LinearLayoutManager.VERTICAL, false)
        }

        val linkColor = TypedValue()
        // Resolving with references followed means linkColor.data holds the final color value used
        // for both links.
        theme.resolveAttribute(R.attr.bl_link_color, linkColor, true)

        val tvTerms = getString(R.string.bl_terms)
        val tvPrivacy = getString(R.string.bl_privacy_policy)
        binding.tvTermsAndPrivacy.apply {
            // The terms and privacy texts are formatted into the full sentence and also passed on
            // their own, so the same strings mark where each click target lies.
            text =
                makeClickableText(
                    fullText =
                        getString(
                            R.string.bl_description_terms_policy,
                            tvTerms,
                            tvPrivacy,
                        ),
                    termsText = tvTerms,
                    policyText = tvPrivacy,
                    linkColor = linkColor.data,
                    onTermsClick = { openTermsOfService() },
                    onPolicyClick = { openPrivacyPolicy() },
                )
            // Without this movement method, the spans would not respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
        setupInsets(binding.root, binding.scrollView, binding.view)
    }

    abstract fun onPurchaseError(code: Int, message: String)

    abstract fun onPurchaseFinished()

    abstract fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?)
}
