// Stand-in for Firebase Firestore (not served here): a snapshot listener gets UNAVAILABLE, as offline.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public class DocumentReference {
    private final String path;

    DocumentReference(String path) {
        this.path = path;
    }

    /** The error arrives once, on the main thread, unless the registration is removed first. */
    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        AtomicBoolean removed = new AtomicBoolean();
        FirebaseFirestoreException error = new FirebaseFirestoreException(
                "Firestore is unavailable offline: cannot listen to " + path,
                FirebaseFirestoreException.Code.UNAVAILABLE);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!removed.get()) {
                listener.onEvent(null, error);
            }
        });
        return () -> removed.set(true);
    }
}
