/*
 * Connects an activity's lifecycle to a BillingClientLifecycle helper and turns its LiveData
 * streams into listener callbacks. onCreate builds the helper, registers it on the same owner,
 * copies its LiveData references and subscribes to its result streams. A purchase starts in
 * launchPurchaseFlowWithOffer, which stores one PurchaseListener; that listener is cleared after
 * the next purchaseResult emission or after an early error. A billingResult emission goes to
 * onBillingSetupResult, which loads product details for the IDs from billingListener and then
 * reports that setup finished or failed. onCreate must run before any other member, because
 * billingClientLifecycle and lifecycleOwner are lateinit and throw if read earlier.
 */
package billing

import analytics.ObfuscatedAccountId
import android.app.Activity
import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class BillingActivityLifecycle(
  private val activity: Activity,
  private val application: Application
) : DefaultLifecycleObserver {
  /**
   * Assigned in onCreate and read by observeLiveData and disconnectBilling, so calling either
   * before onCreate throws UninitializedPropertyAccessException.
   */
  private lateinit var lifecycleOwner: LifecycleOwner
  /**
   * Holds the listener for the one pending purchase; a new launch replaces it, and
   * dispatchPurchaseResult clears it, so each listener hears at most one result.
   */
  private var purchaseListener: PurchaseListener? = null
  private lateinit var billingClientLifecycle: BillingClientLifecycle
  /**
   * These three stay null until setupBillingClient points them at the helper's LiveData.
   */
  var purchasesLiveData: MutableLiveData<List<Purchase>>? = null
  var purchaseUpdates: LiveData<List<Purchase>>? = null
  var productDetailsLiveData: MutableLiveData<Map<String, ProductDetails>>? = null

  override fun onCreate(owner: LifecycleOwner) {
    lifecycleOwner = owner
    setupBillingClient(owner)
    // Must follow setupBillingClient, because the observers read the helper it creates.
    observeLiveData()
  }

  override fun onResume(owner: LifecycleOwner) {
    // Refreshes purchases only when the helper reports billing available and ready, so a resume
    // during connection does nothing.
    if (billingClientLifecycle.billingAvailable && billingClientLifecycle.ready) {
      billingClientLifecycle.refreshPurchases()
    }
  }

  override fun onPause(owner: LifecycleOwner) {
  }

  override fun onStart(owner: LifecycleOwner) {
  }

  override fun onStop(owner: LifecycleOwner) {
  }

  override fun onDestroy(owner: LifecycleOwner) {
    billingClientLifecycle.onDestroy(owner)
  }

  /**
   * Launch the billing flow for the given [ProductDetails].
   *
   * For subscriptions, the lowest-priced offer token is used by default.
   * Use [launchPurchaseFlowWithOffer] to specify a particular offer token.
   */
  fun launchPurchaseFlow(
    productDetails: ProductDetails,
    listener: PurchaseListener?
  ) {
    // A null token makes launchPurchaseFlowWithOffer pick the cheapest offer.
    launchPurchaseFlowWithOffer(productDetails, null, listener)
  }

  /**
   * Launch the billing flow for the given [ProductDetails] with a specific offer token.
   *
   * @param productDetails The product to purchase.
   * @param offerToken The offer token for subscriptions. If null or not among the product's
   *   offers, the lowest-priced offer is selected. For one-time products, this parameter is ignored.
   * @param listener Callback for the purchase result.
   */
  fun launchPurchaseFlowWithOffer(
    productDetails: ProductDetails,
    offerToken: String?,
    listener: PurchaseListener?
  ) {
    // Stored before the flow opens, so the result that later arrives through purchaseResult
    // reaches this caller.
    purchaseListener = listener

    if (productDetails.productType == BillingClient.ProductType.INAPP) {
      val billingParams = buildInAppParams(productDetails)
      billingClientLifecycle.launchBillingFlow(activity, billingParams.build())
    } else {
      val offers = productDetails.subscriptionOfferDetails
      val selectedOfferToken = when {
        // The caller's token is used only if some offer carries it; a token that matches no offer
        // falls through to the cheapest offer.
        offerToken != null && offers?.any { it.offerToken == offerToken } == true -> offerToken
        offers != null -> findLowestOfferToken(offers)
        else -> null
      }

      // A null token (no offers) or an empty one (no pricing phases) ends here; the failure is
      // reported synchronously and the listener is cleared first, so a later purchaseResult cannot
      // reach it.
      if (selectedOfferToken.isNullOrEmpty()) {
        val errorResult = BillingResult.newBuilder()
          .setResponseCode(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE)
          .setDebugMessage("No offer token available for product ${productDetails.productId}")
          .build()
        purchaseListener = null
        listener?.onPurchaseResult(errorResult, null)
        return
      }

      val billingParams = buildSubsParams(productDetails, selectedOfferToken)
      billingClientLifecycle.launchBillingFlow(activity, billingParams.build())
    }
  }

  /** Find the offer token with the lowest price among the available offers. */
  private fun findLowestOfferToken(
    offers: List<ProductDetails.SubscriptionOfferDetails>
  ): String {
    if (offers.isEmpty()) {
      return ""
    }
    var lowestPrice = Long.MAX_VALUE
    var bestToken = ""
    // Scans every pricing phase, free phases included, and keeps the first strict minimum; e.g.
    // offer A with phases [0, 4990000] beats offer B with [2990000], because 0 is lower.
    for (leastPricedOffer in offers) {
      for (price in leastPricedOffer.pricingPhases.pricingPhaseList) {
        if (price.priceAmountMicros < lowestPrice) {
          lowestPrice = price.priceAmountMicros
          bestToken = leastPricedOffer.offerToken
        }
      }
    }
    // Stays empty when no offer has a pricing phase.
    return bestToken
  }

  fun disconnectBilling() {
    // Tears down the helper with the owner saved in onCreate, without waiting for the owner's own
    // destroy.
    billingClientLifecycle.onDestroy(lifecycleOwner)
  }

  /** Check if the IAB service is available. Throws if Billing Client is not ready yet. */
  fun isIabServiceAvailable(): Boolean {
    if (!billingClientLifecycle.ready) {
      throw RuntimeException(
        "Cannot call isIabServiceAvailable while Billing Client Initializer not finish!"
      )
    }
    // Reads the response code stored by the helper; any code other than OK counts as unavailable.
    return billingClientLifecycle.responseCode == BillingClient.BillingResponseCode.OK
  }

  val isBillingReady: Boolean
    get() = billingClientLifecycle.isSubscriptionSupported()

  private fun buildInAppParams(productDetails: ProductDetails): BillingFlowParams.Builder {
    val productDetailsParamsList = listOf(
      BillingFlowParams.ProductDetailsParams.newBuilder()
        .setProductDetails(productDetails)
        .build()
    )
    return BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList)
      .applyObfuscatedAccountId()
  }

  private fun buildSubsParams(
    productDetails: ProductDetails,
    selectedOfferToken: String
  ): BillingFlowParams.Builder {
    val productDetailsParamsList = listOf(
      BillingFlowParams.ProductDetailsParams.newBuilder()
        .setProductDetails(productDetails)
        .setOfferToken(selectedOfferToken)
        .build()
    )
    return BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList)
      .applyObfuscatedAccountId()
  }

  /**
   * Filter subscription offers by tag.
   * Returns only offers whose offerTags contain the given [tag].
   */
  fun filterProductsByTag(
    offers: List<ProductDetails.SubscriptionOfferDetails>,
    tag: String
  ): List<ProductDetails.SubscriptionOfferDetails> {
    val matches = mutableListOf<ProductDetails.SubscriptionOfferDetails>()
    for (offer in offers) {
      // Exact string match against each offer's tags; returns an empty list when nothing matches,
      // with input order kept.
      if (offer.offerTags.contains(tag)) {
        matches.add(offer)
      }
    }
    return matches
  }

  /**
   * Get the billing period of the first free pricing phase of a subscription item,
   * or an empty string if there is none.
   */
  fun getSubscriptionBillingPeriod(productDetails: ProductDetails): String {
    // Only SUBS products are checked; the first zero-price phase in offer order wins, and its
    // period is the ISO 8601 string from Play Billing, such as "P1W".
    if (productDetails.productType == BillingClient.ProductType.SUBS) {
      productDetails.subscriptionOfferDetails?.let { offers ->
        if (offers.isNotEmpty()) {
          for (offer in offers) {
            for (price in offer.pricingPhases.pricingPhaseList) {
              if (price.priceAmountMicros == 0L) {
                return price.billingPeriod
              }
            }
          }
        }
      }
    }
    return ""
  }

  /**
   * Get the lowest non-free formatted price of the product's offers.
   * Returns "Unavailable" if no valid price found.
   */
  fun getFormattedLowestPrice(productDetails: ProductDetails): String {
    var lowestPrice = Long.MAX_VALUE
    var formattedPrice = "Unavailable"

    productDetails.subscriptionOfferDetails?.let { offers ->
      if (offers.isNotEmpty()) {
        for (offer in offers) {
          for (price in offer.pricingPhases.pricingPhaseList) {
            val priceMicros = price.priceAmountMicros
            // Values of zero or less are skipped, so free trial phases never win; e.g. phases 0,
            // 1990000 and 990000 yield the formatted price of 990000. INAPP products have no
            // subscription offers and yield "Unavailable".
            if (priceMicros >= 1 && priceMicros < lowestPrice) {
              lowestPrice = priceMicros
              formattedPrice = price.formattedPrice
            }
          }
        }
      }
    }

    return formattedPrice
  }

  interface PurchaseListener {
    /**
     * Called when the purchase flow finishes with a result.
     */
    fun onPurchaseResult(billingResult: BillingResult, purchases: List<Purchase>?)

    fun onPurchaseDismissed()
  }

  /**
   * Query the product details for the given product ID and type (inapp or subs).
   */
  fun getProductDetails(productId: String, productType: String): Single<ProductDetails> {
    // The subscription is added to the helper's disposables so the helper can cancel it; the query
    // runs on the io scheduler and delivers on the main thread.
    return billingClientLifecycle.fetchProductDetail(productId, productType)
    .doOnSubscribe { disposable: Disposable ->
      billingClientLifecycle.disposables.add(disposable)
    }
    .subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())
  }

  /**
   * Query the product details for the given list of product IDs and type (inapp or subs).
   */
  fun getProductDetails(productIds: MutableList<String>, productType: String): Single<List<ProductDetails>> {
    // Same threading and disposal as the single-ID overload, for a batch of IDs.
    return billingClientLifecycle.fetchProductDetails(productIds, productType)
      .doOnSubscribe { disposable: Disposable ->
        billingClientLifecycle.disposables.add(disposable)
      }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
  }

  /**
   * Attach obfuscated account id.
   */
  private fun BillingFlowParams.Builder.applyObfuscatedAccountId(): BillingFlowParams.Builder {
    // When getId returns null the builder is returned unchanged.
    ObfuscatedAccountId.getId()?.let {
      this.setObfuscatedAccountId(it)
    }
    return this
  }

  /**
   * Setup the billing client.
   */
  private fun setupBillingClient(owner: LifecycleOwner) {
    billingClientLifecycle = BillingClientLifecycle(application)
    // Registering the helper on the same owner passes the owner's lifecycle callbacks to it
    // directly.
    owner.lifecycle.addObserver(billingClientLifecycle)
    purchasesLiveData = billingClientLifecycle.activePurchases
    purchaseUpdates = billingClientLifecycle.historyPurchases
    productDetailsLiveData = billingClientLifecycle.productDetailsMap
  }

  fun getPurchasesObservable(purchases: List<Purchase>) : Completable {
    // Hands the list and a true flag to the helper's handlePurchases; the returned Completable
    // does nothing until subscribed.
    return billingClientLifecycle.handlePurchases(purchases, true)
  }

  fun getConnectionStatus(): Completable {
    return billingClientLifecycle.connectionStatus
  }

  /**
   * Wraps a lambda as a LiveData Observer; equality and hash follow the wrapped function, so two
   * wrappers of the same lambda compare as one observer.
   */
  private class FunctionObserver<T>(
    private val function: (T) -> Unit
  ) : Observer<T> {
    override fun onChanged(value: T) {
      function(value)
    }

    override fun equals(other: Any?): Boolean {
      if (other is FunctionObserver<*>) {
        return function == other.function
      }
      return false
    }

    override fun hashCode(): Int {
      return function.hashCode()
    }
  }
  /**
   * Supplies product IDs and receives connection and purchase events; while it is null those
   * events are dropped.
   */
  var billingListener : BillingCallbacks? = null


  /**
   * Setup all LiveData observers.
   */
  private fun observeLiveData() {
    // Every observer is bound to lifecycleOwner, so LiveData removes them when that owner is
    // destroyed.
    billingClientLifecycle.purchaseResult.observe(
      lifecycleOwner,
      FunctionObserver { purchaseUpdateResponse: PurchaseUpdateResponse ->
        dispatchPurchaseResult(purchaseUpdateResponse.billingResult, purchaseUpdateResponse.purchases)
      }
    )
    billingClientLifecycle.purchases.observe(
      lifecycleOwner,
      FunctionObserver<List<Purchase>?> { purchases ->
        billingListener?.onPurchasesUpdated(purchases?: mutableListOf())
      }
    )
    billingClientLifecycle.billingResult.observe(
      lifecycleOwner,
      FunctionObserver<BillingResult> {result->
        onBillingSetupResult(result.responseCode, result.debugMessage)
      }
    )
    // The Void payload carries nothing; only the emission itself matters.
    billingClientLifecycle.disconnectTrigger.observe(
      lifecycleOwner,
      FunctionObserver<Void> { billingListener?.onBillingServiceDisconnected() }
    )
    billingClientLifecycle.retryTrigger.observe(
      lifecycleOwner,
      FunctionObserver<Void> { billingListener?.onBillingConnecting() }
    )
  }

  private fun dispatchPurchaseResult(
    billingResult: BillingResult,
    purchases: List<Purchase>?
  ) {
    // A result that arrives with no pending listener is dropped; clearing afterwards limits each
    // launch to one callback.
    purchaseListener?.onPurchaseResult(billingResult, purchases)
    purchaseListener = null
  }

  private fun onBillingSetupResult(
    responseCode: Int,
    debugMessage: String
  ) {
    if (responseCode == BillingClient.BillingResponseCode.OK) {
      // A missing billingListener gives empty ID lists, so the load still runs and setup still
      // finishes.
      val inAppList: List<String> = billingListener?.getInAppProductIds() ?: arrayListOf()
      val subsList: List<String> = billingListener?.getSubscriptionProductIds() ?: arrayListOf()

      billingClientLifecycle.loadProductDetails(inAppList, subsList)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(object : CompletableObserver {
        override fun onSubscribe(d: Disposable) {}
        override fun onComplete() {
          billingListener?.onBillingSetupFinished()
        }
        // A load failure is reported with the setup's OK code and debug message, not with details
        // from the throwable.
        override fun onError(e: Throwable) {
          billingListener?.onBillingError(responseCode, debugMessage)
        }
      })
    }
    else {
      // Codes other than OK skip the product load and go straight to onBillingError.
      billingListener?.onBillingError(responseCode, debugMessage)
    }
  }
}
