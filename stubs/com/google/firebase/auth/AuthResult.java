// Stand-in for Firebase Auth (not served here): no sign-in succeeds, so no result is created.
package com.google.firebase.auth;

public interface AuthResult {
}
