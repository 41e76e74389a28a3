package com.solvenor.logomaker.template;

import com.android.billingclient.api.l0_2;

/**
 * Receives either the outcome of a billing request or a lost connection.
 */
public interface BillingListener {
    void onResult(l0_2 result);
    void onDisconnected();
}
