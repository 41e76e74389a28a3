/*
 * Checks and applies redeem codes against a label-to-hash map read from Firebase Remote Config,
 * counting that map only when its value came from the remote source. The entered code, a failure
 * count and a lock-until time persist in shared preferences. isRedeemed hashes the stored code and
 * looks for that hash among the map's values. redeem honors any active lock, tries the current
 * map, and only on a miss fetches and activates Remote Config and tries again before recording a
 * failure. Every outcome is logged to Firebase Analytics and then passed to the callback.
 */
package redeem

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.common2.PreferenceHelper

object RedeemCode {

    private const val TAG = "RedeemCode"

    private const val HASHES_KEY = "bl_redeem_code_hashes"

    private const val CODE_KEY = "bl_redeem_code"

    private const val FAIL_COUNT_KEY = "bl_redeem_fail_count"

    private const val LOCK_UNTIL_KEY = "bl_redeem_lock_until"

    private const val FETCH_INTERVAL = 60L


    /**
     * Holds the raw string that hashes was parsed from, so getValidHashes parses again only when
     * that string changes.
     */
    @Volatile
    private var lastHashesRaw: String? = null

    @Volatile
    private var hashes: Map<String, String> = emptyMap()

    /**
     * Pairs the last stored code with its hash, so isRedeemed skips recomputing while the stored
     * code stays the same.
     */
    @Volatile
    private var cachedCode: Pair<String, String>? = null


    @JvmStatic
    fun isRedeemed(context: Context): Boolean {

        val prefs = getPrefs(context)
        val currentCode = prefs.getString(CODE_KEY, null)

        if (currentCode.isNullOrEmpty()) return false

        // The cached hash is reused only when it belongs to the current code; otherwise a new hash
        // is computed and cached.
        val currentHash = cachedCode
            ?.takeIf { it.first == currentCode }
            ?.second
            ?: RedeemCodeCore.computeHash(context.packageName, currentCode)
                .also { cachedCode = currentCode to it }

        return getValidHashes().values.contains(currentHash)
    }


    @JvmStatic
    fun redeem(context: Context, code: String, callback: RedeemCallback) {

        // The completion listener below captures this application context rather than the caller's
        // context.
        val appContext = context.applicationContext

        val lockRemaining = getLockRemainingMs(appContext)

        // While locked, no check is made and the failure count stays as it is.
        if (lockRemaining > 0L) {
            logResult(appContext, RedeemResult.Locked(lockRemaining), null, callback)
            return
        }

        // Tries the already active values first, so a valid code succeeds without a network fetch.
        if (tryRedeem(appContext, code, callback)) {
            return
        }

        val remoteConfig = try {
            FirebaseRemoteConfig.getInstance()
        } catch (e: Exception) {
            Log.w(TAG, "Firebase Remote Config not available", e)
            recordFailure(appContext, callback)
            return
        }

        // Even when fetch or activate fails, the listener still tries again with whatever values
        // are active, and a miss then goes to recordFailure.
        remoteConfig.fetch(FETCH_INTERVAL)
            .continueWithTask { remoteConfig.activate() }
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Log.w(TAG, "Remote Config refresh failed", task.exception)
                }
                if (!tryRedeem(appContext, code, callback)) {
                    recordFailure(appContext, callback)
                }
            }
    }


    @JvmStatic
    fun getLockRemainingMs(context: Context): Long {
        val prefs = getPrefs(context)
        val lockUntil = prefs.getLong(LOCK_UNTIL_KEY, 0L)
        return RedeemCodeCore.clampCooldown(lockUntil, System.currentTimeMillis())
    }

    private fun tryRedeem(context: Context, code: String, callback: RedeemCallback): Boolean {

        val validHashes = getValidHashes()
        val label = RedeemCodeCore.findKeyForCode(validHashes, context.packageName, code)
            ?: return false

        val editor = getPrefs(context).edit()
        // Stores the normalized form of the code, then resets both the failure count and the lock.
        editor.putString(CODE_KEY, RedeemCodeCore.normalizeCode(code))
        editor.putInt(FAIL_COUNT_KEY, 0)
        editor.putLong(LOCK_UNTIL_KEY, 0L)
        editor.apply()

        logResult(context, RedeemResult.Success, label, callback)
        return true
    }

    private fun getValidHashes(): Map<String, String> {

        // Without remote values no code hash is valid.
        val raw = try {
            val value = FirebaseRemoteConfig.getInstance().getValue(HASHES_KEY)
            // Default or static values give an empty string, so no code can validate without a
            // remote value.
            if (value.source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE)
                value.asString()
            else
                ""
        } catch (e: Exception) {
            ""
        }

        // lastHashesRaw starts as null, so the first call always parses, even when raw is empty.
        if (raw != lastHashesRaw) {
            hashes = RedeemCodeCore.parseHashes(raw)
            lastHashesRaw = raw
        }

        return hashes
    }

    private fun recordFailure(context: Context, callback: RedeemCallback) {

        // With no valid hashes, the result is Unavailable and no failure is counted, so no lock
        // builds up.
        if (getValidHashes().isEmpty()) {
            logResult(context, RedeemResult.Unavailable, null, callback)
            return
        }

        val prefs = getPrefs(context)
        // For example, a stored count of 2 becomes 3; a positive backoffMillis(3) locks until now
        // plus that delay, while zero writes 0 and leaves no lock.
        val newCount = prefs.getInt(FAIL_COUNT_KEY, 0) + 1
        val backoff = RedeemCodeCore.backoffMillis(newCount)
        val newLockUntil = if (backoff > 0L)
            System.currentTimeMillis() + backoff
        else
            0L

        val editor = prefs.edit()
        editor.putInt(FAIL_COUNT_KEY, newCount)
        editor.putLong(LOCK_UNTIL_KEY, newLockUntil)
        editor.apply()

        logResult(context, RedeemResult.Invalid, null, callback)
    }

    private fun getPrefs(context: Context): SharedPreferences =
        PreferenceHelper.getInstance(context).prefs

    private fun logResult(
        context: Context,
        result: RedeemResult,
        code: String?,
        callback: RedeemCallback
    ) {
        try {
            val analytics = FirebaseAnalytics.getInstance(context)
            if (result is RedeemResult.Success) {
                analytics.logEvent("bl_redeem_code_success", Bundle().apply {
                    putString("code_label", code)
                })
            } else {
                // Any result other than Locked or Unavailable is reported with the reason
                // "invalid".
                val reason = when (result) {
                    is RedeemResult.Locked -> "locked"
                    RedeemResult.Unavailable -> "unavailable"
                    else -> "invalid"
                }
                analytics.logEvent("bl_redeem_code_failed", Bundle().apply {
                    putString("reason", reason)
                })
            }
        } catch (e: Exception) {
            Log.w(TAG, "Failed to log redeem event. Firebase Analytics may not be initialized.", e)
        }
        // The callback runs even when analytics throws, because the catch above only logs the
        // error.
        callback.onResult(result)
    }

    // ─── Result types ─────────────────────────────────────────────────────

    sealed class RedeemResult {
        object Success : RedeemResult()
        object Invalid : RedeemResult()
        object Unavailable : RedeemResult()
        data class Locked(val remainingMs: Long) : RedeemResult()
    }

    fun interface RedeemCallback {
        fun onResult(result: RedeemResult)
    }
}
