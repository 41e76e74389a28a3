// Stand-in for Firebase Auth (not served here): one instance per app; signing in fails as it would offline.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseNetworkException;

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

    /** Nobody is signed in: sign-in never succeeds. */
    @Nullable
    public FirebaseUser getCurrentUser() {
        return null;
    }

    public Task<AuthResult> signInAnonymously() {
        return Tasks.forException(new FirebaseNetworkException("Firebase Auth is unavailable offline: cannot sign in"));
    }
}
