/*
 * Immutable holder of a price kept as a String and a free-trial day count.
 */
package com.solvenor.logomaker.model

data class PurchaseInfo(
    val price: String,
    val freeTrialDays: Int,
)
