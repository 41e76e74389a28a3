// Stand-in for Firebase Firestore (not served here): remove() stops a pending callback.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
