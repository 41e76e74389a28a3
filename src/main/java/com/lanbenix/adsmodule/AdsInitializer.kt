package com.lanbenix.adsmodule

import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus

/**
 * Starts the ads SDK once, then enables full-screen ads and preloads the interstitial and
 * app-open ads (and, when asked, the native and rewarded ones).
 */
object AdsInitializer {
    private var initialized = false

    fun initialize(
        context: Context,
        preloadNative: Boolean,
        preloadRewarded: Boolean,
        forceReload: Boolean,
        onComplete: (InitializationStatus?, Exception?) -> Unit,
    ) {
        if (initialized && !forceReload) {
            onComplete(null, null)
            return
        }
        MobileAds.initialize(context) { status ->
            initialized = true
            AdsApplication.adsEnabled = true
            if (!AdConfig.isPremium) {
                InterstitialAdManager.getInstance().preloadFullAd(context)
                AppOpenAdManager.getInstance().preload(context)
                if (preloadNative) NativeAdManager.getInstance().load(context)
                RewardedAdManager.getInstance().preload(context, preloadRewarded)
            }
            onComplete(status, null)
        }
    }
}
