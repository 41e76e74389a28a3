package com.lanbenix.billing.base

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import billing.BillingActivityLifecycle
import billing.BillingCallbacks
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import app.common.getBillingPeriodTotalDays
import app.billing.offer.PlanOffer
import com.lanbenix.billing.BillingCache
import redeem.RedeemCode
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Base activity for billing-enabled screens.
 *
 * Handles:
 * - Creating the [BillingActivityLifecycle] with the configuration from [getBillingConfig].
 * - A [Handler]-based layout-ready signal ([onLayoutSettled]) fired after a short delay.
 * - Runtime insets: margins on the root view in landscape, on the scroll view in portrait.
 */
abstract class BaseBillingActivity : AppCompatActivity() {

    /**
     * Null until onCreate. The wrappers below use safe calls and return null, false or
     * "Unavailable" before then.
     */
    var billingManager: BillingActivityLifecycle? = null
    /**
     * Bound to the main looper, so onLayoutSettled always runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Pending layout-ready runnable.
     */
    var pendingRunnable: Runnable? = null

    /**
     * Returns the root layout View to pass to [setContentView].
     */
    abstract fun getLayoutView(): View

    /**
     * Called [LAYOUT_DELAY_MS] after the last [scheduleLayoutCheck], unless the activity
     * is finishing or destroyed by then.
     */
    open fun onLayoutSettled() {}

    /**
     * Returns the [BillingCallbacks] handed to the billing manager in [onCreate].
     */
    abstract fun getBillingConfig(): BillingCallbacks

    fun setTransparentSystemBars(isLightMode: Boolean) {
        // Let the window draw the system bar backgrounds itself
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // Lay the content out behind the status bar
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // Make bars transparent
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT

        // Dark status bar icons in light mode
        if (isLightMode) {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    // ─── Layout Lifecycle ───────────────────────────────────────────────────

    /**
     * Schedules the layout-ready runnable to fire after LAYOUT_DELAY_MS,
     * replacing any runnable still pending.
     */
    fun scheduleLayoutCheck() {
        // Only the latest call fires. For example, calls at 0 ms and 60 ms produce one
        // onLayoutSettled at about 160 ms.
        pendingRunnable?.let { handler.removeCallbacks(it) }
        // The runnable can fire after the activity is finishing, so runIfAlive checks before
        // calling onLayoutSettled.
        pendingRunnable = Runnable { runIfAlive(this) }
        handler.postDelayed(pendingRunnable!!, LAYOUT_DELAY_MS)
    }

    // ─── Public API ──────────────────────────────────────────────────────────

    /**
     * Launches the Google Play purchase flow for the given product.
     */
    fun launchPurchase(
        productDetails: ProductDetails?,
        listener: BillingActivityLifecycle.PurchaseListener?
    ) {
        // Details that never loaded (billing unavailable, product unknown) answer as an
        // unavailable item.
        if (productDetails == null) {
            listener?.onPurchaseResult(BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE)
                .setDebugMessage("Product details are not loaded").build(), null)
            return
        }
        billingManager?.launchPurchaseFlow(productDetails, listener)
    }

    /**
     * Launches the purchase flow for a specific subscription offer.
     */
    fun launchOfferPurchase(
        productDetails: ProductDetails?,
        offerToken: String?,
        listener: BillingActivityLifecycle.PurchaseListener?
    ) {
        // A null productDetails is ignored and no purchase flow starts.
        productDetails?.let {
            billingManager?.launchPurchaseFlowWithOffer(it, offerToken, listener)
        }
    }

    /**
     * Convenience wrapper that extracts product details and offer token from [PlanOffer].
     */
    fun launchPurchaseFromDetails(
        details: PlanOffer?,
        listener: BillingActivityLifecycle.PurchaseListener?
    ) {
        details?.let {
            billingManager?.launchPurchaseFlowWithOffer(
                it.productDetails,
                it.offerToken,
                listener
            )
        }
    }

    /**
     * Disconnects the billing manager.
     */
    fun endBillingConnection() {
        billingManager?.disconnectBilling()
    }

    // ─── Setup ──────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutView())
        billingManager = BillingActivityLifecycle(this, application)
        // The listener is set before connect so its callbacks are in place when the connection
        // reports back.
        billingManager!!.billingListener = getBillingConfig()
        billingManager?.billingListener?.onLifecycleReady()
    }

