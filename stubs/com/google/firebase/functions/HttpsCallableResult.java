// Stand-in for Firebase Functions (not served here): no call succeeds, so no result is created.
package com.google.firebase.functions;

public class HttpsCallableResult {
    private HttpsCallableResult() {
    }

    public Object getData() {
        return null;
    }
}
