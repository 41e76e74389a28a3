package app.billing.offer

/**
 * PURPOSE: One pricing phase flattened to the fields classification needs.
 */
data class PhaseSnapshot(
    val index: Int,
    val priceAmountMicros: Long,
    val recurrenceMode: Int,
    val billingCycleCount: Int,
    val billingPeriodIso: String,
)
