package com.solvenor.logomaker.template

import app.editor.ui.TemplateCategoryFragment
import billing.BillingActivityLifecycle
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/**
 * Reports a category purchase as done only when, after the flow, the product or premium is
 * owned, whatever the billing result code.
 */
class PurchaseResultCallback(
    private val activity: ListCategoryTemplateActivity,
    private val productId: String,
    private val callback: TemplateCategoryFragment.PurchaseDoneListener
) : BillingActivityLifecycle.PurchaseListener {
    override fun onPurchaseResult(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (activity.isProductPurchased(productId) || activity.isPremiumUnlocked()) {
            callback.onPurchaseDone()
        }
    }

    override fun onPurchaseDismissed() {
    }
}
