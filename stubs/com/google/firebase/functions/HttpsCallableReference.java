// Stand-in for Firebase Functions (not served here): every call fails with UNAVAILABLE, as offline.
package com.google.firebase.functions;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class HttpsCallableReference {
    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    public Task<HttpsCallableResult> call(@Nullable Object data) {
        return Tasks.forException(new FirebaseFunctionsException(
                "Cloud Functions are unavailable offline: cannot call " + name,
                FirebaseFunctionsException.Code.UNAVAILABLE));
    }
}
