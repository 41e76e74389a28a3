/*
 * Keeps one process-wide cache, created on the first getInstance call, of product details keyed by
 * id and three separate purchase lists: all, pending and acknowledged. The set methods replace a
 * list's whole contents, while the add methods append without checking for duplicates.
 * isProductPurchased answers by scanning the purchase list.
 */
package com.lanbenix.billing

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import java.util.ArrayList
import java.util.HashMap

// App-wide cache of purchases and product details
class BillingCache {

    companion object {

        /**
         * Volatile so a thread that skips the lock still sees a fully built instance written by
         * another thread.
         */
        @Volatile
        private var instance: BillingCache? = null

        @JvmStatic
        fun getInstance(): BillingCache {
            // The unlocked check avoids taking the lock once the instance exists; the second check
            // inside the lock stops two racing threads from each creating one.
            if (instance == null) {
                synchronized(BillingCache::class.java) {
                    if (instance == null) {
                        instance = BillingCache()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * putProductDetail and putProductDetails key by product id, but putProductDetailWithKey lets
     * the caller pick any key, and a later put under the same key overwrites the earlier entry.
     */
    private var productDetails: MutableMap<String, ProductDetails> = HashMap()
    private val purchases: MutableList<Purchase> = ArrayList()
    private val pendingPurchases: MutableList<Purchase> = ArrayList()
    private val acknowledgedPurchases: MutableList<Purchase> = ArrayList()

    fun addPurchase(purchase: Purchase): Boolean {
        return purchases.add(purchase)
    }

    fun putProductDetail(productDetail: ProductDetails) {
        productDetails[productDetail.productId] = productDetail
    }

    fun putProductDetailWithKey(key: String, productDetail: ProductDetails) {
        productDetails[key] = productDetail
    }

    fun putProductDetails(data: List<ProductDetails>) {
        for (productDetail in data) {
            productDetails[productDetail.productId] = productDetail
        }
    }

    fun addPendingPurchase(purchase: Purchase): Boolean {
        return pendingPurchases.add(purchase)
    }

    fun addPendingPurchases(data: List<Purchase>): Boolean {
        return pendingPurchases.addAll(data)
    }

    // Adds acknowledged purchases
    fun addAcknowledgedPurchases(vararg data: Purchase) {
        acknowledgedPurchases.addAll(data)
    }

    fun removePurchase(purchase: Purchase): Boolean {
        return purchases.remove(purchase)
    }

    fun clearPurchases() {
        purchases.clear()
    }

    fun clearAcknowledgedPurchases() {
        acknowledgedPurchases.clear()
    }

    fun getPurchases(): List<Purchase> {
        return purchases
    }

    fun getProductDetail(productId: String): ProductDetails? {
        return productDetails[productId]
    }

    fun getPendingPurchases(): List<Purchase> {
        return pendingPurchases
    }

    fun getAcknowledgedPurchases(): List<Purchase> = acknowledgedPurchases

    fun isProductPurchased(productId: String): Boolean {
        // True when at least one purchase lists productId among its products; an empty purchase
        // list gives false.
        return !purchases.none { it.products.contains(productId) }
    }

    fun isProductSupported(s: String): Boolean = true // Always supported

    fun setPurchases(data: List<Purchase>) {
        purchases.clear()
        purchases.addAll(data)
    }

    fun copyProductDetails(productDetails: Map<String, ProductDetails>): Map<String, ProductDetails> {
        return productDetails as MutableMap<String, ProductDetails>
    }

    fun setPendingPurchases(data: List<Purchase>) {
        pendingPurchases.clear()
        pendingPurchases.addAll(data)
    }

    fun setAcknowledgedPurchases(data: List<Purchase>) {
        acknowledgedPurchases.clear()
        acknowledgedPurchases.addAll(data)
    }
}
