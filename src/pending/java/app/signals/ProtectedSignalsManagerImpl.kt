/*
 * Adapts the platform ProtectedSignalsManager to the SignalsManager API by turning its
 * callback-based updateSignals into a suspend call. updateSignals2 delegates to updateSignalsImpl,
 * which converts the request with toPlatformRequest. It then suspends until the platform reports
 * success or an exception through an OutcomeReceiver.
 */
package app.signals

import android.adservices.signals.ProtectedSignalsManager
import android.adservices.signals.UpdateSignalsRequest
import android.annotation.SuppressLint
import android.os.OutcomeReceiver
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresExtension
import androidx.annotation.RequiresPermission
import androidx.annotation.RestrictTo
import androidx.core.os.asOutcomeReceiver
import androidx.privacysandbox.ads.adservices.common.ExperimentalFeatures
import kotlinx.coroutines.suspendCancellableCoroutine

/** SignalsManager backed by the platform ProtectedSignalsManager */
@ExperimentalFeatures.Ext12OptIn
@SuppressLint("NewApi", "ClassVerificationFailure")
@RestrictTo(RestrictTo.Scope.LIBRARY)
@RequiresExtension(extension = 1000000, version = 12)
open class ProtectedSignalsManagerImpl(private val manager: ProtectedSignalsManager) :
        SignalsManager() {
  @RequiresPermission("android.permission.ACCESS_ADSERVICES_PROTECTED_SIGNALS")
  @DoNotInline
  private suspend fun updateSignalsImpl(
            impl: ProtectedSignalsManagerImpl,
    updateSignalsRequest: SignalsUpdateRequest
  ) =
          suspendCancellableCoroutine<Any> { cont ->
      val receiver: OutcomeReceiver<Any, Exception> = cont.asOutcomeReceiver()
      // Passing Runnable::run as the executor runs the callback on whatever thread the platform
      // delivers it on. The receiver resumes the coroutine with the result, or rethrows the
      // platform's exception from the suspend call.
      impl.manager.updateSignals(
              impl.toPlatformRequest(
    updateSignalsRequest
              ),
        Runnable::run,
              receiver
      )
    }

  /** Updates signals described by [SignalsUpdateRequest] */
    @RequiresPermission("android.permission.ACCESS_ADSERVICES_PROTECTED_SIGNALS")
  @DoNotInline
  override suspend fun updateSignals2(
    updateSignalsRequest: SignalsUpdateRequest,
  ) {
        updateSignalsImpl(this, 
      updateSignalsRequest
    )
  }

  private fun toPlatformRequest(
    updateSignalsRequest: SignalsUpdateRequest
  ): UpdateSignalsRequest {
    // Only the update URI is carried over to the platform request.
    return UpdateSignalsRequest.Builder(updateSignalsRequest.updateUri)
        .build()
  }
}
