package com.lanbenix.billing.billing

import com.android.billingclient.api.Purchase

class PurchaseTimeComparatorAlt<T> : Comparator<Purchase> {
    /**
     * Same ordering as PurchaseTimeComparator: ascending by purchaseTime.
     */
    override fun compare(p1: Purchase, p2: Purchase) =
        compareValues(p1.purchaseTime, p2.purchaseTime)
}
