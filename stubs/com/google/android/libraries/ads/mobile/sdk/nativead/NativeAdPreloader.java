// Stand-in for the Next-Gen Google Mobile Ads SDK's NativeAdPreloader (the SDK is not served here): nothing is ever preloaded.
package com.google.android.libraries.ads.mobile.sdk.nativead;

import androidx.annotation.Nullable;

public final class NativeAdPreloader {
    private NativeAdPreloader() {
    }

    /** Always null: no ad is ever preloaded. */
    @Nullable
    public static NativeAdLoadResult pollAd(String preloadId) {
        return null;
    }
}
