/*
 * Offers the pro discount only when the remote flag is on, the user is not premium, the
 * "pro_yearly_discount_2" product is loaded, and the activity is still alive.
 */
package app.common2

import androidx.appcompat.app.AppCompatActivity
import com.lanbenix.adsmodule.AdConfig
import com.lanbenix.billing.ProductDetailsHolder

fun AppCompatActivity.shouldShowProDiscount(): Boolean {
    if (RemoteConfigUtil.isShowDiscount && !AdConfig.isPremium && ProductDetailsHolder.productDetailsMap
            .isNotEmpty() && ProductDetailsHolder.productDetailsMap
            .containsKey("pro_yearly_discount_2") && !isFinishing && !isDestroyed
    ) {
        return true
    } else {
        return false
    }
}
