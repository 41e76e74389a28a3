/*
 * Adds a click setter that wraps the handler in a SafeClickListener with a debounce time, 300 ms
 * by default. It also adds launchers that start an activity only inside the callback passed to
 * InterstitialAdManager's showInterstitial. The private helpers call the platform start methods
 * directly.
 */
package com.solvenor.logomaker.utils

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.lanbenix.adsmodule.InterstitialAdManager

fun View.setSafeClickListener(
    debounceTime: Long = 300L,
    onSafeClick: (View) -> Unit
) {
    setOnClickListener(SafeClickListener(debounceTime) { view ->
        onSafeClick(view)
    })
}

fun Activity.startActivityWithAd(intent: Intent) {
    InterstitialAdManager.getInstance().showInterstitial(this) {
        startActivityNow(intent)
    }
}

fun Activity.startActivityForResultWithAd(intent: Intent, requestCode: Int) {
    InterstitialAdManager.getInstance().showInterstitial(this) {
        startActivityForResultNow(intent, requestCode)
    }
}

fun Fragment.startFragmentActivityWithAd(intent: Intent) {
    // The host activity may be null when the fragment is detached, and it is passed on without a
    // check.
    InterstitialAdManager.getInstance().showInterstitial(this.activity) {
        startFragmentActivityNow(intent)
    }
}

private fun Activity.startActivityNow(intent: Intent) {
    startActivity(intent)
}

private fun Activity.startActivityForResultNow(intent: Intent, requestCode: Int) {
    startActivityForResult(intent, requestCode)
}

private fun Fragment.startFragmentActivityNow(intent: Intent) {
    startActivity(intent)
}
