/*
 * Derives display values from Play Billing ProductDetails: a subscription's free-trial period, its
 * lowest and highest phase prices, and a price and currency for one-time or subscription products.
 * Subscriptions are handled by scanning every pricing phase of every offer, while one-time
 * products read oneTimePurchaseOfferDetails. Missing data yields an empty string, "Unavailable" or
 * Long.MAX_VALUE instead of an exception.
 */
package app.common

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails

/**
 * A null product, or one with no free trial, yields "" or null, which getBillingPeriodTotalDays
 * turns into 0. A trial period of "P7D" gives 7.
 */
fun getBillingPeriodDays(productDetails: ProductDetails?): Int {
    return getBillingPeriodTotalDays(productDetails?.let { getBillingPeriod(it) })
}

fun getBillingPeriod(productDetails: ProductDetails): String {
    // Only for subscriptions
    if (productDetails.productType != BillingClient.ProductType.SUBS) {
        return ""
    }

    // Check if there are offer details available for the product
    if (productDetails.subscriptionOfferDetails.isNullOrEmpty()) {
        return ""
    }

    // Iterate through the offer details to find the free trial
    for (offer in productDetails.subscriptionOfferDetails!!) {
        val pricingPhases = offer.pricingPhases.pricingPhaseList
        for (phase in pricingPhases) {
            // Check if the phase has a price amount of 0 (indicating a free trial)
            if (phase.priceAmountMicros == 0L) {
                return phase.billingPeriod // This is the free trial period (e.g., P1D for one day)
            }
        }
    }

    return ""
}

fun getPriceRange(productDetails: ProductDetails): Pair<String, String> {
    var minPrice = "Unavailable"
    var maxPrice = "Unavailable"

    if (productDetails.subscriptionOfferDetails.isNullOrEmpty()) {
        return Pair(minPrice, maxPrice) // Return default values if no offers are available
    }

    var minMicros: Long = Long.MAX_VALUE
    var maxMicros: Long = Long.MIN_VALUE

    for (offer in productDetails.subscriptionOfferDetails!!) {
        for (phase in offer.pricingPhases.pricingPhaseList) {
            val priceMicros = phase.priceAmountMicros

            // The range starts at 1, so zero-priced trial phases never count as the minimum, and
            // the strict upper bound keeps the first of several equal prices. For example, phases
            // of 0, 4990000 and 2990000 micros give 2990000.
            if (priceMicros in 1..<minMicros) {
                minMicros = phase.priceAmountMicros
                minPrice = phase.formattedPrice
            }
            // Unlike the minimum, the maximum includes zero-priced phases. If every phase is free,
            // max is the trial's formatted price while min stays "Unavailable".
            if (phase.priceAmountMicros > maxMicros) {
                maxMicros = phase.priceAmountMicros
                maxPrice = phase.formattedPrice
            }
        }
    }

    return Pair(minPrice, maxPrice)
}


fun getMinFormattedPrice(productDetails: ProductDetails): String {
    var minPrice = "Unavailable"

    if (productDetails.subscriptionOfferDetails.isNullOrEmpty()) {
        return minPrice // Return default values if no offers are available
    }

    var minMicros: Long = Long.MAX_VALUE

    for (offer in productDetails.subscriptionOfferDetails!!) {
        for (phase in offer.pricingPhases.pricingPhaseList) {
            val priceMicros = phase.priceAmountMicros

            if (priceMicros in 1..<minMicros) {
                minMicros = phase.priceAmountMicros
                minPrice = phase.formattedPrice
            }
        }
    }

    return minPrice
}

/**
 * Long.MAX_VALUE with an empty currency means no paid phase was found, either because there are no
 * offers or because every phase is free. Callers must treat that value as no price.
 */
fun getMinPriceWithCurrency(productDetails: ProductDetails): Pair<Long, String> {
    if (productDetails.subscriptionOfferDetails.isNullOrEmpty()) {
        return Pair(Long.MAX_VALUE, "") // Return default values if no offers are available
    }

    var minMicros: Long = Long.MAX_VALUE
    var priceCurrencyCode = ""

    for (offer in productDetails.subscriptionOfferDetails!!) {
        for (phase in offer.pricingPhases.pricingPhaseList) {
            val priceMicros = phase.priceAmountMicros

            if (priceMicros in 1..<minMicros) {
                minMicros = phase.priceAmountMicros
                priceCurrencyCode = phase.priceCurrencyCode
            }
        }
    }

    return Pair(minMicros, priceCurrencyCode)
}

fun getPriceMicrosAndCurrency(productDetails: ProductDetails?): Pair<Long, String>? {
    return productDetails?.let {
        // For INAPP products, a missing one-time offer makes the result null. Every other product
        // type goes to the subscription path.
        if (it.productType == BillingClient.ProductType.INAPP) {
            it.oneTimePurchaseOfferDetails?.let { offerDetails ->
                return@let Pair(
                    offerDetails.priceAmountMicros,
                    offerDetails.priceCurrencyCode,
                )
            }
        } else {
            getMinPriceWithCurrency(it)
        }
    }
}

/**
 * The elvis default covers both a null product and an INAPP product without a one-time offer.
 */
fun getFormattedPrice(productDetails: ProductDetails?): String {
    return productDetails?.let {
        if (it.productType == BillingClient.ProductType.INAPP) {
            it.oneTimePurchaseOfferDetails?.let { offerDetails ->
                return@let offerDetails.formattedPrice
            }
        } else {
            it.let {
                // Shows the lowest non-zero phase price, or "Unavailable" if there is none.
                getMinFormattedPrice(it)
            }
        }
    } ?: "Unavailable"
}
