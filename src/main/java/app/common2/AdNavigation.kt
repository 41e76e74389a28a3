/*
 * Extension helpers that put ads in front of clicks and screen launches. Each start*WithAd
 * function hands the launch to InterstitialAdManager.showInterstitial as its callback, so the
 * activity starts only when that manager invokes it. showRewardedAd needs a network connection. It
 * shows a rewarded ad when one is ready; otherwise it preloads one and falls back to an
 * interstitial.
 */
@file:JvmName("AdNavigation")

package app.common2

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.lanbenix.adsmodule.InterstitialAdManager
import com.lanbenix.adsmodule.RewardedAdManager
import com.solvenor.three.logomaker.R

fun View.setSafeOnClickListener(
    intervalMillis: Long = 300L,
    onSafeClick: (View) -> Unit
) {
    // Wraps the action with the interval, 300 ms by default, and replaces any click listener
    // already set on the view.
    val listener = SafeClickListener(intervalMillis, onSafeClick)
    setOnClickListener(listener)
}

fun Activity.showRewardedAd(callback: () -> Unit) {
    if (AppUtils.isNetworkConnected(applicationContext)) {
        if (RewardedAdManager.getInstance().isReady()) {
            RewardedAdManager.getInstance().show(
                this,
                object : RewardedAdManager.RewardedCallback {
                    override fun onAdClosed() {
                        RewardedAdManager.getInstance().loadAd(this@showRewardedAd)
                        // The callback runs on close whether or not onRewardedVideoCompleted
                        // fired, because that override is empty.
                        callback()
                    }

                    override fun onRewardedVideoCompleted() {
                    }
                })
        } else {
            RewardedAdManager.getInstance().preload(this, true)
            // No rewarded ad ready: fall back to another ad, then continue
            InterstitialAdManager.getInstance().showInterstitial(this) { callback() }
        }
    } else {
        // When offline, the callback is never invoked, so callers get only this toast.
        Toast.makeText(this, com.solvenor.three.logomaker.R.string.no_internet_access, Toast.LENGTH_SHORT).show()
    }
}

fun Activity.startActivityForResultWithAd(intent: Intent, requestCode: Int) {
    InterstitialAdManager.getInstance().showInterstitial(this) {
        this.startActivityForResult(intent, requestCode)
    }
}

fun Activity.startActivityWithAd(intent: Intent) {
    InterstitialAdManager.getInstance().showInterstitial(this) {
        this.startActivity(intent)
    }
}

fun Fragment.startFragmentActivityWithAd(intent: Intent) {
    InterstitialAdManager.getInstance().showInterstitial(this.requireActivity()) {
        this.startActivity(intent)
    }
}
