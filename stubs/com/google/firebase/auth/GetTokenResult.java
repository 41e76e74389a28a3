// Stand-in for Firebase Auth (not served here): no user exists, so no token result is created.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public class GetTokenResult {
    private GetTokenResult() {
    }

    @Nullable
    public String getToken() {
        return null;
    }
}
