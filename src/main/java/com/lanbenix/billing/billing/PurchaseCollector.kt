package com.lanbenix.billing.billing

import com.android.billingclient.api.Purchase
import io.reactivex.rxjava3.functions.Consumer

/**
 * Adds every purchase it receives to the given list.
 */
internal class PurchaseCollector<T>(private val purchases: MutableList<Purchase>) : Consumer<Purchase> {
    /**
     * Appends in arrival order and keeps duplicates; the list is the one the caller passed in, so
     * the caller sees every addition.
     */
    fun addPurchase(it: Purchase) {
        purchases.add(it)
    }

    override fun accept(it: Purchase) = addPurchase(it)

}
