/*
 * Holds one process-wide, replaceable map of product details, empty until assigned.
 */
package com.lanbenix.billing

import com.android.billingclient.api.ProductDetails

object ProductDetailsHolder {
    var productDetailsMap: Map<String, ProductDetails> = emptyMap()
}
