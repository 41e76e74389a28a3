/*
 * Wraps a Play Billing BillingClient in a process-wide singleton that follows a lifecycle owner.
 * onCreate builds the client and schedules the first connection through the backoff handler, and a
 * successful setup triggers a purchase query. In-app and subscription purchases are fetched
 * together, sorted by state into BillingCache, and acknowledged one at a time, after which the
 * acknowledged list is published to LiveData. Product-detail lookups turn the client's listener
 * callbacks into RxJava Single or Completable values and store results in BillingCache. Callers
 * read state from the LiveData and SingleLiveEvent fields rather than from return values.
 */
package com.lanbenix.billing.billing

import android.annotation.SuppressLint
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
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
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
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Registered as both the purchases listener and the connection-state listener of the client it
 * builds, so purchase results and setup or disconnect callbacks all arrive here.
 */
class BillingClientLifecycle(val application: Application) : DefaultLifecycleObserver,
    PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Null until initBillingClient runs in onCreate; every use goes through a safe call, so
     * requests made earlier are skipped.
     */
    private var billingClient: BillingClient? = null
    /**
     * Holds the subscriptions made by queryAllProducts and is disposed in onDestroy.
     */
    val disposables = CompositeDisposable()

    /**
     * Delay for the next reconnect attempt: doubles on each scheduleReconnect call (1000, 2000,
     * 4000 ms…) up to MAX_DELAY_MS, and returns to INITIAL_DELAY_MS after a successful setup.
     */
    private var retryDelayMs = INITIAL_DELAY_MS

    var purchases: SingleLiveEvent<List<Purchase>> = SingleLiveEvent()
    val purchaseUpdates = SingleLiveEvent<PurchasesResult>()
    /**
     * Acknowledged PURCHASED purchases from the latest processing; consumeOwnedPurchases reads
     * this value.
     */
    val ownedPurchases = MutableLiveData<List<Purchase>>()
    /**
     * Refreshed from BillingCache.getPurchases each time processPurchases runs, before
     * acknowledgement finishes.
     */
    val purchaseHistory = MutableLiveData<List<Purchase>>()
    /**
     * Receives the failing result when setup fails, or a synthetic ERROR result when the purchase
     * query errors.
     */
    val billingResult = SingleLiveEvent<BillingResult>()
    val connectionEvent = SingleLiveEvent<Void>()
    val disconnectEvent = SingleLiveEvent<Void>()
    var reconnectRequired = false
    val productDetailsCache = MutableLiveData<Map<String, ProductDetails>>()
    /**
     * Starts true, becomes false on a failed setup, and is set true again by the purchase-query
     * error path.
     */
    var billingReady = true
        private set
    /**
     * Code from the most recent onBillingSetupFinished; stays -1 until setup reports for the first
     * time.
     */
    var responseCode = -1
        private set



    /**
     * Runs after every successful setup. Results are not returned; they arrive through
     * ownedPurchases, purchases and purchaseHistory once acknowledgement completes.
     */
    fun queryPurchases() {
        zipPurchaseQueries()
            .subscribe(object : SingleObserver<Pair<BillingResult, List<Purchase>>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onSuccess(purchases: Pair<BillingResult, List<Purchase>>) {
                    val br = purchases.first
                    val list = purchases.second
                    // processPurchases clears and refills the cache immediately, but
                    // acknowledgement only starts when this subscribe call subscribes to the
                    // returned Completable.
                    processPurchases(list, false).subscribe(PurchaseCompletionObserver(br, list))
                }
                override fun onError(e: Throwable) {
                    val br = BillingResult.newBuilder()
                        .setResponseCode(BillingClient.BillingResponseCode.ERROR)
                        .build()
                    // The error path clears any pending disconnect event and reports an ERROR
                    // result so observers can decide whether to reconnect.
                    disconnectEvent.clearValue()
                    billingReady = true
                    billingResult.setValue(br)
                    reconnectRequired = true
                }
            })
    }

    /**
     * Completes once both product types have been fetched and the combined list has been stored in
     * BillingCache; fails if either query fails.
     */
    fun queryAllProducts(oneTimeProducts: List<String>, subscriptionProducts: List<String>): Completable {
        return Completable.create { emitter ->
            val allProducts = ArrayList<ProductDetails>()
            val inAppProducts = queryInAppProducts(oneTimeProducts)
            val subsProducts = querySubscriptionProducts(subscriptionProducts)
            // merge subscribes to both queries, so the two requests are in flight together and
            // allProducts gets the lists in whichever order the answers arrive. observeOn with
            // delayError true delivers lists that arrived before an error.
            Observable.merge(inAppProducts.toObservable(), subsProducts.toObservable())
                .doOnSubscribe { disposables.add(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(ProductDetailsObserver(allProducts, emitter))
        }

    }

    /**
     * Asks for a single product and emits the first entry of the response.
     */
    fun queryProductDetail(productId: String, productType: String): Single<ProductDetails> {
        return Single.create { emitter ->
            val params =
                ProductDetailsResponseListener { billingResult, productDetailsList ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // A response with code OK but no details is turned into an error whose
                        // message begins with the OK code, for example "0: ".
                        if (productDetailsList.isEmpty()) {
                            emitter.onError(Throwable("${billingResult.responseCode}: ${billingResult.debugMessage}"))
                        } else {
                            // The emitter is signalled before the detail is cached, so a
                            // subscriber reacting synchronously will not yet find it in
                            // BillingCache.
                            emitter.onSuccess(productDetailsList[0])
                            BillingCache.getInstance().putProductDetail(productDetailsList[0])

                        }
                    } else {
                        emitter.onError(Throwable("${billingResult.responseCode}: ${billingResult.debugMessage}"))
                    }
                }
            queryProductDetailsAsync(listOf(productId), productType, params)
        }
    }

    /**
     * Emits the whole list, which may be empty, and caches it even if the subscriber has already
     * disposed.
     */
    fun queryProductDetails(productIds: List<String>, productType: String): Single<List<ProductDetails>> {
        return Single.create { emitter ->
            val params =
                ProductDetailsResponseListener { billingResult, productDetailsList ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        if (!emitter.isDisposed) emitter.onSuccess(productDetailsList)
                        BillingCache.getInstance().putProductDetails(productDetailsList)
                    } else {
                        if (!emitter.isDisposed) emitter.onError(Throwable("${billingResult.responseCode}: ${billingResult.debugMessage}"))
                    }
                }
            queryProductDetailsAsync(productIds, productType, params)
        }
    }

    /**
     * Builds one Product entry per id, all with the same product type, and sends them as one
     * request; the listener gets one callback for the batch.
     */
    private fun queryProductDetailsAsync(
        productIds: List<String>,
        productType: String,
        listener: ProductDetailsResponseListener
    ) {
        val productList = ArrayList<QueryProductDetailsParams.Product>()
        for (productId in productIds) {
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(productType)
                .build()
            productList.add(product)
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
        billingClient?.queryProductDetailsAsync(params, listener)
    }

    /**
     * Same as queryProductDetails but without caching; queryAllProducts caches the merged result.
     */
    private fun queryInAppProducts(oneTimeProduct: List<String>): Single<List<ProductDetails>> {
        return Single.create { emitter ->
            val params =
                ProductDetailsResponseListener { billingResult, productDetailsList ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        if (!emitter.isDisposed) emitter.onSuccess(productDetailsList)
                    } else {
                        if (!emitter.isDisposed) emitter.onError(Throwable("${billingResult.responseCode}: ${billingResult.debugMessage}"))
                    }
                }
            queryProductDetailsAsync(oneTimeProduct, BillingClient.ProductType.INAPP, params)
        }
    }

    /**
     * Subscription counterpart of queryInAppProducts, also without caching.
     */
    private fun querySubscriptionProducts(subscriptionProduct: List<String>): Single<List<ProductDetails>> {
        return Single.create { emitter ->
            val params =
                ProductDetailsResponseListener { billingResult, productDetailsList ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        if (!emitter.isDisposed) emitter.onSuccess(productDetailsList)
                    } else {
                        if (!emitter.isDisposed) emitter.onError(Throwable("${billingResult.responseCode}: ${billingResult.debugMessage}"))
                    }
                }
            queryProductDetailsAsync(subscriptionProduct, BillingClient.ProductType.SUBS, params)
        }
    }

    /**
     * Waits for both purchase queries and combines them through mergeResults; an error from either
     * fails the zip.
     */
    private fun zipPurchaseQueries(): Single<Pair<BillingResult, List<Purchase>>> {
        return Single.zip(
            queryPurchasesSingle(BillingClient.ProductType.INAPP),
            queryPurchasesSingle(BillingClient.ProductType.SUBS),
            BiFunction { inAppList, subscriptionList -> mergeResults(inAppList, subscriptionList) }
        )
    }

    /**
     * Emits the pair for any response code, so a failing BillingResult reaches the caller as data
     * rather than as onError.
     */
    private fun queryPurchasesSingle(@BillingClient.ProductType productType: String): Single<Pair<BillingResult, List<Purchase>>> {
        return Single.create { emitter ->
            billingClient?.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(productType).build()
            ) { br, purchasesList -> emitter.onSuccess(Pair(br, purchasesList)) }
        }
    }

    /**
     * Lists in-app purchases first, then subscriptions, and keeps only the subscription
     * BillingResult. Two in-app and one subscription purchase give a list of three paired with the
     * subs result.
     */
    private fun mergeResults(
        inApp: Pair<BillingResult, List<Purchase>>,
        subs: Pair<BillingResult, List<Purchase>>
    ): Pair<BillingResult, List<Purchase>> {
        val all = ArrayList<Purchase>().apply {
            addAll(inApp.second)
            addAll(subs.second)
        }
        return Pair(subs.first, all)
    }

    /**
     * Sends a consume request per owned purchase and completes at once, without waiting for or
     * checking the responses. If ownedPurchases has no value, it completes without doing anything.
     */
    fun consumeOwnedPurchases(): Completable {
        return Completable.create { emitter ->
            ownedPurchases.value?.forEach { purchase ->
                val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                billingClient?.consumeAsync(params) { _, _ -> }
            }
            emitter.onComplete()
        }
    }

    /**
     * Same fire-and-complete behaviour for an explicit list; null entries are skipped.
     */
    fun consumePurchases(purchases: List<Purchase?>): Completable {
        return Completable.create { emitter ->
            purchases.forEach { purchase ->
                if (purchase != null) {
                    val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                    billingClient?.consumeAsync(params) { _, _ -> }
                }
            }
            emitter.onComplete()
        }
    }

    /**
     * Clears the last connection event and queues a reconnect using the current backoff delay.
     */
    override fun onBillingServiceDisconnected() {
        connectionEvent.clearValue()
        scheduleReconnect()
    }

    /**
     * Only an OK setup resets the backoff and loads purchases; a failed setup is reported but does
     * not schedule a reconnect itself.
     */
    override fun onBillingSetupFinished(result: BillingResult) {
        val responseCode = result.responseCode
        val debugMessage = result.debugMessage
        this.responseCode = responseCode

        if (responseCode == BillingClient.BillingResponseCode.OK) {
            retryDelayMs = INITIAL_DELAY_MS
            queryPurchases()
            return
        }

        billingReady = false
        billingResult.setValue(result)
        reconnectRequired = true
    }

    /**
     * Observers of purchaseUpdates are notified in every case: after acknowledgement finishes or
     * fails for a successful update, or right away for other codes, where list may be null.
     */
    override fun onPurchasesUpdated(result: BillingResult, list: List<Purchase>?) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
            processPurchases(list, true).subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {}
                override fun onComplete() {
                    purchaseUpdates.setValue(PurchasesResult(result,list))
                }
                override fun onError(e: Throwable) {
                    purchaseUpdates.setValue(PurchasesResult(result,list))
                }
            })
        } else {
            purchaseUpdates.setValue(PurchasesResult(result,list))
        }
    }

    /**
     * A full query (fromUpdate false) wipes the cached purchases first; an update from a new
     * purchase adds to what is already cached.
     */
    private fun processPurchases(purchasesList: List<Purchase>, fromUpdate: Boolean): Completable {
        if (!fromUpdate){
            val cache = BillingCache.getInstance()
            cache.clearPurchases()
            cache.clearAcknowledgedPurchases()
        }

        val validPurchases = mutableListOf<Purchase>()
        val purchasePurchases = mutableListOf<Purchase>()
        purchasesList.forEach { purchase ->
            when (purchase.purchaseState) {
                // Only PURCHASED entries go on to acknowledgement and can appear in
                // ownedPurchases.
                Purchase.PurchaseState.PURCHASED -> {
                    validPurchases.add(purchase)
                }
                // Pending purchases are cached and shown in purchaseHistory but are not
                // acknowledged.
                Purchase.PurchaseState.PENDING -> {
                    purchasePurchases.add(purchase)
                    BillingCache.getInstance().addPurchase(purchase)
                }
                else -> {
                    BillingCache.getInstance().addAcknowledgedPurchases(purchase)
                }
            }
        }

        // LiveData.setValue must run on the main thread, so this path relies on being reached from
        // main-thread callbacks.
        purchaseHistory.setValue(BillingCache.getInstance().getPurchases())
        return acknowledgePurchases(validPurchases, fromUpdate)

    }

    /**
     * concat acknowledges purchases one after another. Each failing acknowledgement is
     * resubscribed at most twice (three attempts) and then dropped, so errors never reach the
     * outer stream and doOnComplete always runs with the successes. With three purchases where the
     * second fails every time, the list holds the first and third; an empty input completes at
     * once with an empty list.
     */
    private fun acknowledgePurchases(list: List<Purchase>, fromUpdate: Boolean): Completable {
        val acknowledgedPurchases = mutableListOf<Purchase>()
        val interval = 2L
        return Observable.concat(list.map {
            acknowledgeSingle(it).toObservable().retry(interval).onErrorResumeWith(Observable.empty())
        })
            .doOnNext { acknowledgedPurchases.add(it) }
            .doOnError { }
            .doOnComplete {
                updateAcknowledged(fromUpdate, acknowledgedPurchases)
            }
            .ignoreElements()
    }

    /**
     * A full query replaces the cached pending list; an update appends to it. Either way, LiveData
     * is only set when the new batch differs from the current ownedPurchases.
     */
    private fun updateAcknowledged(isNewPurchase: Boolean, verifiedPurchases: MutableList<Purchase>) {
        if (!isNewPurchase) {
            BillingCache.getInstance().setPendingPurchases(verifiedPurchases)
            if (!areSamePurchases(ownedPurchases.value, verifiedPurchases)) {
                ownedPurchases.setValue(verifiedPurchases)
                purchases.setValue(verifiedPurchases)
            }
        } else {
            BillingCache.getInstance().addPendingPurchases(verifiedPurchases)
            if (!areSamePurchases(ownedPurchases.value, verifiedPurchases)) {
                // On an update, the comparison uses only this batch, but the value published is
                // the cache's whole accumulated list.
                ownedPurchases.setValue(BillingCache.getInstance().getPendingPurchases())
                purchases.setValue(BillingCache.getInstance().getPendingPurchases())
            }
        }
    }

    /**
     * Two null lists count as equal, and a single null counts as different. Otherwise both lists
     * are sorted by purchaseTime and compared element by element with Purchase.equals, so [A(t=5),
     * B(t=3)] matches [B, A].
     */
    private fun areSamePurchases(list1: List<Purchase>?, list2: List<Purchase>?): Boolean {
        if (list1 == null && list2 == null) return true
        if (list1 == null) return false
        if (list2 == null) return false
        return list1.sortedBy { it.purchaseTime } == list2.sortedBy { it.purchaseTime }
    }

    /**
     * Purchases already marked acknowledged succeed without a network call. Each resubscription by
     * retry runs this block again and sends a new acknowledge request.
     */
    private fun acknowledgeSingle(purchase: Purchase): Single<Purchase> {
        return Single.create { emitter ->
            if (purchase.isAcknowledged) {
                emitter.onSuccess(purchase)
            } else {
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                billingClient?.acknowledgePurchase(acknowledgePurchaseParams) { br ->
                    if (br.responseCode == BillingClient.BillingResponseCode.OK) {
                        emitter.onSuccess(purchase)
                    } else {
                        emitter.onError(Throwable("${br.responseCode}: ${br.debugMessage}"))
                    }
                }
            }
        }
    }

    /**
     * Logs when the client is not ready but still calls launchBillingFlow, whose BillingResult is
     * not used. Results arrive later through onPurchasesUpdated.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams) {
        billingClient?.let { client ->
            if (!client.isReady) {
                Log.e("BillingLifecycle", "launchBillingFlow: BillingClient is not ready")
            }
            client.launchBillingFlow(activity, params)
        }
    }

    /**
     * Returns true only for OK. A disconnected service queues a reconnect and returns false. A
     * null client gives a null code, which falls to the logging branch.
     */
    fun isSubscriptionSupported(): Boolean {
        val billingResult =
            billingClient?.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        when (billingResult?.responseCode) {
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                scheduleReconnect()
            }
            BillingClient.BillingResponseCode.OK -> {
                return true
            }
            else -> {
                Log.w(
                    "BillingLifecycle",
                    "isSubscriptionSupported() error: ${billingResult?.debugMessage}"
                )
            }
        }
        return false
    }

    companion object {
        private const val TAG = "BillingLifecycle"
        /**
         * Holds the Application passed on the first call; later calls return the same instance and
         * ignore their argument.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: BillingClientLifecycle? = null

        private const val INITIAL_DELAY_MS = 1000L
        /**
         * Upper bound on the backoff delay, 900000 ms or 15 minutes.
         */
        private const val MAX_DELAY_MS = 900000L
        /**
         * Reconnect attempts are posted to the main looper, so retryConnection and startConnection
         * run on the main thread.
         */
        private val mainHandler = Handler(Looper.getMainLooper())

        fun getInstance(app: Application): BillingClientLifecycle =
            instance ?: synchronized(this) {
                instance ?: BillingClientLifecycle(app).also { instance = it }
            }
    }

    /**
     * Each call posts its own attempt with the current delay before doubling it, and earlier posts
     * are not cancelled. The first call posts after 1000 ms and leaves 2000 for the next.
     */
    fun scheduleReconnect() {
        mainHandler.postDelayed({
            retryConnection()
        }, retryDelayMs)

        retryDelayMs = minOf(retryDelayMs * 2, MAX_DELAY_MS)
    }

    /**
     * Starts a connection only when a client exists and is not ready: with a null client the
     * comparison is null == false, which is false, so nothing happens.
     */
    private fun retryConnection() {
        if(billingClient?.isReady==false){
            billingClient?.startConnection(this)
        }
    }

    // observer
    private inner class PurchaseCompletionObserver(
        private val billingResult: BillingResult,
        private val purchasesList: List<Purchase>?
    ) : CompletableObserver {
        /**
         * Subscribing with this observer is what starts acknowledgement; its outcome is ignored
         * here, because results reach callers through the LiveData set in updateAcknowledged.
         */
        override fun onSubscribe(d: Disposable) {

        }

        override fun onComplete() {



        }

        override fun onError(e: Throwable) {

        }
    }

    private inner class ProductDetailsObserver(
        private val allProducts: MutableList<ProductDetails>,
        private val emitter: CompletableEmitter
    ) : Observer<List<ProductDetails>> {

        override fun onSubscribe(d: Disposable) {}

        /**
         * Called once per product type, with each query's full list.
         */
        override fun onNext(productDetails: List<ProductDetails>) {
            allProducts.addAll(productDetails)
        }

        /**
         * On error, the lists gathered so far are not cached.
         */
        override fun onError(throwable: Throwable) {
            emitter.onError(throwable)
        }

        override fun onComplete() {
            // The emitter completes before the cache is written, so a subscriber's onComplete runs
            // before BillingCache holds these products.
            emitter.onComplete()
            BillingCache.getInstance().putProductDetails(allProducts)

        }
    }

    // lifecycle method
    override fun onCreate(owner: LifecycleOwner) {
        // Only onCreate and onDestroy do work; the other lifecycle callbacks are empty.
        initBillingClient()
    }

    /**
     * Pending purchases are enabled on the client, and the first startConnection comes from
     * scheduleReconnect after INITIAL_DELAY_MS rather than being called here.
     */
    private fun initBillingClient() {
        billingClient = BillingClient
            .newBuilder(application)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        scheduleReconnect()
    }

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {
        // Once disposed, a CompositeDisposable disposes anything added later, so queryAllProducts
        // subscriptions made on this singleton afterwards are cancelled as soon as they subscribe.
        disposables.dispose()
        billingClient?.let { client ->
            if (client.isReady) {
                client.endConnection()
            }
        }
    }
}
