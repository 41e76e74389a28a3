package signals

import android.content.Context
import androidx.annotation.RequiresPermission
import app.signals.SignalsManager
import app.signals.SignalsUpdateRequest
import com.google.common.util.concurrent.ListenableFuture
import futures.asListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Future-based entry point for the ProtectedSignals API, wrapping a [SignalsManager].
 */

abstract class ProtectedSignalsManager2 {
    /**
     * Requests an update of the protected signals owned by the caller app, as described by
     * [request].
     */

    @RequiresPermission("android.permission.ACCESS_ADSERVICES_PROTECTED_SIGNALS")
    abstract fun updateSignals(
        request: SignalsUpdateRequest,
    ): ListenableFuture<Unit>

    private class JavaImpl(private val delegate: SignalsManager?) : ProtectedSignalsManager2() {
        @RequiresPermission("android.permission.ACCESS_ADSERVICES_PROTECTED_SIGNALS")
        override fun updateSignals(request: SignalsUpdateRequest): ListenableFuture<Unit> {
            // Each call gets its own scope, and the work runs on Dispatchers.Default rather than
            // the calling thread.
            val scope = CoroutineScope(Dispatchers.Default)

            // async captures a failure of updateSignals2 in the Deferred instead of throwing it to
            // the caller.
            return scope.async {
                // create2 only builds JavaImpl from a non-null SignalsManager, so this assertion
                // holds for instances made there.
                delegate!!.updateSignals2(request)
            }.asListenableFuture()
        }
    }

    companion object {
        /**
         * Factory method to create an instance of [ProtectedSignalsManager2].
         *
         * @param context [Context] of the application
         * @return An instance of [ProtectedSignalsManager2] OR
         * null if no [SignalsManager] can be created for [context].
         *
         */
        @JvmStatic
        fun create2(context: Context): ProtectedSignalsManager2? {
            val protectedSignalsManager = SignalsManager.create(context)
            // A null SignalsManager gives a null result, so callers must handle the API being
            // unavailable.
            return protectedSignalsManager?.let(ProtectedSignalsManager2::JavaImpl)
        }
    }
}
