package com.lanbenix.adsmodule;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Helpers of the ads module.
 */
public final class AdsUtils {
    public static final ConnectionChecker connectionChecker = new ConnectionChecker();

    private AdsUtils() {
    }

    /**
     * Whether ads can reach their network.
     */
    public static final class ConnectionChecker {
        public boolean isConnected(Context context) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
            return network != null && network.isConnected();
        }

        /** Ads are blocked while there is no connection. */
        public boolean isBlocked(Context context) {
            return !isConnected(context);
        }
    }
}
