/*
 * Receives the result of a regular interstitial load started by InterstitialAdManager.loadFullAd
 * and writes it back through the manager's package-level static accessors.
 */
package com.lanbenix.adsmodule;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    final Context context;
    final InterstitialAdManager adManager;
    
    InterstitialLoadCallback(InterstitialAdManager adManager, Context context) {
        this.adManager = adManager;
        this.context = context;
    }
    
    @Override
    public void onAdLoaded(@NonNull InterstitialAd ad) {
        // Counts the load, stores the ad and attaches its FullScreenCallback, all before
        // splashListener is told, so a listener that shows the ad at once finds it fully set up.
        InterstitialAdManager.setLoadedCount(adManager, InterstitialAdManager.getLoadedCount(adManager) + 1);
        InterstitialAdManager.setFullAd(adManager, ad);
        InterstitialAdManager.getFullAd(adManager).setFullScreenContentCallback(new FullScreenCallback(this));
        
        if (adManager.splashListener != null) {
            adManager.splashListener.onSplashLoaded(true);
        }
        InterstitialAdManager.refreshShowRateFromStatic(adManager);
    }
    
    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // A failed load only clears fullAd; no listener is told and no retry is started here.
        InterstitialAdManager.setFullAd(adManager, null);
    }
}
