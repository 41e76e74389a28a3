package com.solvenor.logomaker.ui.purchase

import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import app.billing.everythingSkus
import app.billing.subscriptionSkus
import app.billing.ui.ProFeatureItem
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.lanbenix.adsmodule.AdConfig
import com.lanbenix.billing.ui.DualWeeklyPurchaseActivity
import com.solvenor.three.logomaker.R
import app.common2.AppPrefs

/**
 * Pro Upgrade purchase activity with weekly prices
 */
class ProPurchaseActivity : DualWeeklyPurchaseActivity() {

    /**
     * Enabled from the start and does nothing, so back presses never close this screen.
     */
    private val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back navigation is disabled on this screen
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this activity's lifecycle, so the callback is removed when it is destroyed.
        onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun createPurchaseAdapters(): List<ProFeatureItem> {
        return listOf(
            ProFeatureItem(
                iconRes = 0,
                textRes = 0,
                useCheckedIcon = false,
            ),
            ProFeatureItem(
                iconRes = R.drawable.ic_compare_4,
                textRes = R.string.text_compare_1,
                useCheckedIcon = true,
            ),
            ProFeatureItem(
                iconRes = R.drawable.ic_compare_4,
                textRes = R.string.text_compare_2,
                useCheckedIcon = true,
            ),
            ProFeatureItem(
                iconRes = R.drawable.ic_compare_4,
                textRes = R.string.text_compare_3,
                useCheckedIcon = false,
            ),
            ProFeatureItem(
                iconRes = R.drawable.ic_compare_4,
                textRes = R.string.text_compare_6,
                useCheckedIcon = false,
            ),
            ProFeatureItem(
                iconRes = R.drawable.ic_compare_4,
                textRes = R.string.text_compare_5,
                useCheckedIcon = false,
            ),
        )
    }

    /**
     * Subscription SKUs are passed as the extra ids, and the get-everything SKU as the extra in-app id.
     */
    override fun getExtraIds(): List<String> {
        return subscriptionSkus
    }

    override fun getExtraInAppIds(): List<String> {
        return everythingSkus
    }

    override fun onPurchaseSuccess() {
    }

    /**
     * Every purchase error shows the store's debug message and closes the screen.
     */
    override fun onPurchaseError(responseCode: Int, debugMessage: String) {
        Toast.makeText(this, debugMessage, Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun onPurchaseResult(
        billingResult: BillingResult,
        purchases: List<Purchase>?,
    ) {
        // Ownership is re-checked instead of reading purchases, so results that leave nothing
        // owned keep the screen open.
        if (isAnyProductOwned()) {
            // finish() does not return early, so the premium flags below are still set.
            finish()
            AdConfig.isPremium = true
            AppPrefs.setAdsInitAssetsPremiumVersion(this, true)
            Toast.makeText(this, R.string.you_are_premium_now, Toast.LENGTH_SHORT).show()
        }
    }
}
