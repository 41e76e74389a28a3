/*
 * Fetches Firebase Remote Config and copies the results into app state: the ad delay, the cloud
 * template version, the exit-ad and discount flags, and the template unlock mode.
 * fetchRemoteConfig must run before these values change. Until a fetch succeeds, both flags stay
 * false, so shouldShowProDiscount returns false.
 */
package app.common2

import android.app.Activity
import com.lanbenix.adsmodule.InterstitialAdManager
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.solvenor.three.logomaker.R

object RemoteConfigUtil {
    val TAG = "RemoteConfigUtil"

    const val unlockTemplateKey = "threelogo_unlock_template"
    var isShowAdsOnExit = false
    var isShowDiscount = false

    fun fetchRemoteConfig(activity: Activity) {
        // A fetch within 3600 seconds (one hour) of the last one reuses cached values.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
        try {
            // Firebase is initialized on demand so that getInstance does not fail when no
            // FirebaseApp exists.
            if (FirebaseApp.getApps(activity).isEmpty()) {
                FirebaseApp.initializeApp(activity)
            }
            val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
            mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
            // Because the listener is bound to the activity, it is removed when the activity
            // stops.
            mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(activity) { task: Task<Boolean?> ->
                    onFetchComplete(
                        mFirebaseRemoteConfig,
                        activity,
                        task
                    )
                }
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }

    private fun onFetchComplete(
        remoteConfig: FirebaseRemoteConfig,
        activity: Activity,
        task: Task<Boolean?>
    ) {
        // A failed fetch changes nothing, so the fields keep their earlier values.
        if (task.isSuccessful) {
            // read but not used
            remoteConfig.getLong("threelogo_time_show_ads")
            val timeShowDialog = remoteConfig.getLong("threelogo_time_show_dialog")

            val templateVersion = remoteConfig.getLong("logo_3d_template_version")
            // The Long is narrowed with toInt, which keeps only its low 32 bits.
            CloudTemplateLoader.getInstance(activity).version = templateVersion.toInt()

            InterstitialAdManager.getInstance().setDelayMillis(timeShowDialog)

            isShowAdsOnExit = remoteConfig.getBoolean("threelogo_show_ads_exit_v28")
            isShowDiscount = remoteConfig.getBoolean("show_discount_2024")

            val unlockTemplateMode = remoteConfig.getString(unlockTemplateKey)
            AppPrefs.getInstance(activity).setUnlockTemplateMode(UnlockTemplateMode.fromValue(unlockTemplateMode))
        }
    }
}
