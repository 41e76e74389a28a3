package analytics

import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Caches the Firebase Analytics appInstanceId, read once asynchronously.
 * Guards against stacking fetch calls.
 */
object ObfuscatedAccountId {
    private const val TAG = "ObfuscatedAccountId"

    @Volatile
    private var cachedId: String? = null

    @Volatile
    private var fetchInFlight = false
    fun getId(): String? = cachedId

    /**
     * Kick off the async read. No-op once an id is cached or while a fetch is pending.
     */
    fun fetch(context: Context) {
        // Unlocked fast path; the same check repeats under the lock so only one caller starts a
        // fetch.
        if (cachedId != null || fetchInFlight) return
        synchronized(this) {
            if (cachedId != null || fetchInFlight) return
            fetchInFlight = true
        }
        try {
            // The application context is used so the async listener does not hold the caller's
            // context.
            FirebaseAnalytics.getInstance(context.applicationContext)
                .getAppInstanceId()
                .addOnCompleteListener(::onInstanceIdComplete)
        } catch (e: Exception) {
            // Clearing the flag after a synchronous failure lets a later call retry.
            fetchInFlight = false
            Log.w(TAG, "Could not read appInstanceId; Firebase Analytics may not be initialized", e)
        }
    }

    private fun onInstanceIdComplete(task: Task<String?>) {
        // Cleared before the result is read, so a failed or blank result can be retried by a later
        // fetch.
        fetchInFlight = false
        // A failed task throws from result, so success is checked first.
        val instanceId = if (task.isSuccessful) task.result?.takeIf { it.isNotBlank() } else null
        // Blank ids are stored as null, the same as a failure.
        cachedId = instanceId
        if (instanceId == null) {
            Log.w(TAG, "appInstanceId unavailable; purchases go out untagged", task.exception)
        }
    }
}
