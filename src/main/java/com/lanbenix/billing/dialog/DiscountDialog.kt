package com.lanbenix.billing.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.solvenor.three.logomaker.R

/**
 * Offers the discounted subscription discountSubs: Buy runs onSubsCallback, Close runs
 * onCloseCallback. Only the two buttons close it.
 */
class DiscountDialog(
    private val activity: Activity,
    val discountSubs: String,
    private val onSubsCallback: () -> Unit,
    private val onCloseCallback: () -> Unit
) {
    private var dialog: AlertDialog? = null

    val isShowing: Boolean
        get() = dialog?.isShowing == true

    fun show() {
        dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.discount_offer_title)
            .setMessage(R.string.discount_offer_message)
            .setCancelable(false)
            .setPositiveButton(R.string.discount_offer_buy) { _, _ -> onSubsCallback() }
            .setNegativeButton(R.string.discount_offer_close) { _, _ -> onCloseCallback() }
            .show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
