/*
 * Holds one app-wide pair of AdMob interstitials, a regular ad in fullAd and a splash ad in
 * splashAd, and decides whether either may be shown right now. The regular ad is loaded by
 * loadFullAd with an InterstitialLoadCallback, which writes results back through the package-level
 * static accessors. The splash ad is loaded by preloadSplashAd, whose own inline callback sets the
 * fields directly. showInterstitial and showSplash check premium state, whether an ad is present
 * and the time since lastShownTime, then show either at once or after runWithDelay's loading
 * dialog. Any path that ends without showing calls the caller's onAdClosed. Each successful load
 * adds to loadedCount and each show adds to shownCount, and getShowRate divides the second by the
 * first.
 */
package com.lanbenix.adsmodule;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Manages interstitial ads (full-screen and splash) with configurable show intervals and delays.
 * Implements singleton pattern for global access.
 */
public class InterstitialAdManager {

    /**
     * Used in the splash show-failure log and returned by getTag for the other classes in this
     * package.
     */
    private static final String TAG = "p";
    /**
     * getInstance creates this on its first call without any locking, so all callers share one
     * manager and its ad fields.
     */
    private static InterstitialAdManager instance;

    /**
     * InterstitialLoadCallback sets this on a successful load and clears it on a failed load;
     * while it is non-null, loadFullAd and preloadFullAd start no new request.
     */
    private InterstitialAd fullAd;
    /**
     * Set by preloadSplashAd's callback and cleared when the splash ad is dismissed or fails to
     * show; while non-null it also stops loadFullAd from loading a regular ad.
     */
    private InterstitialAd splashAd;
    /**
     * Package-private so that InterstitialLoadCallback can read it directly; it is told about both
     * splash loads and regular loads.
     */
    SplashListener splashListener;
    /**
     * Stored only when a show is about to be attempted, so that the content callbacks can notify
     * the right caller after the ad closes.
     */
    private CloseListener closeListener;

    /**
     * Starts at 0, so the first interval check passes, because the current time minus 0 is far
     * above 20000.
     */
    private long lastShownTime = 0;
    /**
     * The interval is compared with a strict >, so an ad exactly 20000 ms after the last show is
     * still refused.
     */
    private long showIntervalMillis = 20000; // Default: 20 seconds between ads
    /**
     * A value of 0 makes runWithDelay skip the loading dialog and run the show synchronously.
     */
    private long delayMillis = 500; // Default: 500ms loading delay

    private boolean adLoadPending = false;
    private boolean splashShowing = false;
    /**
     * Incremented by both the splash and the regular load callbacks; together with shownCount it
     * forms the ratio returned by getShowRate.
     */
    private int loadedCount = 0;
    private int shownCount = 0;

    /**
     * Interface for listening to interstitial ad loading events.
     */
    public interface SplashListener {
        /**
         * Called when an interstitial ad has loaded.
         * @param loaded true if ad loaded successfully
         */
        void onSplashLoaded(boolean loaded);
    }

    /**
     * Interface for listening to ad close events.
     */
    public interface CloseListener {
        /**
         * Called when ad is closed by user.
         */
        void onAdClosed();
    }

    /**
     * Gets the singleton instance.
     * @return InterstitialAdManager instance
     */
    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    // Accessors used by the load and content callbacks of this package
    static CloseListener getCloseListener(InterstitialAdManager manager) {
        return manager.closeListener;
    }

    static int getLoadedCount(InterstitialAdManager manager) {
        return manager.loadedCount;
    }

    static InterstitialAd getFullAd(InterstitialAdManager manager) {
        return manager.fullAd;
    }

    static InterstitialAd getSplashAd(InterstitialAdManager manager) {
        return manager.splashAd;
    }

    static void setLoadedCount(InterstitialAdManager manager, int count) {
        manager.loadedCount = count;
    }

    static void setFullAd(InterstitialAdManager manager, InterstitialAd ad) {
        manager.fullAd = ad;
    }

    static void setSplashAd(InterstitialAdManager manager, InterstitialAd ad) {
        manager.splashAd = ad;
    }

    static void setSplashShowing(InterstitialAdManager manager, boolean showing) {
        manager.splashShowing = showing;
    }

    static void setLastShownTime(InterstitialAdManager manager, long time) {
        manager.lastShownTime = time;
    }

    /**
     * Goes through loadFullAdIfNeeded, so all the guards in loadFullAd still apply: a connection
     * is required, and neither a regular nor a splash ad may already be held.
     */
    static void reloadFullAd(InterstitialAdManager manager, Context context) {
        manager.loadFullAdIfNeeded(context);
    }

    /**
     * refreshShowRate discards the value from getShowRate, so this call returns nothing.
     */
    static void refreshShowRateFromStatic(InterstitialAdManager manager) {
        manager.refreshShowRate();
    }

    static String getTag() {
        return TAG;
    }

