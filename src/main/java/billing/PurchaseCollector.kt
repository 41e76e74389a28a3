package billing

import com.android.billingclient.api.Purchase
import we.g_2

class PurchaseCollector(private val purchases: MutableList<Purchase>) : g_2<Purchase> {
    override fun accept(t: Purchase) {
        purchases.add(t)
    }
}
