/*
 * Wraps the User Messaging Platform consent information. gatherConsent refreshes the consent
 * status, shows the consent form when the platform requires one, and reports back through
 * ConsentCallback. requestConsent sends both an update failure and the form result into one error
 * listener. handleConsentFormResult turns that into onAdsAllowed when ads may be requested,
 * followed by onConsentFlowFinished. The other public methods read the cached status so callers
 * can decide whether to load ads or offer privacy options.
 */
package com.lanbenix.adsmodule;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentManager {

    private static final String TAG = "GMAConsentManager";

    private static ConsentManager instance;

    /**
     * Obtained once from the platform in the constructor; all status queries read it.
     */
    private final ConsentInformation consentInformation;

    private ConsentManager(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    private void requestConsent(Activity activity, String deviceId, ConsentErrorListener formError) {
        ConsentDebugSettings debugSettings;
        // A non-empty hashed device id forces the EEA debug geography for that test device so the
        // form appears during testing; otherwise default debug settings are used.
        if (deviceId != null && !deviceId.isEmpty()) {
            debugSettings = new ConsentDebugSettings.Builder(activity)
                    .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                    .addTestDeviceHashedId(deviceId)
                    .build();
        } else {
            debugSettings =
                    new ConsentDebugSettings.Builder(activity)
                            .build();
        }
        ConsentRequestParameters paramsBuilder =
                new ConsentRequestParameters.Builder().setConsentDebugSettings(debugSettings).build();
        // On success, the form is loaded and shown only if required, and its dismissal error may
        // be null. On failure, the error goes to the same listener.
        consentInformation.requestConsentInfoUpdate(activity, paramsBuilder,
                () -> {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, (FormError error) -> formError.onConsentError(error));
                }, (FormError error) -> formError.onConsentError(error));

    }

    /**
     * The first context builds the instance; contexts passed on later calls are ignored.
     */
    public static ConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentManager(context);
        }
        return instance;
    }


    /**
     * An error is only logged. The flow still completes: onConsentFlowFinished is always called,
     * preceded by onAdsAllowed when ads are permitted.
     */
    private void handleConsentFormResult(ConsentCallback callback, FormError error) {
        if (error != null) {
            // Consent gathering failed.
            Log.w(TAG, String.format("%s: %s", error.getErrorCode(), error.getMessage()));
        }

        // Consent has been gathered.
        if (canRequestAds()) {
            callback.onAdsAllowed();
        }
        callback.onConsentFlowFinished();
    }

    public boolean canProceed() {
        // Returns false only when ads cannot be requested and a consent form is available, meaning
        // the user still has a form to answer.
        if (canRequestAds() || (!canRequestAds() && !isConsentFormAvailable())) {
            return true;
        }
        return false;
    }


    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    public void gatherConsent(Activity activity, String deviceId, @NonNull ConsentCallback callback) {
        requestConsent(activity, deviceId, (FormError error) -> {
            handleConsentFormResult(callback, error);
        });
        // Uses the status cached from an earlier session before the update finishes. onAdsAllowed
        // can therefore arrive here as well as from handleConsentFormResult.
        if (canRequestAds()) {
            callback.onAdsAllowed();
        }
    }

    public boolean isConsentFormAvailable() {
        return consentInformation.isConsentFormAvailable();
    }

    public boolean isPrivacyOptionsRequired() {
        // Any other status, including one not yet known, returns false.
        return (consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED);
    }

    public void showPrivacyOptions(Activity activity, ConsentForm.OnConsentFormDismissedListener formDismissedListener) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, formDismissedListener);
    }

    public interface ConsentErrorListener {
        void onConsentError(FormError formError);
    }

    public interface ConsentCallback {
        void onConsentFlowFinished();

        void onAdsAllowed();
    }

}
