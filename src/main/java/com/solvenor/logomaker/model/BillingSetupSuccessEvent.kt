package com.solvenor.logomaker.model

/**
 * Published when the weekly offer's price and trial are known, so an open purchase sheet can show
 * them.
 */
data class BillingSetupSuccessEvent(val purchaseInfo: PurchaseInfo)
