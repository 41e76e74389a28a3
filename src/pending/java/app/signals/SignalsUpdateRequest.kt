/*
 * Holds the URI used to update protected signals; equality and copying come from the data class.
 */
package app.signals

import android.net.Uri
import androidx.privacysandbox.ads.adservices.common.ExperimentalFeatures

/**
 * The request for updating protected signals.
 */
@ExperimentalFeatures.Ext12OptIn
data class SignalsUpdateRequest(
  val updateUri: Uri,
) {
  override fun toString(): String = "UpdateSignalsRequest: updateUri=$updateUri"

}
