// Stand-in for Firebase Firestore (not served here): every read fails as it would offline.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static final Map<String, FirebaseFirestore> INSTANCES = new HashMap<>();

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance(FirebaseApp app) {
        FirebaseFirestore instance = INSTANCES.get(app.getName());
        if (instance == null) {
            instance = new FirebaseFirestore();
            INSTANCES.put(app.getName(), instance);
        }
        return instance;
    }

    /**
     * Any path passes here, unlike Firestore, which rejects a collection path with an even number
     * of segments.
     */
    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }
}
