package com.lanbenix.adsmodule

/**
 * The ads module's settings: premium users see no ads.
 */
object AdsConfig {
    @JvmField
    var isPremium = false
}
