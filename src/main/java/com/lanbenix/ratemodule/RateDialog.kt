package com.lanbenix.ratemodule

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.solvenor.three.logomaker.R

/**
 * Asks the user to rate the app. "Rate now" runs [RateHelper]'s rate flow and reports [onRated];
 * "Later" only closes.
 */
class RateDialog private constructor(
    context: Context,
    private val packageName: String,
    private val onRated: () -> Unit,
) : AlertDialog(context) {

    init {
        setTitle(R.string.rate_title)
        setMessage(context.getString(R.string.rate_message))
        setButton(BUTTON_POSITIVE, context.getString(R.string.rate_now)) { _, _ -> rate() }
        setButton(BUTTON_NEGATIVE, context.getString(R.string.rate_later)) { _, _ -> }
    }

    fun display() = show()

    private fun rate() {
        RateHelper.rate(context, packageName)
        onRated()
    }

    companion object {
        fun create(context: Context, packageName: String, onRated: () -> Unit) = RateDialog(context, packageName, onRated)
    }
}
