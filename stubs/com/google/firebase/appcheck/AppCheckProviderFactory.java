// Stand-in for Firebase App Check (not served here): the provider factory type that gets installed.
package com.google.firebase.appcheck;

public interface AppCheckProviderFactory {
}
