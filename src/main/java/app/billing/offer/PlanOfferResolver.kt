package app.billing.offer

import android.util.Log
import com.android.billingclient.api.ProductDetails

/**
 * Resolves raw [ProductDetails] into the subscription offer a paywall needs.
 *
 * Every Play-Billing offer is first classified into a [ClassifiedOffer]; the resolved
 * [PlanOffer] then takes its pricing phases from the indices of that classification.
 */
internal object PlanOfferResolver {

    /**
     * Maps each concrete Play-Billing offer of [productDetails] to its classified pair.
     * Optionally narrowed to the offers whose offer id equals [offerId]; when
     * [offerId] is null every offer is considered. Offers that cannot be classified
     * are dropped.
     */
    fun resolveOffers(
        productDetails: ProductDetails,
        offerId: String?,
    ): List<Pair<ProductDetails.SubscriptionOfferDetails, ClassifiedOffer>> {
        // A null offer list from Play Billing is treated as empty, so a product without
        // subscription offers yields an empty list instead of failing.
        val candidates = productDetails.subscriptionOfferDetails.orEmpty().let { offers ->
            if (offerId != null) offers.filter { it.offerId == offerId } else offers
        }
        return candidates.mapNotNull { realOffer ->
            val classified = classify(buildOfferSnapshot(realOffer))
            // Offers whose snapshot cannot be classified are dropped here, so callers only ever
            // see classified pairs.
            if (classified == null) {
                null
            } else {
                realOffer to classified
            }
        }
    }

    /**
     * Resolves the offer chosen by [bestNonTrialOffer] for [productDetails]. Returns null
     * when [productDetails] is null or has no usable offers. When [offerId] is non-null
     * the candidate set is narrowed to offers whose offer id matches it.
     */
    fun resolveTopOffer(
        productDetails: ProductDetails?,
        offerId: String? = null,
    ): PlanOffer? {
        if (productDetails == null) return null
        val candidates = resolveOffers(productDetails, offerId)
        val top = bestNonTrialOffer(candidates.map { it.second }) ?: return null
        // Identity comparison finds the pair holding the exact classification instance chosen, so
        // two offers with equal classifications are never mixed up. If the chosen value is not an
        // element of the list it was given, first throws NoSuchElementException.
        return buildResolvedOffer(productDetails, candidates.first { it.second === top }.first, top)
    }

    /**
     * Resolves the top offer of the first product in [productIds] that yields one,
     * warning when that product is not the first non-blank id of the list.
     */
    fun resolveFirstAvailable(
        productIds: List<String>,
        products: Map<String, ProductDetails?>,
        offerId: String? = null,
    ): PlanOffer? {
        // Blank ids are skipped when picking the expected product. If every id is blank this is
        // null, and any resolved product logs the fallback warning.
        val assignedId = productIds.firstOrNull { it.isNotBlank() }
        firstResolved(productIds) { resolveTopOffer(products[it], offerId) }
            ?.let { (productId, offer) ->
                if (productId != assignedId) {
                // Only a fallback is logged. Resolving the assigned product itself stays silent.
                Log.w(
                    "PlanOfferResolver",
                    "Assigned direct-weekly arm did not resolve; fell back to '$productId'. Candidates tried in order: $productIds"
                )
                }
                // The let is inline, so this returns from resolveFirstAvailable.
                return offer
            }
        return null
    }

    /**
     * Resolves the offer chosen by [bestTrialOffer] for [productDetails]. Returns null
     * when [productDetails] is null or has no usable offers. When [offerId] is non-null
     * the candidate set is narrowed to offers whose offer id matches it.
     */
    fun resolveMinOffer(
        productDetails: ProductDetails?,
        offerId: String? = null,
    ): PlanOffer? {
        if (productDetails == null) return null
        val candidates = resolveOffers(productDetails, offerId)
        val min = bestTrialOffer(candidates.map { it.second }) ?: return null
        return buildResolvedOffer(productDetails, candidates.first { it.second === min }.first, min)
    }

    /**
     * Builds the [PlanOffer] for [realOffer] from the pricing phases indexed by [offer].
     * Null when the renewal index no longer lines up with the live offer.
     */
    fun buildResolvedOffer(
        productDetails: ProductDetails,
        realOffer: ProductDetails.SubscriptionOfferDetails,
        offer: ClassifiedOffer,
    ): PlanOffer? {
        val phases = realOffer.pricingPhases.pricingPhaseList
        // Without a renewal phase at the stored index the whole offer is unusable. Missing trial
        // or intro phases below only leave their own fields null.
        val renewal = phases.getOrNull(offer.renewalPhaseIndex) ?: return null
        return PlanOffer(
            productDetails = productDetails,
            offerToken = realOffer.offerToken,
            basePlanId = realOffer.basePlanId,
            offerId = realOffer.offerId,
            offerTags = realOffer.offerTags,
            freeTrialPhase = offer.trialPhaseIndex
                ?.let { phases.getOrNull(it) },
            introPhase = offer.introPhaseIndex
                ?.let { phases.getOrNull(it) },
            renewalPhase = renewal,
        )
    }

}
