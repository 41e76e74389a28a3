/*
 * Declares the store product IDs, splits them into a one-time "everything" list and a subscription
 * list, and decides premium access from those lists plus redeem codes.
 */
@file:JvmName("PurchaseSkus")

package app.billing

import android.content.Context
import com.lanbenix.billing.BillingCache
import redeem.RedeemCode

// SKUS
const val premiumWeekly = "premium_weekly"
const val premiumWeekly14 = "premium_weekly_14"
const val weeklyTrial3d = "weekly_trial3d_2026"
const val weeklyNoTrial = "weekly_notrial_1_2026"
const val premiumMonthly = "premium_monthly"
const val premiumYearly = "premium_yearly"
const val premiumYearly39 = "premium_yearly_39"
const val designerMonthly = "designer_monthly"
const val designerYearly = "designer_yearly"
const val buyallMonthly = "buyall_monthly"
const val buyallYearly = "buyall_yearly"
const val proYearlyDiscount = "pro_yearly_discount"
const val proYearlyDiscount2 = "pro_yearly_discount_2"
const val getEverything = "get_everything"

val everythingSkus = listOf(getEverything)

val subscriptionSkus = listOf(
    premiumWeekly,
    premiumWeekly14,
    weeklyTrial3d,
    weeklyNoTrial,
    premiumMonthly,
    premiumYearly,
    premiumYearly39,
    designerMonthly,
    designerYearly,
    buyallMonthly,
    buyallYearly,
    proYearlyDiscount,
    proYearlyDiscount2,
)

/**
 * Checks the everything list first and then the subscriptions, and stops at the first product the
 * billing cache reports as purchased. A null receiver skips the redeem-code check, so with a null
 * context only purchases can unlock premium.
 */
fun Context?.isPremiumUnlocked(): Boolean {
    val premiumActive = everythingSkus
        .plus(subscriptionSkus)
        .any { sku -> BillingCache.getInstance().isProductPurchased(sku) }
    return premiumActive || (this != null && RedeemCode.isRedeemed(this))
}
