// Stand-in for Firebase Functions (not served here): every call fails as it would offline.
package com.google.firebase.functions;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public class FirebaseFunctions {
    private static final Map<String, FirebaseFunctions> INSTANCES = new HashMap<>();

    private FirebaseFunctions() {
    }

    public static synchronized FirebaseFunctions getInstance(FirebaseApp app, String regionOrCustomDomain) {
        String key = app.getName() + "|" + regionOrCustomDomain;
        FirebaseFunctions instance = INSTANCES.get(key);
        if (instance == null) {
            instance = new FirebaseFunctions();
            INSTANCES.put(key, instance);
        }
        return instance;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(name);
    }
}
