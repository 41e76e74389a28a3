/*
 * Keeps one app-open ad for the process. loadAd fetches it in the background, and showAd displays
 * it over an activity; once the ad is dismissed or fails, showAd clears it and fetches the next
 * one. The loading, showing and appOpenAd fields together decide whether a load may start and
 * whether a show may go ahead. Showing is also held back by the splash state and by the last-shown
 * time kept in InterstitialAdManager. Every exit from showAd except the first guard reports to the
 * close listener so the caller can continue.
 */
package com.lanbenix.adsmodule;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.activity.TTBaseActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenAdManager {
    /**
     * Created lazily on the first getInstance call and shared by all callers.
     */
    private static AppOpenAdManager instance;

    /**
     * Set just before show and cleared by either full-screen callback; while it is true, further
     * showAd calls return at once.
     */
    public boolean showing = false;
    private AppOpenAd appOpenAd;
    private static final String TAG = "d";
    private boolean loading = false;
    private long loadTime = 0;

    public static AppOpenAdManager getInstance() {
        if (instance == null) {
            instance = new AppOpenAdManager();
        }
        return instance;
    }

    private void loadAdUnit(Context context) {
        // An empty unit id for the slot means no request is made.
        String adUnitId = AdConfig.getAppOpenAdUnitId(context, AdConfig.AppOpenAdSlot.OPEN_ADMOB);
        if (!adUnitId.isEmpty()) {
            loadAd(context, adUnitId);
        }
    }

    private void loadAd(Context context, String adUnitId) {
        // Do not load ad if there is an unused ad or one is already loading.
        if (!AdsUtils.connectionChecker.isConnected(context) || loading || isAvailable() || adUnitId.isEmpty()) return;

        loading = true;

        AppOpenAd.load(context, adUnitId, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                super.onAdLoaded(ad);
                appOpenAd = ad;
                loading = false;
                // The load moment in epoch milliseconds, read by wasLoadedWithinHours.
                loadTime = (new Date()).getTime();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                loading = false;
            }
        });
    }

    // True while the ad was loaded less than the given number of hours ago
    private boolean wasLoadedWithinHours(long hours) {
        long dateDifference = (new Date()).getTime() - loadTime;
        long numMilliSecondsPerHour = 3600000;
        // Example: an ad loaded 2 hours ago with hours = 4 gives 7,200,000 < 14,400,000, so the
        // result is true.
        return (dateDifference < (numMilliSecondsPerHour * hours));
    }

    public void preload(Context context) {
        // Drops any held ad so that isAvailable is false and the load below is not blocked, giving
        // a new ad for the next show.
        if (appOpenAd != null) {
            appOpenAd = null;
        }
        loadAdUnit(context);
    }

    public boolean isAvailable() {
        return appOpenAd != null;
    }

    public void showAd(Activity context, InterstitialAdManager.CloseListener closeListener) {
        // Returns without calling closeListener, so the caller gets no callback in this case.
        if (showing || InterstitialAdManager.getInstance().isSplashShowing())
            return; // khong show ads khi dang show roi hoac dang o trang splash

        if (AdsUtils.connectionChecker.isBlocked(context) || context instanceof TTBaseActivity) {
            if (closeListener != null) {
                closeListener.onAdClosed();
            } // khong show ads gi ca
            return;
        }
        // Skip the ad if the interval since the last shown ad is too short

        if (System.currentTimeMillis() - InterstitialAdManager.getInstance().getLastShownTime() < InterstitialAdManager.getInstance().getShowIntervalMillis()) {
            if (closeListener != null) {
                closeListener.onAdClosed();
            } // khong show ads gi ca
            return;
        }


        // No ad yet: the caller is released now and a load starts for the next showAd.
        if (appOpenAd == null) {
            if (closeListener != null) {
                closeListener.onAdClosed();
            }
            loadAdUnit(context);
            return;
        }

        // Attached before show so that dismissal and failure both reset the state and trigger a
        // reload.
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                appOpenAd = null;
                showing = false;
                if (closeListener != null) {
                    closeListener.onAdClosed();
                }
                loadAdUnit(context);
                // Only a completed show stamps the shared last-shown time; a failed show, handled
                // in the next callback, leaves the interval untouched.
                InterstitialAdManager.getInstance().setLastShownTimeValue(System.currentTimeMillis());
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                appOpenAd = null;
                showing = false;
                if (closeListener != null) {
                    closeListener.onAdClosed();
                }
                loadAdUnit(context);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
            }
        });
        // For premium users the callback is installed but nothing is displayed, and the listener
        // is called directly; the held ad stays for later.
        if (!AdConfig.isPremium) {
            showing = true;
            appOpenAd.show(context);
        }
        else {
            if (closeListener != null) {
                closeListener.onAdClosed();
            }
        }

    }
}