    override fun onDestroy() {
        // Cancels a pending layout check so it is not run against a destroyed activity.
        pendingRunnable?.let { handler.removeCallbacks(it) }
        super.onDestroy()
    }

    /**
     * Subscribes to the billing connection status; the result is ignored.
     */
    @SuppressLint("AutoDispose")
    fun observeConnection() {
        billingManager?.getConnectionStatus()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {}
                override fun onComplete() {}
                override fun onError(e: Throwable) {}
            })
    }

    /**
     * Passes the given purchases to the billing manager; the result is ignored.
     */
    fun processPurchases(purchases: List<Purchase>?) {
        if (purchases != null) {
            billingManager?.getPurchasesObservable(purchases)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : CompletableObserver {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onComplete() {}
                    override fun onError(e: Throwable) {}
                })
        }
    }

    fun View.setupInsets(scrollView: View?, view: View) {
        // Orientation is read once when the listener is installed, not on each insets pass.
        val isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

        if (isPortrait) {
            // PORTRAIT: bottom inset goes to the scroll view, whose height is then copied to the view
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsets ->
                applyInsetsPortrait(scrollView, this@BaseBillingActivity, view, windowInsets)
            }
        } else {
            // LANDSCAPE: all system bar insets become margins of the root view
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsets ->
                applyInsetsLandscape(this, this@BaseBillingActivity, windowInsets)
            }
        }
    }

    // ─── Billing Manager ───────────────────────────────────────────────────

    /**
     * Get product details for a specific product by ID and type.
     */
    fun queryProductDetails(productId: String, productType: String): Single<ProductDetails>? {
        return billingManager?.getProductDetails(productId, productType)
    }

    /**
     * Get product details for multiple products by their IDs and type.
     */
    fun queryProductDetailsList(productIds: List<String>, productType: String): Single<List<ProductDetails>>? {
        return billingManager?.getProductDetails(productIds.toMutableList(), productType)
    }

    /**
     * Get the stream of product details keyed by product ID.
     */
    fun getProductDetailsMap(): LiveData<Map<String, ProductDetails>>? {
        return billingManager?.productDetailsLiveData
    }

    /**
     * Get the purchase updates of the billing manager.
     */
    fun getPurchasesLiveData(): LiveData<List<Purchase>>? {
        return billingManager?.purchaseUpdates
    }

    /**
     * Get the purchases of the billing manager.
     */
    fun getPurchaseHistoryLiveData(): LiveData<List<Purchase>>? {
        return billingManager?.purchasesLiveData
    }

    // ─── Product & Status ───────────────────────────────────────────────────

    /**
     * Returns true if the billing connection is ready.
     */
    fun isConnected(): Boolean = billingManager?.isIabServiceAvailable() == true

    /**
     * Returns true if any configured in-app or subscription product is purchased.
     */
    fun isAnyProductOwned(): Boolean {
        // With no billing manager or listener the id list is empty, so this returns false.
        val listener = billingManager?.billingListener
        val productIds = listener?.let {
            it.getInAppProductIds() + it.getSubscriptionProductIds()
        } ?: emptyList()
        return productIds.any { BillingCache.getInstance().isProductPurchased(it) }
    }

    /**
     * Delegates to RedeemCode.isRedeemed; no connectivity is checked here.
     */
    fun isOnline(): Boolean = RedeemCode.isRedeemed(this)

    /**
     * Returns true if products are loaded from Google Play.
     */
    fun isProductsLoaded(): Boolean = billingManager?.isBillingReady == true

    /**
     * Returns the price string for a product, or "Unavailable" if not loaded.
     */
    fun getProductPrice(productDetails: ProductDetails?): String {
        // "Unavailable" is also returned when an in-app product has no one-time offer, or when a
        // subscription is queried without a billing manager.
        if (productDetails == null) return "Unavailable"
        return when (productDetails.productType) {
            BillingClient.ProductType.INAPP -> productDetails.oneTimePurchaseOfferDetails?.formattedPrice ?: "Unavailable"
            else -> billingManager?.getFormattedLowestPrice(productDetails) ?: "Unavailable"
        }
    }

    /**
     * Returns the billing period total days for a subscription product.
     */
    fun getProductStatus(productDetails: ProductDetails?): Int {
        // billingPeriod is null when productDetails or billingManager is null, and that null is
        // passed to getBillingPeriodTotalDays.
        val billingPeriod = productDetails?.let {
            billingManager?.getSubscriptionBillingPeriod(it)
        }
        return getBillingPeriodTotalDays(billingPeriod)
    }

    /**
     * Returns the billing period total days for a product by its ID.
     */
    fun getProductStatusById(productId: String): Int {
        // Details come from BillingCache's lookup, not from billingManager.
        val details = BillingCache.getInstance().getProductDetail(productId)
        val billingPeriod = details?.let {
            billingManager?.getSubscriptionBillingPeriod(it)
        }
        return getBillingPeriodTotalDays(billingPeriod)
    }

    // ─── Insets ───────────────────────────────────────────────────────────

    companion object {
        const val LOG_TAG = "BaseBillingActivity"
        const val LAYOUT_DELAY_MS = 100L

        private fun adjustHeightToScrollView(scrollViewInstance: View, view: View) {
            // A height of 0 means the scroll view is not laid out yet; the view is then left
            // unchanged.
            if (scrollViewInstance.height > 0) {
                // Requires MarginLayoutParams on view; any other params type throws
                // ClassCastException.
                val params = view.layoutParams as MarginLayoutParams
                params.height = scrollViewInstance.height
                view.layoutParams = params
            }
        }

        private fun runIfAlive(activity: BaseBillingActivity) {
            if (activity.isFinishing || activity.isDestroyed) return
            activity.onLayoutSettled()
        }

        private fun applyInsetsLandscape(
            rootView: View,
            activity: BaseBillingActivity,
            windowInsets: WindowInsetsCompat
        ): WindowInsetsCompat {
            val systemInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // rootView's parent must supply MarginLayoutParams, or this cast throws.
            val params = rootView.layoutParams as MarginLayoutParams
            params.topMargin = systemInsets.top
            params.bottomMargin = systemInsets.bottom
            params.leftMargin = systemInsets.left
            params.rightMargin = systemInsets.right
            rootView.layoutParams = params
            activity.scheduleLayoutCheck()
            // Consuming the insets stops them reaching child views, so children do not apply the
            // bars a second time.
            return WindowInsetsCompat.CONSUMED
        }

        private fun applyInsetsPortrait(
            scrollView: View?,
            activity: BaseBillingActivity,
            view: View,
            windowInsets: WindowInsetsCompat
        ): WindowInsetsCompat {
            val systemInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

            scrollView?.let { sv ->
                val params = sv.layoutParams as MarginLayoutParams
                // In portrait only the bottom inset is applied; top and side insets are not used.
                params.bottomMargin = systemInsets.bottom
                sv.layoutParams = params
            }

            // The height is copied in a posted task so it is read after the new bottom margin has
            // had a layout pass.
            scrollView?.post {
                adjustHeightToScrollView(scrollView, view)
            }
            activity.scheduleLayoutCheck()
            return WindowInsetsCompat.CONSUMED
        }
    }
}
