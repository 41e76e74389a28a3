// Stand-in for Google UMP's ConsentForm (the SDK is not served here): only the dismissal listener.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
