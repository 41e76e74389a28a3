/*
 * Receives billing events: a purchased product's details, or a completed connection.
 */
package com.solvenor.logomaker.template;

import com.android.billingclient.api.ProductDetails;

public interface TemplateBillingCallback {
  void onPurchaseResult(ProductDetails purchase);

  void onConnected();
}
