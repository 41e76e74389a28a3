/*
 * Loads and shows a single rewarded ad through Google Mobile Ads. loadAd requests an ad when
 * online and not already loading. On success it installs a full-screen callback that reports to
 * whichever RewardedCallback the latest show call stored. show displays the ad only when isReady
 * is true and delivers the reward through onRewardedVideoCompleted; dismissal or failure clears
 * the ad so that a new loadAd is needed. showAfterDelay can cover a wait with a loading dialog
 * before running an action.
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
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedAdManager {
    private static final String TAG = "b0";
    private static RewardedAdManager instance;
    private RewardedAd rewardedAd;
    /**
     * Replaced by each show call and read later by the full-screen callback, so it belongs to the
     * most recent caller.
     */
    private RewardedCallback callback;
    /**
     * Used as the dialog duration in showAfterDelay; a value of 0 runs the action immediately.
     */
    private long retryDelayMillis = 2000;
    private boolean loading = false;

    public static RewardedAdManager getInstance() {
        if (instance == null) {
            instance = new RewardedAdManager();
        }
        return instance;
    }

    private void showAfterDelay(Context context, InterstitialAdManager.DelayedAction action) {
        if (retryDelayMillis == 0) {
            action.run();
        } else {
            LoadingDialog loadingDialog = new LoadingDialog(context);
            try {
                // If the dialog cannot be shown, the action still runs, at once.
                loadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
                action.run();
                return;
            }
            // The no-argument Handler posts to the calling thread's looper, so this has to be
            // called from a thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        loadingDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    action.run();
                }
            }, retryDelayMillis);
        }
    }


    public boolean isReady() {
        // Premium users are never shown a rewarded ad, even when one is loaded.
        return !AdConfig.isPremium && rewardedAd != null;
    }

    public void preload(Context context, boolean isEnabled) {
        if (isEnabled) {
            loadAd(context);
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAd(Context context) {
        // A second call while a request is pending returns here, so only one load runs at a time.
        if (!AdsUtils.connectionChecker.isConnected(context) || loading) return;
        loading = true;
        RewardedAd.load(context, AdConfig.getRewardedAdUnitId(context), new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                rewardedAd = null;
                loading = false;
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                loading = false;
                rewardedAd = ad;
                // Installed at load time, so it reads the callback field when each event fires
                // rather than capturing a particular caller.
                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        if (callback != null) {
                            callback.onAdClosed();
                        }
                        rewardedAd = null;
                        // Shares the last-shown time with InterstitialAdManager, so that manager's
                        // show interval also counts rewarded ads.
                        InterstitialAdManager.getInstance().setLastShownTimeValue(System.currentTimeMillis());
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // Called when ad fails to show.
                        Log.e(TAG, "RewardedAd failed to show fullscreen content." + adError);
                        // Also cleared on failure; the callback's default onAdFailedToShow
                        // releases the caller as if the ad had closed.
                        rewardedAd = null;
                        if (callback != null) {
                            callback.onAdFailedToShow();
                        }
                    }

                    @Override
                    public void onAdImpression() {
                        // Called when an impression is recorded for an ad.
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                    }
                });
            }
        });
    }

    public void show(Activity activity, RewardedCallback callback) {
        this.callback = callback;
        // When not ready, nothing is shown and no callback method is called, although the callback
        // is still stored.
        if (isReady()) {
            // The reward listener fires when the user earns the reward, separately from
            // onAdClosed, which follows on dismissal.
            rewardedAd.show(activity, rewardItem -> {
                if (callback != null) {
                    callback.onRewardedVideoCompleted();
                }
            });
        }
    }

    public interface RewardedCallback {
        void onRewardedVideoCompleted();

        void onAdClosed();

        /**
         * The ad could not be shown. By default the caller is released as on close.
         */
        default void onAdFailedToShow() {
            onAdClosed();
        }
    }

    enum LoadState {
        NONE,
        LOADING,
        LOADED,
        LOAD_FAILED
    }
}
