package app.common2

import androidx.appcompat.app.AppCompatActivity
import billing.PurchaseManager
import com.lanbenix.adsmodule.AdsConfig

/**
 * True only when the discount flag is on, the user is not premium, "pro_yearly_discount_2" is
 * active and the activity is still alive.
 */
fun AppCompatActivity.shouldShowProDiscount(): Boolean {
    if (RemoteConfigUtil.isShowDiscount && !AdsConfig.isPremium && PurchaseManager.activeProducts()
            .isNotEmpty() && PurchaseManager.activeProducts()
            .containsKey("pro_yearly_discount_2") && !isFinishing && !isDestroyed
    ) {
        return true
    } else {
        return false
    }
}
