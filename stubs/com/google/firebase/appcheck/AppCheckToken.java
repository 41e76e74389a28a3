// Stand-in for Firebase App Check (not served here): no token is ever issued.
package com.google.firebase.appcheck;

public abstract class AppCheckToken {
    public abstract String getToken();
}
