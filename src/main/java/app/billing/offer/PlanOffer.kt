/*
 * Wraps Play ProductDetails with one resolved offer token and its pricing phases, already assigned
 * as free trial, intro and renewal, and exposes derived display values. Period getters parse each
 * phase's ISO billing period through parseBillingPeriod, while price getters read Play's formatted
 * strings directly. Identity rests only on product id and offer token.
 */
package app.billing.offer

import app.common.BillingPeriodInfo
import app.common.parseBillingPeriod
import com.android.billingclient.api.ProductDetails

/**
 * PURPOSE: Resolved Android subscription offer with its phase assignment
 *   (renewal / intro / free trial).
 */
class PlanOffer internal constructor(
    val productDetails: ProductDetails,
    val offerToken: String,
    val basePlanId: String,
    val offerId: String?,
    val offerTags: List<String>,
    val freeTrialPhase: ProductDetails.PricingPhase?,
    val introPhase: ProductDetails.PricingPhase?,
    val renewalPhase: ProductDetails.PricingPhase,
) {
    val productId: String get() = productDetails.productId

    val hasFreeTrial: Boolean get() = freeTrialPhase != null
    val hasIntroPrice: Boolean get() = introPhase != null

    val freeTrialAmount: BillingPeriodInfo? get() = parseBillingPeriod(freeTrialPhase?.billingPeriod)
    val introAmount: BillingPeriodInfo? get() = parseBillingPeriod(introPhase?.billingPeriod)
    val renewalAmount: BillingPeriodInfo? get() = parseBillingPeriod(renewalPhase.billingPeriod)

    /**
     * Reads 0 when there is no intro phase.
     */
    val introCycleCount: Int get() = introPhase?.billingCycleCount ?: 0

    val introFormattedPrice: String? get() = introPhase?.formattedPrice
    val renewalFormattedPrice: String get() = renewalPhase.formattedPrice

    val renewalCurrencyCode: String get() = renewalPhase.priceCurrencyCode

    /**
     * Both null and "" count as blank, but an id of only spaces does not.
     */
    val isOfferIdBlank: Boolean get() = offerId.isNullOrEmpty()

    /**
     * Phases, tags and base plan are ignored, so two offers sharing product id and token are
     * equal.
     */
    override fun equals(other: Any?): Boolean =
        other is PlanOffer
            && other.productId == productId
            && other.offerToken == offerToken

    /**
     * Hashes the same two fields that equals compares, keeping hash-based sets and maps
     * consistent.
     */
    override fun hashCode(): Int =
        productId.hashCode() * 31 + offerToken.hashCode()

    override fun toString(): String =
        "PlanOffer(productId=$productId, offerId=$offerId, hasFreeTrial=$hasFreeTrial, hasIntroPrice=$hasIntroPrice)"

}

/**
 * PURPOSE: Log tag for plan offer resolution.
 */
internal const val TAG = "PlanOfferResolver"
