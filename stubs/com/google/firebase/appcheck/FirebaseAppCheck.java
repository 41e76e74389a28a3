// Stand-in for Firebase App Check (not served here): no token can be had offline.
package com.google.firebase.appcheck;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAppCheck {
    private static final String TAG = "FirebaseAppCheck";
    private static final Map<String, FirebaseAppCheck> INSTANCES = new HashMap<>();

    private final String appName;

    private FirebaseAppCheck(String appName) {
        this.appName = appName;
    }

    public static synchronized FirebaseAppCheck getInstance(FirebaseApp app) {
        FirebaseAppCheck instance = INSTANCES.get(app.getName());
        if (instance == null) {
            instance = new FirebaseAppCheck(app.getName());
            INSTANCES.put(app.getName(), instance);
        }
        return instance;
    }

    /** Takes the factory; the token it would fetch cannot be had offline, which is only logged. */
    public void installAppCheckProviderFactory(AppCheckProviderFactory factory) {
        Log.w(TAG, "App Check is unavailable offline: no token for app " + appName);
    }

    public Task<AppCheckToken> getAppCheckToken(boolean forceRefresh) {
        return Tasks.forException(new FirebaseException(
                "App Check is unavailable offline: no token for app " + appName));
    }
}
