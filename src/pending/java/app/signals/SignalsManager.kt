/*
 * Defines the suspend API for updating protected signals, plus a factory that returns the
 * platform-backed ProtectedSignalsManagerImpl. The internal constructor keeps subclassing inside
 * the module, so create is how callers obtain an instance.
 */
package app.signals

import android.adservices.signals.ProtectedSignalsManager
import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.RequiresPermission
import androidx.privacysandbox.ads.adservices.common.ExperimentalFeatures
import app.internal.AdServicesInfo
import kotlin.jvm.JvmStatic

abstract class SignalsManager
internal constructor() {
  /** Updates signals as described by the incoming request */
  @ExperimentalFeatures.Ext12OptIn
  @RequiresPermission("android.permission.ACCESS_ADSERVICES_PROTECTED_SIGNALS")
  abstract suspend fun updateSignals2(
    updateSignalsRequest: SignalsUpdateRequest,
  )

  companion object {
    const val SERVICE_NAME = "ProtectedSignalsManager"

    /** Factory method for creating instances of [SignalsManager]; null below AdServices version 12. */
    @ExperimentalFeatures.Ext12OptIn
    @SuppressLint("NewApi")
    @JvmStatic
    fun create(context: Context): SignalsManager? {
      // Versions below 12 make create return null, so callers must handle a missing manager; for
      // example, version 11 yields null.
      val versionSupported = AdServicesInfo.adServicesVersion() >= 12

      if (!versionSupported) {
        return null
      }

      val signalsManager = ProtectedSignalsManager.get(context)
      return ProtectedSignalsManagerImpl(signalsManager)
    }
  }
}
