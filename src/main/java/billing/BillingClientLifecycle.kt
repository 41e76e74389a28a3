/*
 * Connects to Google Play Billing, keeps the device's purchases in BillingCache, and publishes
 * purchases, product details and connection results through LiveData fields. One shared instance
 * comes from getInstance and is driven by lifecycle callbacks. onCreate builds the client,
 * scheduleReconnect starts the connection after a growing delay, and onBillingSetupFinished calls
 * refreshPurchases once setup succeeds. Purchases, whether queried here or pushed to
 * onPurchasesUpdated, pass through handlePurchases, which sorts them into the cache by state, and
 * then through acknowledgePurchases, which acknowledges the purchased ones one at a time and
 * publishes the result. Queries are wrapped as RxJava Singles and Completables; the subscription
 * made by loadProductDetails is kept in disposables until onDestroy.
 */
package billing

import analytics.ObfuscatedAccountId
import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.lanbenix.billing.BillingCache
import com.lanbenix.billing.SingleLiveEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.math.min

/**
 * Serves as lifecycle observer, purchase listener and connection listener at once, so the
 * BillingClient built in startConnection reports both purchase-flow results and connection state
 * back to this object.
 */
class BillingClientLifecycle(val app: Application) :
    DefaultLifecycleObserver,
    PurchasesUpdatedListener,
    BillingClientStateListener {

    /**
     * Every assignment, here and in PurchaseSyncObserver, sets it to true, after a failed setup or
     * after a purchase refresh finishes.
     */
    var ready = false
    /**
     * Replaced on each startConnection call and null until the first one; every use goes through
     * ?. or a null check, so calls made before that send no request.
     */
    private var billingClient: BillingClient? = null
    /**
     * One-shot event with the purchase list that was just published; set only when that list
     * differs from activePurchases.
     */
    var purchases = SingleLiveEvent<List<Purchase>>()
    /**
     * Outcome of each purchase flow or refresh; its list is null when an OK purchase update
     * carries no purchases, or when a failing update carries none.
     */
    val purchaseResult = SingleLiveEvent<PurchaseUpdateResponse>()
    /**
     * Last published purchase list, compared with new results through arePurchasesEqual so that
     * unchanged results are not published again.
     */
    val activePurchases = MutableLiveData<List<Purchase>>()
    /**
     * Cache contents read in handlePurchases before any acknowledgement runs.
     */
    val historyPurchases = MutableLiveData<List<Purchase>>()
    /**
     * Setup or refresh outcome: the failing result on setup failure, a generic ERROR result when
     * the refresh query fails, otherwise the query's result.
     */
    val billingResult = SingleLiveEvent<BillingResult>()
    /**
     * Cleared in onBillingServiceDisconnected.
     */
    val retryTrigger = SingleLiveEvent<Void>()
    /**
     * Cleared whenever a purchase refresh finishes, on either path.
     */
    val disconnectTrigger = SingleLiveEvent<Void>()
    /**
     * Becomes false only when setup returns a non-OK code; any finished refresh sets it back to
     * true.
     */
    var billingAvailable = true
        internal set
    /**
     * Response code of the last setup; -1 until onBillingSetupFinished first runs.
     */
    var responseCode: Int = -1
        private set

    /**
     * Disposed in onDestroy; RxJava disposes at once anything added to a disposed
     * CompositeDisposable, so a later loadProductDetails subscription is cancelled immediately.
     */
    val disposables = CompositeDisposable()

    /**
     * Product details keyed by productId, replaced as a whole after each loadProductDetails run.
     */
    val productDetailsMap = MutableLiveData<Map<String, ProductDetails>>()

    /**
     * Delay before the next connection attempt; doubled by scheduleReconnect and reset to one
     * second by a successful setup.
     */
    private var retryDelayMs = INITIAL_RETRY_DELAY_MS

    companion object {
        private const val TAG = "BillingLifecycle"

        private const val INITIAL_RETRY_DELAY_MS = 1000L
        /**
         * Fifteen minutes in milliseconds: 1000 * 60 * 15 = 900000.
         */
        private const val MAX_RETRY_DELAY_MS = 1000 * 60 * 15L

        /**
         * Volatile, so the unlocked read in getInstance sees an instance published by another
         * thread.
         */
        @Volatile
        private var instance: BillingClientLifecycle? = null
        /**
         * Reconnect attempts are posted to the main thread through this handler.
         */
        private val mainHandler = Handler(Looper.getMainLooper())

        /**
         * Double-checked locking: the Application given by the first caller is kept, and the app
         * passed on later calls is ignored.
         */
        fun getInstance(app: Application): BillingClientLifecycle =
            instance ?: synchronized(this) {
                instance
                    ?: BillingClientLifecycle(app).also { instance = it }
            }
    }

    /**
     * An OK result with purchases merges them into the cache (isFromCache true, so nothing is
     * cleared) and publishes purchaseResult once acknowledgement ends. Any other response code is
     * published at once, without touching the cache.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val responseCode = billingResult.responseCode

        if (responseCode == BillingResponseCode.OK) {
            // OK with no list: report it and skip all cache work.
            if (purchases == null) {
                purchaseResult.setValue(PurchaseUpdateResponse(billingResult, null))
                return
            }

            // Sync latest purchases from Google Play
            handlePurchases(purchases, true)
                .subscribe(object : CompletableObserver {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onComplete() {
                        purchaseResult.setValue(PurchaseUpdateResponse(billingResult, purchases))
                    }

                    // An acknowledgement failure is reported exactly like success, with the same
                    // billingResult and purchases.
                    override fun onError(e: Throwable) {
                        purchaseResult.setValue(PurchaseUpdateResponse(billingResult, purchases))
                    }
                })
        } else {
            purchaseResult.setValue(PurchaseUpdateResponse(billingResult, purchases))
        }
    }

    /**
     * Query Google Play Billing for existing purchases and handle them.
     */
    fun refreshPurchases() {
        // Queries in-app and subscription purchases together, then runs handlePurchases with
        // isFromCache false so the cache is rebuilt from this result alone; PurchaseSyncObserver
        // publishes the outcome.
        zipPurchase()
            .subscribe(object : SingleObserver<Pair<BillingResult, List<Purchase>>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(purchases: Pair<BillingResult, List<Purchase>>) {
                    val billingResult: BillingResult = purchases.first
                    val list: List<Purchase> = purchases.second
                    handlePurchases(list, false)
                        .subscribe(PurchaseSyncObserver(this@BillingClientLifecycle, billingResult, list))
                }

                // On a query error a generic ERROR result is published, yet billing is still
                // marked available and ready, the same flags PurchaseSyncObserver sets.
                override fun onError(e: Throwable) {
                    val defaultBillingResult = BillingResult.newBuilder()
                        .setResponseCode(BillingResponseCode.ERROR)
                        .build()

                    disconnectTrigger.clearValue()
                    billingAvailable = true
                    billingResult.setValue(defaultBillingResult)
                    ready = true
                }

            })
    }

    /**
     * Queries purchases for both in-app products and subscriptions.
     * 
     * @return Single that emits a Pair of BillingResult and list of combined purchases
     */
    private fun zipPurchase(): Single<Pair<BillingResult, List<Purchase>>> {
        // Waits for both queries to finish. The combined list holds the in-app purchases first,
        // and only the subscription query's BillingResult is kept.
        return Single.zip(
            queryPurchasesByType(BillingClient.ProductType.INAPP),
            queryPurchasesByType(BillingClient.ProductType.SUBS)
        ) { inAppList: Pair<BillingResult, List<Purchase>>, subscriptionList: Pair<BillingResult, List<Purchase>> ->
            mergePurchaseResults(inAppList, subscriptionList)
        }
    }

    /**
     * Acknowledge a purchase, unless it is already acknowledged.
     */
    private fun acknowledgePurchase(purchase: Purchase): Single<Purchase> {
        // Single.create runs this block on every subscription, so each retry in
        // acknowledgePurchases sends a fresh acknowledge request.
        return Single.create<Purchase> { emitter ->
            if (purchase.isAcknowledged) {
                // An already acknowledged purchase succeeds without a request, so it is still
                // collected and published.
                emitter.onSuccess(purchase)
                return@create
            }

            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

            billingClient?.acknowledgePurchase(
                params
            ) { billingResult: BillingResult ->
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    emitter.onSuccess(purchase)
                } else {
                    // The error message has the form "<responseCode>: <debugMessage>".
                    emitter.onError(
                        Throwable(billingResult.responseCode.toString() + ": " + billingResult.debugMessage))
                }
            }
        }
    }

    /**
     * Acknowledge the given purchases and update the cached and observed purchase lists.
     */
    private fun acknowledgePurchases(list: List<Purchase>, isFromCache: Boolean): Completable {
        // Holds only the purchases that end up acknowledged, in input order, because concat
        // subscribes to them one after another.
        val acknowledgePurchase: MutableList<Purchase> = ArrayList()

        // Each acknowledgement is tried up to three times, since retry(2) resubscribes twice. A
        // purchase that still fails is dropped through onErrorResumeWith(empty), so the others go
        // on. For example, with [A, B, C] where B fails three times, [A, C] is collected.
        return Observable.concat(list.map { this.acknowledgePurchase(it) }.map { it.toObservable().retry(2L).onErrorResumeWith(Observable.empty()) })
            .doOnNext(PurchaseCollector(acknowledgePurchase))
            .doOnError(ErrorLogger)
            .doOnComplete {
                        // Full sync: the cache is replaced with exactly the acknowledged list.
                        if (!isFromCache) {
                            // acknowledgePurchase contains the newest purchases list
                            BillingCache.getInstance().setPurchases(acknowledgePurchase)

                            // The comparison ignores order, so a refresh that returns the same
                            // purchases does not fire the one-shot purchases event again.
                            if (!arePurchasesEqual(activePurchases.value, acknowledgePurchase)) {

                                activePurchases.setValue(acknowledgePurchase)
                                purchases.setValue(acknowledgePurchase)
                            }
                        } else {
                            // Pushed update: the acknowledged purchases are added to the existing
                            // cache. The check below compares only the new list, but observers
                            // receive the whole cache.
                            acknowledgePurchase.forEach { BillingCache.getInstance().addPurchase(it) }

                            // only notify UI update if changes detected
                            if (!arePurchasesEqual(activePurchases.value, acknowledgePurchase)) {
                                activePurchases.setValue(BillingCache.getInstance().getPurchases())
                                purchases.setValue(BillingCache.getInstance().getPurchases())
                            }
                        }
            }.ignoreElements()
    }

    /**
     * Schedules a connection attempt; the delay doubles each time up to [MAX_RETRY_DELAY_MS].
     */
    private fun scheduleReconnect() {
        // This attempt uses the current delay, and the delay doubles only afterwards: 1000, 2000,
        // 4000 ms and so on, until 512000 doubles to 1024000 and is capped at 900000.
        mainHandler.postDelayed(Runnable { retryConnection() }, retryDelayMs)

        // 已调用 mainHandler.postDelayed，下次进行重连需要的间隔
        retryDelayMs = min(retryDelayMs * 2, MAX_RETRY_DELAY_MS)
    }

    /**
     * Connects only a built client that is not ready yet, so a retry that fires after a successful
     * connection does nothing.
     */
    private fun retryConnection() {
        if (billingClient != null && !billingClient!!.isReady) {
            billingClient?.startConnection(this)
        }
    }

    /**
     * Restores the connection: a client that is not ready connects again, a ready one refreshes
     * its purchases from Google Play.
     */
    val connectionStatus: Completable
        get() = Completable.fromAction {
            // Runs on each subscription, not when the property is read; if the client is missing
            // or not ready, startConnection rebuilds it.
            if (billingClient?.isReady == true) refreshPurchases() else startConnection()
        }

    /**
     * Consumes all currently active purchases.
     */
    fun consumeAllPurchases(): Completable {
        // Completes right after the consume requests are sent, without waiting for their
        // callbacks, whose results are ignored; a null activePurchases value sends nothing.
        return Completable.create {
            activePurchases.value?.forEach { purchase ->
                billingClient?.consumeAsync(
                    ConsumeParams
                        .newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                ) { _, _ ->
                }
            }
            it.onComplete()
        }
    }

    /**
     * Call API to remove user entitlement.
     *
     * @param purchases purchases to consume; null entries are skipped
     */
    fun consumePurchases(purchases: List<Purchase?>): Completable {
        // Completes once the requests are sent; the outcome of each consumption is not reported to
        // the caller.
        return Completable.create {
            purchases.forEach { purchase ->
                purchase?.run {
                    billingClient?.consumeAsync(
                        ConsumeParams
                            .newBuilder()
                            .setPurchaseToken(purchaseToken)
                            .build()
                    ) { _, _ ->
                    }
                }
            }

            it.onComplete()
        }
    }


    /**
     *
     * Merges two purchase results into a single combined result.
     * Used for combining inapp and subs purchase queries.
     *
     * @param inapp BillingResult and list of inapp purchases
     * @param subs BillingResult and list of subscription purchases
     * @return BillingResult of the subs query and list of all purchases
     */
    private fun mergePurchaseResults(
        inapp: Pair<BillingResult, List<Purchase>>,
        subs: Pair<BillingResult, List<Purchase>>
    ): Pair<BillingResult, List<Purchase>> {
        // Both lists are copied into a new one, so neither input is changed; for example, 2 in-app
        // and 1 subscription purchase give 3 entries, in-app first.
        val combinedPurchases: MutableList<Purchase> = ArrayList()
        combinedPurchases.addAll(inapp.second)
        combinedPurchases.addAll(subs.second)
        return Pair(subs.first, combinedPurchases)
    }

    override fun onBillingServiceDisconnected() {
        // A lost connection is retried with the backoff delay, which keeps growing until a setup
        // succeeds.
        retryTrigger.clearValue()

        scheduleReconnect()
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Builds the client; the connection itself starts only when the first scheduled retry
        // fires, after retryDelayMs.
        startConnection()
        ObfuscatedAccountId.fetch(app)
    }


    /**
     * After [BillingClient] initialized, request queries from Google Play Billing.
     *
     * @param billingResult result of the billing setup
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode

        // Stored before branching, so failed setups are recorded too.
        this.responseCode = responseCode

        if (responseCode == BillingResponseCode.OK) {
            // The billing client is ready.
            // Reset retry delay
            retryDelayMs = INITIAL_RETRY_DELAY_MS
            // Successful setup: backoff restarts at one second and current purchases are pulled;
            // ready is set later by the refresh observers.
            refreshPurchases()
            return
        }

        // Failed setup: no reconnect is scheduled here, and ready becomes true even though billing
        // is unavailable.
        billingAvailable = false
        this.billingResult.setValue(billingResult)
        ready = true
    }

    /**
     * Builds the [BillingClient] and schedules the connection attempt.
     * [scheduleReconnect] handles the reconnection logic.
     */
    fun startConnection() {
        // The listener is this object, so purchase-flow results reach onPurchasesUpdated; pending
        // purchases are enabled for one-time products.
        billingClient = BillingClient
            .newBuilder(app)
            .enablePendingPurchases(
                PendingPurchasesParams
                    .newBuilder()
                    .enableOneTimeProducts()
                    .build()
            )
            .setListener(this)
            .build()

        // Does not connect directly: retryConnection starts the connection after retryDelayMs, and
        // that delay then doubles.
        scheduleReconnect()
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Cancels the stored subscriptions, then ends the connection if the client is ready.
        disposables.dispose()
        if (billingClient != null && billingClient!!.isReady) {
            billingClient!!.endConnection()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    /**
     * 验证当前设备是否支持订阅
     */
    fun isSubscriptionSupported(): Boolean {
        // billingResult is null when no client exists, which falls to the else branch and returns
        // false.
        val billingResult = billingClient?.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        when (billingResult?.responseCode) {
            BillingResponseCode.SERVICE_DISCONNECTED -> {
                // Disconnected: a reconnect is scheduled and the feature is reported as
                // unsupported for now.
                scheduleReconnect()
                return false
            }

            BillingResponseCode.OK -> {
                return true
            }

            else -> {
                Log.w(
                    TAG, "isSubscriptionSupported() error: ${billingResult?.debugMessage}"
                )
                return false
            }
        }
    }

    /**
     * Launching the billing flow.
     *
     * Launching the UI to make a purchase requires a reference to the Activity. Once the UI is
     * completed, [onPurchasesUpdated] receives the result of the purchase.
     *
     * @param activity is an instance of [Activity] used to start the billing flow.
     * @param params   information of the product used to start the billing flow.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams) {
        // Without a client the call is dropped; a client that is not ready is logged, but the flow
        // is launched anyway.
        billingClient?.let {
            if (!it.isReady) {
                Log.e(TAG, "launchBillingFlow: BillingClient is not ready")
            }
            it.launchBillingFlow(activity, params)
        }
        
    }

    /**
     * Updates the purchase cache by purchase state and acknowledges the purchased ones.
     * Unless [isFromCache] is set, the cached purchases are cleared first.
     */
    fun handlePurchases(list: List<Purchase>, isFromCache: Boolean): Completable {
        // A full sync clears the stored and pending purchases first so stale entries do not
        // survive; an update from onPurchasesUpdated keeps them and only adds.
        if (!isFromCache) {
            BillingCache.getInstance().clearPurchases()
            BillingCache.getInstance().setPendingPurchases(emptyList())
        }
        val unacknowledgedPurchases = ArrayList<Purchase>()
        val pendingPurchases = ArrayList<Purchase>()

        // Save to cache
        list.forEach { purchase: Purchase ->
            when (purchase.purchaseState) {
                Purchase.PurchaseState.PENDING -> {
                    pendingPurchases.add(purchase)
                    BillingCache.getInstance().addPendingPurchase(purchase)
                }

                // Every PURCHASED entry is passed on, acknowledged or not, because
                // acknowledgePurchase returns acknowledged ones at once.
                Purchase.PurchaseState.PURCHASED -> {
                    unacknowledgedPurchases.add(purchase)
                }

                else -> {
                    // PurchaseState.UNSPECIFIED_STATE
                    // 将已取消、未购买的，处理缓存
                    BillingCache.getInstance().removePurchase(purchase)
                }
            }
        }

        // Published before acknowledgement, so it shows the cache after clearing and removals
        // only.
        historyPurchases.setValue(BillingCache.getInstance().getPurchases())
        // The cache changes above happen at call time; acknowledging and publishing wait until the
        // returned Completable is subscribed.
        return acknowledgePurchases(unacknowledgedPurchases, isFromCache)
    }

    /**
     * Compare two list of purchases.
     *
     * @param a old Purchase list, may be null
     * @param b new Purchase list, may be null
     * @return true if both are null or equal after sorting
     */
    private fun arePurchasesEqual(a: List<Purchase>?, b: List<Purchase>?): Boolean {
        // Two nulls count as equal, and exactly one null as different.
        if (a == null && b == null) {
            return true

            // Only old is null
        } else if (a == null) {
            return false

            // Only new is null
        } else if (b == null) {
            return false
        }

        // a,b nonnull
        val originalTimeOrderA: List<Purchase> = a.sortedWith(PurchaseTimeComparator())
        val originalTimeOrderB: List<Purchase> = b.sortedWith(PurchaseTimeComparatorAlt())

        // Both lists are sorted by purchaseTime, so the same purchases in a different order
        // compare equal. sortedWith is stable, so entries with equal purchaseTime keep their input
        // order and can make matching lists compare unequal. Elements are compared with
        // Purchase.equals.
        return originalTimeOrderA == originalTimeOrderB
    }

    /**
     * Loads the details of one-time and subscription products into [productDetailsMap].
     *
     * @param oneTimeProducts      ids of one-time products
     * @param subscriptionProducts ids of subscription products
     */
    fun loadProductDetails(
        oneTimeProducts: List<String>,
        subscriptionProducts: List<String>
    ): Completable {
        // Nothing is queried until the Completable is subscribed; the two queries run on the io
        // scheduler and their results arrive on the main thread.
        return Completable.create { completableEmitter ->
            val allProductsInSkuDetailList = ArrayList<ProductDetails>()

            // merge emits each list as it arrives, and observeOn with delayError true lets lists
            // already received reach ProductDetailsCollector before an error does.
            Observable.merge(
                fetchInAppProducts(oneTimeProducts).toObservable(),
                fetchSubscriptionProducts(subscriptionProducts).toObservable()
            )
                .doOnSubscribe(DisposableAdder(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(ProductDetailsCollector(allProductsInSkuDetailList, this, completableEmitter))
        }
    }

    /**
     * Looks up a single product. An OK answer with no details becomes an error whose message
     * starts with the OK code; otherwise the first detail is emitted and then cached.
     */
    fun fetchProductDetail(productId: String, productType: String): Single<ProductDetails> {
        return Single.create<ProductDetails> { emitter ->
            val listener = ProductDetailsResponseListener { billingResult, queryResult ->
                val list: List<ProductDetails> = queryResult.productDetailsList

                if (billingResult.responseCode == BillingResponseCode.OK) {
                    if (list.isEmpty()) {
                        emitter.onError(Throwable(
                            billingResult.responseCode.toString() + ": " + billingResult.debugMessage))
                    } else {
                        emitter.onSuccess(list[0])

                        BillingCache.getInstance().putProductDetail(list[0])
                    }
                } else {
                    emitter.onError(Throwable(
                        billingResult.responseCode.toString() + ": " + billingResult.debugMessage))
                }
            }

            queryProductDetailsAsync(listOf(productId), productType, listener)
        }
    }

    /**
     * Unlike fetchProductDetail, an OK answer with an empty list succeeds with that empty list,
     * and the details are cached even after the subscriber is gone.
     */
    fun fetchProductDetails(productIds: List<String>, productType: String): Single<List<ProductDetails>> {
        return Single.create<List<ProductDetails>> { emitter ->
            val listener = ProductDetailsResponseListener { billingResult, queryResult ->
                val list: List<ProductDetails> = queryResult.productDetailsList

                if (billingResult.responseCode == BillingResponseCode.OK) {
                    if (!emitter.isDisposed) {
                        emitter.onSuccess(list)
                    }

                    BillingCache.getInstance().putProductDetails(list)
                } else {
                    if (!emitter.isDisposed) {
                        emitter.onError(Throwable(
                            billingResult.responseCode.toString() + ": " + billingResult.debugMessage))
                    }
                }
            }

            queryProductDetailsAsync(productIds, productType, listener)
        }
    }

    /**
     * Query Google Play Billing for in-app products.
     */
    private fun fetchInAppProducts(productIds: List<String>): Single<List<ProductDetails>> {
        // Empty ids skip the request and succeed with an empty list, so loadProductDetails may
        // pass either list empty.
        if (productIds.isEmpty()) {
            return Single.just<List<ProductDetails>>(emptyList<ProductDetails>())
        }
        return Single.create<List<ProductDetails>> { emitter ->
            val listener = ProductDetailsResponseListener { billingResult, queryResult ->
                val list: List<ProductDetails> = queryResult.productDetailsList

                if (billingResult.responseCode == BillingResponseCode.OK) {
                    if (!emitter.isDisposed) {
                        emitter.onSuccess(list)
                    }

                    return@ProductDetailsResponseListener
                }

                // tryOnError does nothing once the subscriber is gone, whereas onError would route
                // the error to RxJavaPlugins.
                emitter.tryOnError(Throwable(
                    billingResult.responseCode.toString() + ": " + billingResult.debugMessage))
            }

            queryProductDetailsAsync(productIds, BillingClient.ProductType.INAPP, listener)
        }
    }

    /**
     * Query Google Play Billing for subscriptions.
     */
    private fun fetchSubscriptionProducts(productIds: List<String>): Single<List<ProductDetails>> {
                
        // Same handling as fetchInAppProducts, with the SUBS product type.
        if (productIds.isEmpty()) {
            return Single.just<List<ProductDetails>>(emptyList<ProductDetails>())
        }
        return Single.create<List<ProductDetails>> { emitter ->
            val listener = ProductDetailsResponseListener { billingResult, queryResult ->
                val list: List<ProductDetails> = queryResult.productDetailsList

                if (billingResult.responseCode == BillingResponseCode.OK) {
                    if (!emitter.isDisposed) {
                        emitter.onSuccess(list)
                    }

                    return@ProductDetailsResponseListener
                }

                emitter.tryOnError(Throwable(billingResult.responseCode.toString() + ": " + billingResult.debugMessage))
            }

            queryProductDetailsAsync(productIds, BillingClient.ProductType.SUBS, listener)
        }
    }

    /**
     * Queries the purchases of the given product type.
     */
    private fun queryPurchasesByType(
        type: String
    ): Single<Pair<BillingResult, List<Purchase>>> {
        // Passes the BillingResult on with the list without checking its code, so a failed query
        // still succeeds here and the caller sees the code.
        return Single.create<Pair<BillingResult, List<Purchase>>> { emitter ->
            billingClient?.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(type)
                    .build()
            ) { billingResult: BillingResult, list: List<Purchase> ->
                emitter.onSuccess(Pair(billingResult, list))
            }
        }

    }

    /**
     * Builds one Product entry per id, all with the same type, and sends them as a single query
     * whose answer goes to listener.
     */
    private fun queryProductDetailsAsync(
        products: List<String>,
        skuType: String,
        listener: ProductDetailsResponseListener
    ) {
        val productList = ArrayList<QueryProductDetailsParams.Product>()
        for (product in products) {
            productList.add(
                QueryProductDetailsParams.Product
                    .newBuilder()
                    .setProductId(product)
                    .setProductType(skuType)
                    .build()
            )
        }
        val objectQueryParams = QueryProductDetailsParams
            .newBuilder()
            .setProductList(productList)
            .build()

        billingClient?.queryProductDetailsAsync(objectQueryParams, listener)
        
    }
    
}
