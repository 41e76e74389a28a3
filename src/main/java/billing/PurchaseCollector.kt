/*
 * Consumer that appends each acknowledged purchase to the list it was given.
 */
package billing

import com.android.billingclient.api.Purchase
import io.reactivex.rxjava3.functions.Consumer

class PurchaseCollector(private val purchases: MutableList<Purchase>) : Consumer<Purchase> {
    override fun accept(t: Purchase) {
        purchases.add(t)
    }
}
