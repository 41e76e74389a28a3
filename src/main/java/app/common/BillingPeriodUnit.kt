package app.common

/**
 * The unit of a billing period's count.
 */
enum class BillingPeriodUnit {
    DAY, WEEK, MONTH, YEAR
}
