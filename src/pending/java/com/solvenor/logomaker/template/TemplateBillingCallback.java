package com.solvenor.logomaker.template;

import com.android.billingclient.api.z_2;

/**
 * A purchase result and a billing connection notice for template screens.
 */
public interface TemplateBillingCallback {
  void onPurchaseResult(z_2 purchase);

  void onConnected();
}
