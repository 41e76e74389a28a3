/*
 * Sorts Billing Library purchases oldest first by timestamp, so purchases with equal purchaseTime
 * compare as zero.
 */
package com.lanbenix.billing.billing

import com.android.billingclient.api.Purchase

class PurchaseTimeComparator<T> : Comparator<Purchase> {
    override fun compare(p1: Purchase, p2: Purchase): Int {
        // Sorts ascending by purchaseTime.
        return compareValues(p1.purchaseTime, p2.purchaseTime)
    }
}
