/*
 * Caches one AdMob native ad in an app-wide singleton and tells registered listeners when a load
 * attempt ends. refresh keeps the cached ad while it is younger than cacheDurationMillis;
 * otherwise it destroys the ad and calls load. load either reports at once when offline or starts
 * an AdLoader, and both the ad callback and the failure callback stamp lastLoadTime and dispatch.
 * The static loading flag makes refresh return early and holds back dispatch while a request is
 * out. isUsable combines cacheUsable with loading.
 */
package com.lanbenix.adsmodule;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Singleton manager for a cached native ad with expiration and listener management.
 */
public class NativeAdManager2 {

    private static final String TAG = "y";

    private static NativeAdManager2 instance;

    private NativeAd nativeAd;
    private AdLoader adLoader;
    private long lastLoadTime = 0;

    private final CopyOnWriteArrayList<NativeAdListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Static, so it is shared across instances, although getInstance only ever creates one.
     */
    private static boolean loading = false;

    /**
     * Interface for listening to native ad loading events.
     */
    public interface NativeAdListener {
        /**
         * Called when ad loading completes (success or failure).
         */
        void onAdLoaded();
    }

    public static NativeAdManager2 getInstance() {
        if (instance == null) {
            instance = new NativeAdManager2();
        }
        return instance;
    }

    /**
     * refresh and load write this: true when refresh starts a new load, false when refresh keeps a
     * fresh cached ad or load finds no connection.
     */
    public boolean cacheUsable = true;
    /**
     * An int number of milliseconds, 2*60*1000 = 120000, compared with a long time difference in
     * isCacheExpired.
     */
    public int cacheDurationMillis = 2 * 60 * 1000; // default: 2 phút

    private void onNativeAdLoaded(NativeAd ad) {
        nativeAd = ad;
        if (adLoader != null) {
            // AdLoader.isLoading can still be true if the loader has more requests in flight, and
            // in that case dispatchLoaded stays silent.
            loading = adLoader.isLoading();
        }
        lastLoadTime = System.currentTimeMillis();
        dispatchLoaded();
    }

    private void loadNativeAd(Context context) {
        String adUnitId = AdConfig.getAdId(context, AdConfig.NativeAdSlot.NATIVE_ADMOB);

        adLoader = new AdLoader.Builder(context, adUnitId)
                .forNativeAd(ad -> {
                    onNativeAdLoaded(ad);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        if (adLoader != null) {
                            loading = adLoader.isLoading();
                        }
                        lastLoadTime = System.currentTimeMillis();

                        dispatchLoaded();
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    // Dispatch event
    private void dispatchLoaded() {
        // Listeners are called only once loading is false.
        if (loading) return;
        // CopyOnWriteArrayList iterates over a snapshot, so a listener that removes itself inside
        // onAdLoaded does not disturb this loop.
        for (NativeAdListener l : listeners) l.onAdLoaded();
    }

    private boolean isCacheExpired() {
        // For example, after a load at t=0 with the 120000 default, t=120000 is still fresh and
        // t=120001 is expired. The initial 0 makes the first check expired.
        return System.currentTimeMillis() - lastLoadTime > cacheDurationMillis;
    }

    public void addListener(NativeAdListener listener) {
        // Duplicates, judged by equals, are skipped, so each listener is called once per dispatch.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void refresh(Context context, boolean force) {
        if (loading) return;

        // Within the cache time a held ad is kept; if there is no ad, even a fresh stamp falls
        // through to a new load.
        if (!isCacheExpired() && !force) {
            if (nativeAd != null) {
                cacheUsable = false;
                return;
            }
        }
        cacheUsable = true;

        if (nativeAd != null) {
            // The old ad is destroyed before its reference is dropped.
            nativeAd.destroy();
        }
        nativeAd = null;
        load(context);
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public boolean hasNativeAd() {
        return nativeAd != null;
    }

    /**
     * Returns true if the last refresh started a new load or a load is in progress.
     */
    public boolean isUsable() {
        return cacheUsable || loading;
    }

    public void load(Context context) {
        // Going offline counts as a finished attempt: the time is stamped and listeners are told,
        // although no ad is present.
        if (!AdsUtils.connectionChecker.isConnected(context)) {
            loading = false;
            lastLoadTime = System.currentTimeMillis();
            cacheUsable = false;
            dispatchLoaded();
            return;
        }

        // The flag is set before the request, so any refresh call during it returns early.
        loading = true;
        loadNativeAd(context);
    }

    public void removeListener(NativeAdListener listener) {
        listeners.remove(listener);
    }

}
