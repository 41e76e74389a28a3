// Stand-in for Google UMP's ConsentDebugSettings (the SDK is not served here): nothing reads the settings.
package com.google.android.ump;

import android.content.Context;

public final class ConsentDebugSettings {
    private ConsentDebugSettings() {
    }

    public enum DebugGeography {
        DEBUG_GEOGRAPHY_EEA
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public Builder setDebugGeography(DebugGeography geography) {
            return this;
        }

        public Builder addTestDeviceHashedId(String hashedId) {
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
