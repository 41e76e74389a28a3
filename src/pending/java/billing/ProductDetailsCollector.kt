package billing

import com.android.billingclient.api.ProductDetails
import common.PurchaseManager
import se.e_2
import se.p0_2

class ProductDetailsCollector(
    private val productDetailsList: MutableList<ProductDetails>,
    private val lifecycle: BillingClientLifecycle,
    private val emitter: e_2
) : p0_2<List<ProductDetails>> {
    
    override fun a(d: te.e_2) { }

    override fun onNext(productDetails: List<ProductDetails>) {
        productDetailsList.addAll(productDetails)
    }

    override fun onComplete() {
        lifecycle.productDetailsMap.o(productDetailsList.associateByTo(HashMap()) { it.productId })
        PurchaseManager.getInstance().cacheProductDetails(productDetailsList)
        emitter.onComplete()
    }

    override fun onError(e: Throwable) {
        lifecycle.productDetailsMap.o(productDetailsList.associateByTo(HashMap()) { it.productId })
        PurchaseManager.getInstance().cacheProductDetails(productDetailsList)
        emitter.onError(e)
    }
}
