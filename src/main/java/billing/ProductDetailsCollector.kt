/*
 * Observer for loadProductDetails that gathers every product-details list from the merged in-app
 * and subscription queries into one shared list. On completion and on error alike, it publishes
 * the gathered details as a map keyed by productId, stores them in BillingCache, then ends the
 * outer Completable the same way the stream ended.
 */
package billing

import com.android.billingclient.api.ProductDetails
import com.lanbenix.billing.BillingCache
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class ProductDetailsCollector(
    private val productDetailsList: MutableList<ProductDetails>,
    private val lifecycle: BillingClientLifecycle,
    private val emitter: CompletableEmitter
) : Observer<List<ProductDetails>> {
    
    override fun onSubscribe(d: Disposable) { }

    override fun onNext(productDetails: List<ProductDetails>) {
        productDetailsList.addAll(productDetails)
    }

    override fun onComplete() {
        lifecycle.productDetailsMap.setValue(productDetailsList.associateByTo(HashMap()) { it.productId })
        BillingCache.getInstance().putProductDetails(productDetailsList)
        emitter.onComplete()
    }

    override fun onError(e: Throwable) {
        lifecycle.productDetailsMap.setValue(productDetailsList.associateByTo(HashMap()) { it.productId })
        BillingCache.getInstance().putProductDetails(productDetailsList)
        emitter.onError(e)
    }
}
