package com.lanbenix.billing.billing

import com.android.billingclient.api.Purchase

class PurchaseTimeComparatorAlt<T> : Comparator<Purchase> {
    /**
     * Same ordering as PurchaseTimeComparator: ascending by c(), with nulls first.
     */
    override fun compare(p1: Purchase, p2: Purchase) =
        compareValues(p1.c(), p2.c())
}