    /**
     * Nothing marks a request as being in flight, so calls made before the first result arrives
     * each start a load, and whichever callback finishes last sets fullAd.
     */
    private void loadFullAd(Context context) {
        if (!AdsUtils.connectionChecker.isConnected(context)) return;

        if (fullAd != null) return;

        // A loaded splash ad blocks the regular load, because showInterstitial can fall back to
        // the splash ad.
        if (splashAd != null) return;

        String adUnit = AdConfig.getAdId(context, AdConfig.AdUnit.FULL_ADMOB);

        // An empty ad unit from AdConfig means no request is made; fullAd is already null here,
        // because a held ad returned early above.
        if (adUnit.isEmpty()) {
            fullAd = null;
            return;
        }

        AdRequest request = new AdRequest.Builder().build();
        InterstitialAd.load(context, adUnit, request, new InterstitialLoadCallback(this, context));
    }

    /**
     * Loads a splash ad in the background.
     *
     * @param context the context to use for loading the ad
     */
    public void preloadSplashAd(Context context) {
        // Unlike preloadFullAd this checks neither AdConfig.isPremium nor an existing splash ad;
        // a later load replaces splashAd, and hasSplashAd still reports false while ads are
        // disabled.
        if (!AdsUtils.connectionChecker.isConnected(context)) return;

        String adUnit = AdConfig.getAdId(context, AdConfig.AdUnit.FULL_ADMOB_SPLASH);

        // An empty splash ad unit also drops any splash ad that is already loaded.
        if (adUnit.isEmpty()) {
            splashAd = null;
            return;
        }

        AdRequest request = new AdRequest.Builder().build();
        InterstitialAd.load(context, adUnit, request,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        loadedCount++;
                        splashAd = ad;
                        // The content callback is attached before splashListener is told, so the
                        // ad is ready to report dismissal if the listener shows it straight away.
                        splashAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // closeListener runs while splashAd is still set; only afterwards
                                // is the ad cleared and the time stamped.
                                if (closeListener != null) {
                                    closeListener.onAdClosed();
                                }

                                splashAd = null;
                                // Only a dismissal stamps lastShownTime; a failed show below
                                // leaves the interval clock unchanged.
                                lastShownTime = System.currentTimeMillis();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                Log.e(TAG, "Admob splash failed to show fullscreen content." + adError);
                                splashAd = null;
                                if (closeListener != null) {
                                    closeListener.onAdClosed();
                                }
                            }

                            @Override
                            public void onAdImpression() {
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                            }
                        });
                        if (splashListener !=  null){
                            splashListener.onSplashLoaded(true);
                        }
                        refreshShowRate();
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // A failed splash load notifies no listener, so splashListener only ever
                        // receives true.
                        splashAd = null;
                    }
                });
    }

    /**
     * Works through getInstance() rather than this; the two are the same object when the manager
     * was obtained from getInstance.
     */
    private void refreshShowRate(){
        getInstance().getShowRate();
    }

    /**
     * Sets the splash listener.
     * @param listener           SplashListener to set
     */
    public void setSplashListener(SplashListener listener) {
        this.splashListener = listener;
    }

    /**
     * Sets whether ad load is pending.
     * @param pending            true if ad load is pending
     */
    public void setAdLoadPending(boolean pending) {
        this.adLoadPending = pending;
    }

    /**
     * Sets the last shown time.
     * @param millis             last shown timestamp
     */
    public void setLastShownTimeValue(long millis) {
        this.lastShownTime = millis;
    }

    /**
     * Sets the delay before showing ad.
     * @param delayMillis        delay in milliseconds
     */
    public void setDelayMillis(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    /**
     * Sets the minimum interval between ad shows.
     * @param intervalMillis     interval in milliseconds
     */
    public void setShowIntervalMillis(long intervalMillis) {
        this.showIntervalMillis = intervalMillis;
    }

    /**
     * The regular ad is preferred over the splash ad. For example, with lastShownTime=100000,
     * now=115000 and an interval of 20000, the difference of 15000 is not > 20000, so onAdClosed
     * fires at once and nothing is shown.
     */
    public void showInterstitial(Activity activity, CloseListener listener) {
        if (hasLoadedAd()) {
            if (System.currentTimeMillis() - lastShownTime > showIntervalMillis) {
                closeListener = listener;
                if (fullAd != null) {
                    runWithDelay(activity, () -> showFullAd(activity, listener));
                } else {
                    if (splashAd != null) {
                        runWithDelay(activity, () -> showSplashAd(activity, listener));
                    } else {
                        listener.onAdClosed();
                    }
                }
            } else {
                listener.onAdClosed();
            }
        } else {
            // The caller continues immediately; a regular load is then started for next time,
            // unless the user is premium.
            listener.onAdClosed();
            if (!AdConfig.isPremium) {loadFullAdIfNeeded(activity);}
        }
    }

    private void runWithDelay(Context context, DelayedAction action) {
        // With no delay the action runs synchronously on the calling thread, before this method
        // returns.
        if (this.delayMillis == 0) {
            action.run();
            return;
        }
        LoadingDialog loadingDialog = new LoadingDialog(context);

        // If the dialog cannot be shown, the ad is attempted straight away with no delay.
        try {
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            action.run();
            return;
        }

        // new Handler() binds to the calling thread's Looper, so this method must be called on a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Hide dialog and show ad
                try {
                    // A failure to dismiss is swallowed so that the ad is still attempted
                    // afterwards.
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                action.run();
            }
        }, this.delayMillis);
    }


    /**
     * Uses only the splash ad. useDelay chooses between the dialog path and an immediate show() on
     * the calling thread.
     */
    public void showSplash(Activity activity, CloseListener listener, boolean useDelay) {
        if (hasSplashAd()) {
            if (System.currentTimeMillis() - lastShownTime > showIntervalMillis) {
                closeListener = listener;
                if (this.splashAd != null) {
                    if (useDelay) {
                        runWithDelay(activity, () -> showSplashAdDelayed(activity, listener));
                    } else {
                        // Both AdConfig.isPremium, checked through hasSplashAd, and
                        // AdsApplication.adsEnabled must allow ads before show() is called.
                        if (AdsApplication.adsEnabled){
                            try {
                                splashAd.show(activity);
                                // shownCount goes up as soon as show() returns without throwing,
                                // not when the user actually sees the ad.
                                shownCount++;
                                refreshShowRate();
                            } catch (Exception e) {
                                e.printStackTrace();
                                listener.onAdClosed();
                            }
                        } else {
                            listener.onAdClosed();
                        }
                    }
                } else {
                    listener.onAdClosed();
                }
            } else {
                listener.onAdClosed();
            }
        } else {
            listener.onAdClosed();
        }
    }


    /**
     * For example, loadedCount=4 and shownCount=3 gives 0.75; with no loads at all it returns 0
     * rather than dividing by zero.
     */
    public double getShowRate(){
        if(loadedCount>0){
            return (double)shownCount/loadedCount;
        }
        return 0;
    }

    /**
     * True only between 10 and 39 seconds after lastShownTime, with both ends excluded: 5 s gives
     * false, 20 s gives true and 39 s gives false.
     */
    public boolean isRecentlyShown() {
        long diff =  System.currentTimeMillis() - lastShownTime;
        return diff>10_000 && diff<39_000;
    }

    /**
     * Premium users always get false here, even when a splash ad is loaded.
     */
    public boolean hasSplashAd() {
        if (AdConfig.isPremium) {
            return false;
        }
        return splashAd != null;
    }

    public long getLastShownTime() {
        return lastShownTime;
    }

    public long getDelayMillis() {
        return this.delayMillis;
    }

    public long getShowIntervalMillis() {
        return this.showIntervalMillis;
    }

    /**
     * Preloads a full-screen ad in the background if not already loaded.
     * Does nothing if ads are disabled or a full-screen ad is already loaded.
     *
     * @param context the context to use for loading the ad
     */
    public void preloadFullAd(Context context) {
        if (AdConfig.isPremium) {
            return;
        }

        // Avoid loading if already ready
        if (this.fullAd != null) {
            return;
        }

        // Reset flag before loading
        adLoadPending = false;
        // preloadFullAd then relies on loadFullAd's connection and splash-ad guards.
        loadFullAdIfNeeded(context);
    }

    /**
     * Lets runWithDelay receive the deferred show calls as lambdas.
     */
    interface DelayedAction {
        void run();
    }

    /**
     * Returns whether a splash ad is marked as showing.
     */
    public boolean isSplashShowing() {
        return splashShowing;
    }

    /**
     * Runs after the delay, so adsEnabled is read at show time. If fullAd is null by then, the
     * resulting NullPointerException is caught and the listener is called.
     */
    private void showFullAd(Activity activity,
                            CloseListener listener) {
        if (AdsApplication.adsEnabled) {
            try {
                fullAd.show(activity);
                shownCount++;
                refreshShowRate();
            } catch (Exception e) {
                e.printStackTrace();
                listener.onAdClosed();
            }
        } else {
            listener.onAdClosed();
        }

    }

    private void showSplashAd(Activity activity,
                              CloseListener listener) {
        if (AdsApplication.adsEnabled) {
            try {
                splashAd.show(activity);
                shownCount++;
                refreshShowRate();
            } catch (Exception e) {
                e.printStackTrace();
                listener.onAdClosed();
            }
        } else {
            listener.onAdClosed();
        }

    }

    /**
     * Has the same body as showSplashAd; it is reached from showSplash when useDelay is true.
     */
    private void showSplashAdDelayed(Activity activity,
                                     CloseListener listener) {
        if (AdsApplication.adsEnabled) {
            try {
                splashAd.show(activity);
                shownCount++;
                refreshShowRate();
            } catch (Exception e) {
                e.printStackTrace();
                listener.onAdClosed();
            }
        } else {
            listener.onAdClosed();
        }

    }

    /**
     * Both show gates pass when either ad is held, unless the user is premium.
     */
    private boolean hasLoadedAd() {
        if (AdConfig.isPremium) {
            return false;
        }
        return fullAd != null || splashAd != null;
    }

    private void loadFullAdIfNeeded(Context context) {
        loadFullAd(context);
    }
}
