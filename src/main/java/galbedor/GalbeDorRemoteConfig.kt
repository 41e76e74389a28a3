/*
 * Chooses which of several product ids to show by locking this install into one arm, read from
 * local storage or Firebase Remote Config. All reads go through one lazily built ArmResolver.
 * While no arm is locked, fetchOnce starts at most one fetch at a time, and its completion stores
 * the fetched arm. Listeners hear on the main thread whenever an arm is stored through the backend
 * or a fetch fails. The fetching flag and resolver are shared across threads.
 */
package galbedor

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import storage.ArmStorage
import java.util.concurrent.CopyOnWriteArrayList

object GalbeDorRemoteConfig {
    private const val TAG = "GalbeDorRC"

    private const val ARM_KEY = "direct_weekly_arm"

    private val defaultArm = GalbeDorArm.default

    /**
     * Copy-on-write lets notifyListeners iterate while other threads add or remove listeners;
     * addIfAbsent keeps a listener from being registered twice.
     */
    private val listeners = CopyOnWriteArrayList<ArmListener>()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @Volatile
    private var resolver: ArmResolver? = null
    @Volatile
    private var fetching = false

    fun addListener(listener: ArmListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: ArmListener) {
        listeners.remove(listener)
    }

    private fun setUserProperty(context: Context, name: String, value: String) {
        try {
            FirebaseAnalytics.getInstance(context).setUserProperty(name, value)
        } catch (e: Exception) {
            Log.w(TAG, "Failed to set user property. Firebase Analytics may not be initialized.", e)
        }
    }

    private fun getArm(context: Context): GalbeDorArm? {
        return getResolver(context).resolveArm()
    }

    fun hasArm(context: Context): Boolean = getArm(context) != null

    /**
     * isDebug defaults to the manifest's debuggable flag. It sets the minimum fetch interval to 0
     * seconds instead of 3600.
     */
    fun fetchIfMissing(context: Context, isDebug: Boolean = isDebuggable(context)) {
        if (hasArm(context)) return
        fetchOnce(context, isDebug)
    }

    /**
     * Returns null when no arm is locked and starts no fetch. Example: HIGH (index 2) with two ids
     * falls back to ids.last(), the second id. Callers must pass a non-empty list, since the
     * fallback calls ids.last().
     */
    fun resolveId(context: Context, ids: List<String>): String? {
        val arm = getArm(context) ?: return null
        // Out-of-range arm indexes fall back to a fixed entry of the list
        val available = ids.getOrElse(arm.index) { ids.last() }
        return available
    }

    /**
     * Never returns null. With no locked arm it starts a fetch, which is asynchronous, so this
     * call still uses NORMAL's index 0.
     */
    fun selectId(context: Context, ids: List<String>): String {
        val arm = getArm(context)
        if (arm == null) {
            fetchOnce(context, isDebuggable(context))
        }
        val available = ids.getOrElse((arm ?: defaultArm).index) { ids.last() }
        return available
    }

    /**
     * The arm this install is locked into, or null while none is (or there are no ids to pick).
     */
    fun getActiveArm(context: Context, ids: List<String>): GalbeDorArm? =
        if (ids.isEmpty()) null else getArm(context)

    /**
     * Locks the arm under which the paywall showed [shownId], unless one is locked already.
     */
    fun recordArm(context: Context, shownId: String, arm: GalbeDorArm) {
        Log.d(TAG, "direct weekly $shownId shown under arm ${arm.key}")
        getResolver(context).storeArm(arm)
    }

    /**
     * Only reports the pair of ids, to the log and as an Analytics event; nothing is stored or
     * changed.
     */
    fun logMismatch(context: Context, shownId: String, lockedId: String) {
        android.util.Log.w(TAG, "direct_weekly_arm_mismatch: shown=$shownId locked=$lockedId")
        try {
            val analytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                putString("shown_product_id", shownId)
                putString("locked_product_id", lockedId)
            }
            analytics.logEvent("direct_weekly_arm_mismatch", params)
        } catch (e: Exception) {
            android.util.Log.w(TAG, "Failed to log arm mismatch. Firebase Analytics may not be initialized.", e)
        }
    }

    private fun fetchOnce(context: Context, isDebug: Boolean) {
        // Double-checked flag: the unlocked read skips the lock on the common path, and the locked
        // re-check lets only one caller set it. It is cleared only in the completion listener or
        // the catch block.
        if (fetching) return
        synchronized(this) {
            if (fetching) return
            fetching = true
        }

        val appContext = context.applicationContext
        try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(if (isDebug) 0 else 3600)
                .build()
            // These async setters are not awaited before fetchAndActivate. The default is NORMAL's
            // key.
            remoteConfig.setConfigSettingsAsync(configSettings)
            remoteConfig.setDefaultsAsync(mapOf(ARM_KEY to defaultArm.key))
            remoteConfig.fetchAndActivate().addOnCompleteListener {
                fetching = false
                // If an arm was locked while the fetch ran, for example by recordArm, the result
                // is dropped.
                if (hasArm(appContext)) return@addOnCompleteListener
                if (!it.isSuccessful) {
                    android.util.Log.w(TAG, "Remote config fetch did not succeed, will retry on next call", it.exception)
                    // A failed fetch notifies listeners even though nothing changed; a successful
                    // store notifies through setArmProperty.
                    dispatchListeners()
                    return@addOnCompleteListener
                }
                // getString may yield the in-app default key here, which would then lock the
                // install into NORMAL.
                val armKey = remoteConfig.getString(ARM_KEY)
                getResolver(appContext).storeArm(GalbeDorArm.fromKey(armKey))
            }
        } catch (e: Exception) {
            fetching = false
            android.util.Log.e(TAG, "Remote config fetch failed, will retry on next call", e)
            dispatchListeners()
        }
    }

    private fun getResolver(context: Context): ArmResolver {
        // Double-checked lazy init. The resolver is kept for the process, so it holds only the
        // application context.
        resolver?.let { return it }
        return synchronized(this) {
            resolver ?: ArmResolver(RemoteConfigBackendImpl(context.applicationContext)).also { resolver = it }
        }
    }

    private fun dispatchListeners() {
        // Listeners always run on the main thread: inline when already on it, otherwise posted to
        // the main handler.
        val runnable = Runnable { notifyListeners() }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }

    private fun notifyListeners() {
        listeners.forEach { it.onArmChanged() }
    }

    private fun isDebuggable(context: Context): Boolean {
        return (context.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    class RemoteConfigBackendImpl(private val context: Context) : RemoteConfigBackend {
        override fun readStoredArm(): String? = ArmStorage.readArm(ArmStorage.preferences(context))

        override fun readRemoteArm(): String? {
            return try {
                val remoteConfig = FirebaseRemoteConfig.getInstance()
                val info = remoteConfig.getValue(ARM_KEY)
                // Only a server-fetched value counts; a default or static value gives null, so
                // resolveArm locks no arm from it.
                if (info.source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE) info.asString() else null
            } catch (_: Exception) {
                null
            }
        }

        override fun writeStoredArm(value: String) {
            ArmStorage.writeArm(ArmStorage.preferences(context), value)
        }

        override fun setArmProperty(arm: GalbeDorArm) {
            setUserProperty(context, ARM_KEY, arm.key)
            // Every store that sets the cache ends here, so listeners hear of each newly locked
            // arm.
            dispatchListeners()
        }
    }

    fun interface ArmListener {
        fun onArmChanged()
    }
}
