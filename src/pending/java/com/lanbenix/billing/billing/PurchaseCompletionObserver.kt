/*
 * Runs when a Completable ends. On success or failure it clears the disconnect event, marks
 * billing ready, publishes the purchases with their BillingResult and the BillingResult alone, and
 * flags reconnection as required.
 */
package com.lanbenix.billing.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.disposables.Disposable

class PurchaseCompletionObserver internal constructor(
    private val lifecycle: BillingClientLifecycle,
    private val billingResult: BillingResult,
    private val purchases: List<Purchase>
) : CompletableObserver {
    override fun onComplete() {
        lifecycle.disconnectEvent.clearValue()
        BillingClientLifecycle.setBillingReady(lifecycle, true)
        lifecycle.purchaseUpdates.o(PurchaseResult(billingResult, purchases))
        lifecycle.billingResult.o(billingResult)
        lifecycle.setReconnectRequired(true)
    }

    /**
     * The error is ignored, and the same steps as onComplete run, so the stored billingResult and
     * purchases reach observers either way.
     */
    override fun onError(e: Throwable) {
        lifecycle.disconnectEvent.clearValue()
        BillingClientLifecycle.setBillingReady(lifecycle, true)
        lifecycle.purchaseUpdates.o(PurchaseResult(billingResult, purchases))
        lifecycle.billingResult.o(billingResult)
        lifecycle.setReconnectRequired(true)
    }

    override fun onSubscribe(d: Disposable) = Unit
}
