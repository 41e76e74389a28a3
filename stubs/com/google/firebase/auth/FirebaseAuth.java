// Stand-in for Firebase Auth (not served here): one instance per app; nothing here signs in.
package com.google.firebase.auth;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {
    private static final Map<String, FirebaseAuth> INSTANCES = new HashMap<>();

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        FirebaseAuth instance = INSTANCES.get(app.getName());
        if (instance == null) {
            instance = new FirebaseAuth();
            INSTANCES.put(app.getName(), instance);
        }
        return instance;
    }
}
