package billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import se.f_2
import te.e_2

class PurchaseSyncObserver(
    private val lifecycle: BillingClientLifecycle,
    private val billingResult: BillingResult,
    private val purchases: List<Purchase>
) : f_2 {
    override fun a(d: e_2) { }

    override fun onComplete() {
        lifecycle.disconnectTrigger.call()
        lifecycle.billingAvailable = true

        lifecycle.purchaseResult.o(PurchaseUpdateResponse(billingResult, purchases))
        lifecycle.billingResult.o(billingResult)

        lifecycle.ready = true
    }

    override fun onError(e: Throwable) {
        lifecycle.disconnectTrigger.call()
        lifecycle.billingAvailable = true

        lifecycle.purchaseResult.o(PurchaseUpdateResponse(billingResult, purchases))
        lifecycle.billingResult.o(billingResult)

        lifecycle.ready = true
    }
}
