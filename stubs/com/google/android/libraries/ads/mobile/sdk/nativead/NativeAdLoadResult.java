// Stand-in for the Next-Gen Google Mobile Ads SDK's NativeAdLoadResult (the SDK is not served here): the success case's ad.
package com.google.android.libraries.ads.mobile.sdk.nativead;

public abstract class NativeAdLoadResult {
    public abstract static class NativeAdSuccess extends NativeAdLoadResult {
        public abstract NativeAd getAd();
    }
}
