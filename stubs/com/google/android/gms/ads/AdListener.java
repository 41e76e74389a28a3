// Stand-in for Google Mobile Ads' AdListener (the SDK is not served here): hears the failed native loads.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
