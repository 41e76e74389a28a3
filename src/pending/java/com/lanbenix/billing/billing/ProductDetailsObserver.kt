/*
 * Gathers product details from an RxJava stream into a caller-owned list. When the stream ends, on
 * success or failure, it publishes them as a productId-keyed map through o on the lifecycle's
 * cache. It then stores the list in BillingCache and forwards the outcome to completable.
 */
package com.lanbenix.billing.billing

import com.android.billingclient.api.ProductDetails
import com.lanbenix.billing.BillingCache
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.f_2
import io.reactivex.rxjava3.disposables.Disposable

class ProductDetailsObserver internal constructor(
    private val productDetailsList: MutableList<ProductDetails>,
    private val lifecycle: BillingClientLifecycle,
    private val completable: f_2,
) : Observer<List<ProductDetails>> {
    /**
     * The subscription handle is not kept, so this observer cannot cancel upstream.
     */
    override fun onSubscribe(d: Disposable) = Unit
    override fun onNext(t: List<ProductDetails>) {
        productDetailsList.addAll(t)
    }

    override fun onComplete() {
        // On duplicate productIds the later entry wins: two details with id "a" leave only the
        // last one in the map, while the list given to BillingCache keeps both.
        val map: MutableMap<String, ProductDetails> = HashMap()
        for (productDetails in productDetailsList) {
            val productId = productDetails.productId
            map[productId] = productDetails
        }
        lifecycle.productDetailsCache.o(map)
        BillingCache.getInstance().putProductDetails(productDetailsList)
        completable.onComplete()
    }

    override fun onError(e: Throwable) {
        // Details gathered before the failure are still published before the error is passed on.
        val map: MutableMap<String, ProductDetails> = HashMap()
        for (productDetails in productDetailsList) {
            val productId = productDetails.productId
            map[productId] = productDetails
        }
        lifecycle.productDetailsCache.o(map)
        BillingCache.getInstance().putProductDetails(productDetailsList)
        completable.onError(e)
    }
}
