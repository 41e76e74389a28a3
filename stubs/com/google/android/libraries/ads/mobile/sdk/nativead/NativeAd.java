// Stand-in for the Next-Gen Google Mobile Ads SDK's NativeAd (the SDK is not served here): an ad that can be destroyed; none ever loads.
package com.google.android.libraries.ads.mobile.sdk.nativead;

public interface NativeAd {
    void destroy();
}
