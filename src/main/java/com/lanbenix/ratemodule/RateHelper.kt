package com.lanbenix.ratemodule

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * The rate flow that [RateDialog] and [RateFragment] share: Google Play's in-app review, or the
 * app's store page when that cannot start.
 */
object RateHelper {

    /** Told once the user has chosen to rate. */
    interface OnRateListener {
        fun onRated()
    }

    @JvmStatic
    fun rate(context: Context, packageName: String) {
        val activity = context as? Activity
        val manager = ReviewManagerFactory.create(context)
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful && activity != null && !activity.isFinishing) {
                manager.launchReviewFlow(activity, request.result)
            } else {
                openStorePage(context, packageName)
            }
        }
    }

    private fun openStorePage(context: Context, packageName: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            )
        }
    }
}
