package app.billing.offer

import com.android.billingclient.api.ProductDetails

/**
 * Flattens a Play [ProductDetails.SubscriptionOfferDetails] offer into [OfferSnapshot]. Phases
 * are kept in their original order so recorded indices match the offer's pricing phase list.
 */
internal fun buildOfferSnapshot(offer: ProductDetails.SubscriptionOfferDetails): OfferSnapshot = OfferSnapshot(
    offerToken = offer.offerToken,
    offerId = offer.offerId,
    basePlanId = offer.basePlanId,
    offerTags = offer.offerTags,
    phases = offer.pricingPhases.pricingPhaseList.mapIndexed { index, phase ->
        PhaseSnapshot(
            index = index,
            priceAmountMicros = phase.priceAmountMicros,
            recurrenceMode = phase.recurrenceMode,
            billingCycleCount = phase.billingCycleCount,
            billingPeriodIso = phase.billingPeriod,
        )
    },
)
