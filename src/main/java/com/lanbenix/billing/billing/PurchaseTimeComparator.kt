package com.lanbenix.billing.billing

import com.android.billingclient.api.Purchase

class PurchaseTimeComparator<T> : Comparator<Purchase> {
    override fun compare(p1: Purchase, p2: Purchase): Int {
        // Sorts ascending by c(); compareValues puts a null value before any non-null one.
        return compareValues(p1.c(), p2.c())
    }
}
