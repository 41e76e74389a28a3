package app.billing.offer

/**
 * PURPOSE: One subscription offer flattened to the fields classification needs. The phases list is
 *   kept in Play's original index order.
 */
data class OfferSnapshot(
    val offerToken: String,
    val offerId: String?,
    val basePlanId: String,
    val offerTags: List<String>,
    val phases: List<PhaseSnapshot>,
)
