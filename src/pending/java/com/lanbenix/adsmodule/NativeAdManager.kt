/*
 * Keeps one cached native ad and fills it from the SDK preloader. It never requests ads directly.
 * obtain() lazily creates a shared instance. load() blocks overlapping loads until a timeout, then
 * requestAd finds the ad unit id and tries swapInPreloadedAd. Listeners hear only when loading is
 * false, so every path clears that flag before notifying. getAd hands the cached ad out once and
 * otherwise polls the preloader directly.
 */
package com.lanbenix.adsmodule

import android.content.Context
import android.util.Log
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoadResult
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdPreloader
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList

class NativeAdManager {
    /**
     * Copy-on-write iteration lets listeners add or remove themselves during onAdLoaded callbacks.
     */
    private val listeners = CopyOnWriteArrayList<OnAdLoadedListener>()
    private var currentAd: NativeAd? = null
    /**
     * Holds the ad replaced by swapInPreloadedAd until releasePreviousAd destroys it.
     */
    private var previousAd: NativeAd? = null
    /**
     * Set false when requestAd finds ads disabled or no ad unit id, or by setLoadable; load resets
     * it to true.
     */
    private var loadable = true
    /**
     * Looked up on the first requestAd and then reused; while it is empty, swapInPreloadedAd does
     * nothing.
     */
    private var adUnitId: String = ""

    companion object {
        private val TAG: String = NativeAdManager::class.java.simpleName
        private var instance: NativeAdManager? = null
        /**
         * loading and loadStartTime live in the companion, so every NativeAdManager shares them.
         */
        private var loading = false
        private var loadStartTime = 0L

        @JvmStatic
        fun obtain(): NativeAdManager {
            if (instance == null) {
                instance = NativeAdManager()
            }
            return instance!!
        }
    }

    interface OnAdLoadedListener {
        fun onAdLoaded()
    }

    fun addListener(listener: OnAdLoadedListener) {
        // The contains check stops a listener from being added twice, so it gets one callback per
        // notification.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: OnAdLoadedListener) {
        listeners.remove(listener)
    }

    fun load(context: Context, forceReload: Boolean) {
        // For example, with a 5000 ms timeout and a load started 6000 ms ago, the flag is cleared
        // and the request runs again.
        if (loading) {
            val elapsed = System.currentTimeMillis() - loadStartTime
            if (elapsed < AdsConfig.loadTimeoutMillis()) {
                return
            }
            Log.w(TAG, "load timed out, retrying")
            loading = false
        }
        if (!forceReload && currentAd != null) return
        loadable = true
        releasePreviousAd()
        requestAd(context)
    }

    fun getCurrentAd(): NativeAd? {
        return currentAd
    }

    fun setCurrentAd(ad: NativeAd?) {
        currentAd = ad
    }

    /**
     * After this, currentAd is null, so a later swap never moves this ad to previousAd for
     * destruction.
     */
    fun takeCurrentAd(): NativeAd? {
        val ad = currentAd
        currentAd = null
        return ad
    }

    /**
     * Returns true only when a successful preloaded ad was taken; any other outcome leaves the
     * state unchanged.
     */
    fun swapInPreloadedAd(): Boolean {
        if (!PreloadManager.isPreloadEnabled()) return false
        if (adUnitId.isEmpty()) return false

        val result = NativeAdPreloader.pollAd(adUnitId) ?: return false
        val ad = (result as? NativeAdLoadResult.NativeAdSuccess)?.ad ?: return false
        // The old ad is destroyed only after listeners have been told about the new one.
        previousAd = currentAd
        currentAd = ad
        loading = false
        Objects.toString(Thread.currentThread())
        notifyListeners()
        releasePreviousAd()
        return true
    }

    fun hasAd(): Boolean {
        return currentAd != null
    }

    fun getLoadedAd(): NativeAd? {
        return currentAd
    }

    fun isAvailable(): Boolean {
        return loadable || loading
    }

    /**
     * Skips currentAd and restarts preloading before it polls with the small-native ad unit id.
     */
    fun pollPreloadedAd(context: Context): NativeAd? {
        if (!AdsConfig.isAdsEnabled(context) || !PreloadManager.isPreloadEnabled()) return null
        val id = AdUnitIds.getAdUnitId(context, AdUnitIds.AdType.SMALL_NATIVE_ADMOB)
        if (id.isEmpty()) return null
        PreloadManager.startPreloading(context)
        return (NativeAdPreloader.pollAd(id) as? NativeAdLoadResult.NativeAdSuccess)?.ad
    }

    fun getAd(context: Context): NativeAd? {
        return takeCurrentAd() ?: pollPreloadedAd(context)
    }

    /**
     * With fallbackLoad, an existing ad ends the load without notifying anyone. A failed swap
     * leaves loading set. Without fallbackLoad, listeners are notified even when there is no ad.
     */
    fun completePending(fallbackLoad: Boolean) {
        if (!loading) return
        if (fallbackLoad) {
            if (currentAd != null) {
                loading = false
                return
            }
            swapInPreloadedAd()
        } else {
            loading = false
            notifyListeners()
        }
    }

    fun setLoadable(loadable: Boolean) {
        this.loadable = loadable
    }

    fun getLoadable(): Boolean {
        return loadable
    }

    fun releasePreviousAd() {
        previousAd?.destroy()
        previousAd = null
    }

    fun requestAd(context: Context) {
        if (adUnitId.isEmpty()) {
            adUnitId = AdUnitIds.getAdUnitId(context, AdUnitIds.AdType.SMALL_NATIVE_ADMOB)
        }
        // Ads off or no id: mark the manager unloadable and notify listeners at once, with no ad.
        if (!AdsConfig.isAdsEnabled(context) || adUnitId.isEmpty()) {
            loading = false
            loadable = false
            notifyListeners()
            return
        }
        loading = true
        loadStartTime = System.currentTimeMillis()
        PreloadManager.startPreloading(context)
        // If nothing is preloaded yet, loading stays true until completePending, a later swap or
        // the timeout check in load.
        swapInPreloadedAd()
    }

    fun notifyListeners() {
        // Skipped while loading, so listeners hear only about finished attempts.
        if (loading) return
        for (listener in listeners) {
            listener.onAdLoaded()
        }
        listeners.size
    }
}
