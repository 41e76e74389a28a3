/*
 * Orders purchases by purchaseTime, earliest first, for arePurchasesEqual.
 */
package billing

import com.android.billingclient.api.Purchase

class PurchaseTimeComparator : Comparator<Purchase> {
    override fun compare(o1: Purchase, o2: Purchase): Int {
        return compareValues(o1.purchaseTime, o2.purchaseTime)
    }
}
