package com.lanbenix.billing.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.lanbenix.billing.BillingCache
import com.solvenor.three.logomaker.R

/**
 * The discount offer: the discounted subscription with its price (once Play Billing has given its
 * details), a button that subscribes and one that closes the offer.
 */
class DiscountDialog(
    private val activity: Activity,
    private val discountSubs: String,
    private val onSubsCallback: () -> Unit,
    private val onCloseCallback: () -> Unit
) {
    private var dialog: AlertDialog? = null

    fun show() {
        val price = BillingCache.getInstance().getProductDetail(discountSubs)?.subscriptionOfferDetails
            ?.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()?.formattedPrice ?: ""
        dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.discount_offer_title)
            .setMessage(activity.getString(R.string.discount_offer_message, price))
            .setPositiveButton(R.string.discount_offer_claim) { _, _ -> onSubsCallback() }
            .setNegativeButton(R.string.close) { _, _ -> onCloseCallback() }
            .show()
    }

    fun isShowing(): Boolean = dialog?.isShowing == true

    fun dismiss() {
        dialog?.dismiss()
    }
}
