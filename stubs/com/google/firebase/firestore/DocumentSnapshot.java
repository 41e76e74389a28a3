// Stand-in for Firebase Firestore (not served here): no document is ever read, so none is created.
package com.google.firebase.firestore;

import androidx.annotation.Nullable;

public class DocumentSnapshot {
    private DocumentSnapshot() {
    }

    @Nullable
    public String getString(String field) {
        return null;
    }
}
