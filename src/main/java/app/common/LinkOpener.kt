/*
 * Opens the fixed privacy-policy and terms pages in whichever app handles a view intent. When no
 * such app exists, it shows a short error toast instead.
 */
package app.common

import com.solvenor.three.logomaker.R
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

fun Context.openPrivacyPolicy() {
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://policies.example/view/software-privacy")
            )
        )
    } catch (e: ActivityNotFoundException) {
        // Only ActivityNotFoundException is caught, so any other exception from startActivity
        // reaches the caller.
        Toast.makeText(this, getString(R.string.error_no_browser), Toast.LENGTH_SHORT).show()
        e.printStackTrace()
    }
}

fun Context.openTermsOfService() {
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://policies.example/view/software-terms")
            )
        )
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(this, getString(R.string.error_no_browser), Toast.LENGTH_SHORT).show()
        e.printStackTrace()
    }
}
