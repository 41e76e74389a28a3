/*
 * Callback for receiving a billing product's details or a disconnection notice.
 */
package com.solvenor.logomaker.template;

import com.android.billingclient.api.ProductDetails;

public interface BillingListener {
    void onResult(ProductDetails result);
    void onDisconnected();
}
