package app.billing.ui

/**
 * One benefit row of the paywall: its icon, its text (0 for none), and whether it shows the
 * checked icon.
 */
data class ProFeatureItem(
    val iconRes: Int,
    val textRes: Int,
    val useCheckedIcon: Boolean,
)
