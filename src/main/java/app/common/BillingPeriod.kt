/*
 * Parses ISO-8601 period strings into a day total and a single display unit. The day total uses
 * fixed approximations: 7-day weeks, 30-day months and 365-day years.
 */
package app.common

const val DAYS_PER_WEEK = 7
const val DAYS_PER_MONTH = 30
const val DAYS_PER_YEAR = 365
private val ISO_PERIOD_REGEX =
    // ISO-8601 period regex, groups: y m w d
    Regex("^P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?$")

fun getBillingPeriodTotalDays(period: String?): Int {
    return parseBillingPeriod(period)?.totalDays ?: 0
}

fun parseBillingPeriod(period: String?): BillingPeriodInfo? {
    val normalized = period?.trim().orEmpty()
    if (normalized.isEmpty()) return null

    // Time parts and lowercase letters do not match, so they give null. Unmatched groups produce
    // "", which becomes 0, as does a number too large for Int.
    val match = ISO_PERIOD_REGEX.matchEntire(normalized) ?: return null

    val years = match.groupValues.getOrNull(1)?.toIntOrNull() ?: 0
    val months = match.groupValues.getOrNull(2)?.toIntOrNull() ?: 0
    val weeks = match.groupValues.getOrNull(3)?.toIntOrNull() ?: 0
    val days = match.groupValues.getOrNull(4)?.toIntOrNull() ?: 0

    val totalDays = years * DAYS_PER_YEAR + months * DAYS_PER_MONTH +
            weeks * DAYS_PER_WEEK + days
    // "P" alone matches the pattern but gives 0 days, so it returns null.
    if (totalDays <= 0) return null

    val nonZeroUnits = listOf(years, months, weeks, days).count { it > 0 }
    val (count, unit) = when {
        // Mixed units fall back to days: "P1M2W" gives 44 DAY. A single unit is kept, so "P3M"
        // gives count 3 MONTH with totalDays 90.
        nonZeroUnits != 1 -> totalDays to BillingPeriodUnit.DAY
        years > 0 -> years to BillingPeriodUnit.YEAR
        months > 0 -> months to BillingPeriodUnit.MONTH
        weeks > 0 -> weeks to BillingPeriodUnit.WEEK
        else -> days to BillingPeriodUnit.DAY
    }

    return BillingPeriodInfo(
        iso8601 = normalized,
        totalDays = totalDays,
        count = count,
        unit = unit,
    )
}
