/*
 * Holds a parsed period: the trimmed source string, its day total, and its display count and unit.
 */
package app.common

data class BillingPeriodInfo(
    val iso8601: String,
    val totalDays: Int,
    val count: Int,
    val unit: BillingPeriodUnit,
)
