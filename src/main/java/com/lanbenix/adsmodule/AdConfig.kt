package com.lanbenix.adsmodule

import android.content.Context
import com.solvenor.three.logomaker.R

/**
 * The ads module's settings: the ad units of each slot, and the premium flag that turns ads off.
 */
object AdConfig {
    @JvmField
    var isPremium = false

    enum class AdUnit { FULL_ADMOB, FULL_ADMOB_SPLASH }

    enum class NativeAdSlot { NATIVE_ADMOB, SMALL_NATIVE_ADMOB }

    enum class AppOpenAdSlot { OPEN_ADMOB }

    @JvmStatic
    fun getAdId(context: Context, unit: AdUnit): String = context.getString(R.string.ad_unit_interstitial)

    @JvmStatic
    fun getNativeAdUnitId(context: Context, slot: NativeAdSlot): String = context.getString(R.string.ad_unit_native)

    @JvmStatic
    fun getAppOpenAdUnitId(context: Context, slot: AppOpenAdSlot): String = context.getString(R.string.ad_unit_app_open)

    @JvmStatic
    fun getRewardedAdUnitId(context: Context): String = context.getString(R.string.ad_unit_rewarded)
}
