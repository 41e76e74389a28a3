/*
 * Completable observer for refreshPurchases that publishes a finished purchase sync. Success and
 * failure take the same steps: clear disconnectTrigger, mark billing available, post the purchase
 * response and the query's billing result, and set ready last. The queried purchases are reported
 * even when acknowledgement failed.
 */
package billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.disposables.Disposable

class PurchaseSyncObserver(
    private val lifecycle: BillingClientLifecycle,
    private val billingResult: BillingResult,
    private val purchases: List<Purchase>
) : CompletableObserver {
    override fun onSubscribe(d: Disposable) { }

    override fun onComplete() {
        lifecycle.disconnectTrigger.clearValue()
        lifecycle.billingAvailable = true

        lifecycle.purchaseResult.setValue(PurchaseUpdateResponse(billingResult, purchases))
        lifecycle.billingResult.setValue(billingResult)

        lifecycle.ready = true
    }

    override fun onError(e: Throwable) {
        lifecycle.disconnectTrigger.clearValue()
        lifecycle.billingAvailable = true

        lifecycle.purchaseResult.setValue(PurchaseUpdateResponse(billingResult, purchases))
        lifecycle.billingResult.setValue(billingResult)

        lifecycle.ready = true
    }
}
