/*
 * Reacts to the end of a shown interstitial through static accessors on InterstitialAdManager,
 * reaching the manager and context through the InterstitialLoadCallback it was built with. On
 * dismissal it drops the held ad, records the time, tells the close listener and starts loading
 * the next ad. When showing fails, it drops the ad and tells the listener but loads nothing.
 */
package com.lanbenix.adsmodule;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * What a shown full-screen interstitial reports: its end releases the waiting caller, drops the ad
 * and loads the next one.
 */
class FullScreenCallback extends FullScreenContentCallback {
    private final InterstitialLoadCallback loadCallback;

    FullScreenCallback(InterstitialLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        InterstitialAdManager manager = loadCallback.adManager;
        InterstitialAdManager.setFullAd(manager, null);
        InterstitialAdManager.setLastShownTime(manager, System.currentTimeMillis());
        if (InterstitialAdManager.getCloseListener(manager) != null) {
            InterstitialAdManager.getCloseListener(manager).onAdClosed();
        }
        InterstitialAdManager.reloadFullAd(manager, loadCallback.context);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        Log.e(InterstitialAdManager.getTag(), "Admob failed to show fullscreen content." + adError);
        InterstitialAdManager manager = loadCallback.adManager;
        // After a failed show, no reload follows and the last-shown time stays as it was.
        InterstitialAdManager.setFullAd(manager, null);
        if (InterstitialAdManager.getCloseListener(manager) != null) {
            InterstitialAdManager.getCloseListener(manager).onAdClosed();
        }
    }
}
