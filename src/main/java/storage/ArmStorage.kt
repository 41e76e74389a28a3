/*
 * Keeps one string, the experiment arm, in a private SharedPreferences file. Callers get the
 * preferences from preferences, then read the arm (null until it is first written) or write it
 * with apply, which updates memory at once and saves to disk later.
 */
package storage

import android.content.Context
import android.content.SharedPreferences

/**
 * Where the experiment arm this install is locked into is kept.
 */
object ArmStorage {
    private const val PREFS_NAME = "galbedor"
    private const val KEY_ARM = "direct_weekly_arm"

    fun preferences(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun readArm(prefs: SharedPreferences): String? = prefs.getString(KEY_ARM, null)

    fun writeArm(prefs: SharedPreferences, value: String) {
        prefs.edit().putString(KEY_ARM, value).apply()
    }
}
