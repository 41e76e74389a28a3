package com.lanbenix.ratemodule

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.google.android.play.core.review.ReviewManagerFactory
import com.solvenor.three.logomaker.R

/**
 * Asks the user to rate the app. "Rate now" runs Google Play's in-app review (or opens the app's
 * store page when that cannot start) and reports [onRated]; "Later" only closes.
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
        val activity = context as? Activity
        val manager = ReviewManagerFactory.create(context)
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful && activity != null && !activity.isFinishing) {
                manager.launchReviewFlow(activity, request.result)
            } else {
                openStorePage()
            }
        }
        onRated()
    }

    private fun openStorePage() {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            )
        }
    }

    companion object {
        fun create(context: Context, packageName: String, onRated: () -> Unit) = RateDialog(context, packageName, onRated)
    }
}
