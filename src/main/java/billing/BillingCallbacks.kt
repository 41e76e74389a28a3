package billing

import com.android.billingclient.api.Purchase

/**
 * What a billing screen hands to its [BillingActivityLifecycle]: the product ids to load, and the
 * hooks the connection reports to.
 */
interface BillingCallbacks {
    fun getInAppProductIds(): List<String>

    fun getSubscriptionProductIds(): List<String>

    /** Called once the billing manager exists: the screen adds it to its lifecycle here. */
    fun onLifecycleReady() {}

    /** The client reconnects after the service disconnected. */
    fun onBillingConnecting() {}

    /** The connection is set up and the product details are loaded. */
    fun onBillingSetupFinished() {}

    fun onBillingServiceDisconnected() {}

    fun onPurchasesUpdated(purchases: List<Purchase>) {}

    fun onPurchaseCancelled() {}

    fun onBillingError(responseCode: Int, debugMessage: String) {}
}
