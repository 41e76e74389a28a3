// Stand-in for Google Mobile Ads' LoadAdError (the SDK is not served here): the error every load reports.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
