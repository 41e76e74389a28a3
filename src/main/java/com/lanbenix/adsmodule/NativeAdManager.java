/*
 * Holds one native ad for the process and reloads it on demand through the Google Mobile Ads
 * AdLoader. Views call refresh, which reloads when the ad is missing, older than
 * refreshIntervalMillis, or forced. Views then check hasNativeAd and needsRefresh to either show
 * the ad or register a NativeAdListener. Success, failure and an offline attempt all stamp
 * lastLoadTime and notify the listeners, but only once loading is false.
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

public class NativeAdManager {
    private static final String TAG = "d0";
    private static NativeAdManager instance;
    /**
     * Copy-on-write so listeners may add or remove themselves while being notified, for example a
     * view removing itself from inside onAdLoaded.
     */
    private final CopyOnWriteArrayList<NativeAdListener> listeners = new CopyOnWriteArrayList<>();
    private NativeAd nativeAd;
    private AdLoader adLoader;
    /**
     * Static, so it is shared at class level rather than per instance. While it is true, refresh
     * does nothing and notifications are held back.
     */
    private static boolean loading;
    private long lastLoadTime = 0;

    /**
     * Set true when refresh starts a load, and false when refresh keeps the current ad or the
     * device is offline; needsRefresh reads it.
     */
    public boolean autoRefresh = true;
    public int refreshIntervalMillis = 120000; // 120 giây


    public static NativeAdManager getInstance() {
        if (instance == null) {
            instance = new NativeAdManager();
        }
        return instance;
    }

    private void onNativeAdLoaded(NativeAd ad) {
        nativeAd = ad;
        if (adLoader != null) {
            // Takes the loader's own state, so listeners are notified only when the loader reports
            // no further ads pending.
            loading = adLoader.isLoading();
        }
        lastLoadTime = System.currentTimeMillis();
        notifyAllListeners();
    }

    private void loadNativeAd(Context context) {
        String adUnitId = AdConfig.getNativeAdUnitId(context, AdConfig.NativeAdSlot.SMALL_NATIVE_ADMOB);
        adLoader = new AdLoader.Builder(context, adUnitId)
                .forNativeAd(this::onNativeAdLoaded)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        if (adLoader != null) {
                            loading = adLoader.isLoading();
                        }
                        // A failure also counts as a load, so the next unforced refresh waits a
                        // full interval before retrying.
                        lastLoadTime = System.currentTimeMillis();
                        notifyAllListeners();
                    }
                })
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void addListener(NativeAdListener listener) {
        // Duplicates are ignored, so a view that registers twice is notified once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(NativeAdListener listener) {
        listeners.remove(listener);
    }


    private void notifyAllListeners() {
        if (loading) {
            return;
        }
        for (NativeAdListener listener : listeners) {
            listener.onAdLoaded();
        }
    }

    private boolean isExpired() {
        // Example: with 120000 ms, an ad loaded 130000 ms ago is expired, while one loaded 60000
        // ms ago is not.
        return System.currentTimeMillis() - lastLoadTime > refreshIntervalMillis;
    }

    public void refresh(Context context, boolean force) {
        if (loading) {
            return;
        }

        // Example: an ad is held, it is 60000 ms old and force is false, so nothing reloads and
        // autoRefresh becomes false. When a reload does happen, the old ad is destroyed before the
        // new request.
        if (isExpired() || force || nativeAd == null) {
            autoRefresh = true;
            if (nativeAd != null) {
                nativeAd.destroy();
            }
            nativeAd = null;
            load(context);
        } else {
            autoRefresh = false;
        }
    }


    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public boolean hasNativeAd() {
        return nativeAd != null;
    }

    public boolean needsRefresh() {
        return autoRefresh || loading;
    }

    public void load(Context context) {
        // Offline: listeners are told at once that there is no ad, and autoRefresh set to false
        // makes needsRefresh false, so views hide rather than wait.
        if (!AdsUtils.connectionChecker.isConnected(context)) {
            loading = false;
            lastLoadTime = System.currentTimeMillis();
            autoRefresh = false;
            notifyAllListeners();
            return;
        }
        loading = true;
        loadNativeAd(context);
    }

    public interface NativeAdListener {
        void onAdLoaded();
    }
}
