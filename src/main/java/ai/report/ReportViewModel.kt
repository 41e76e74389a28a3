/*
 * Tracks the report send state in a LiveData and runs a single feedback upload on a main-thread
 * coroutine scope that is cancelled in onCleared. send moves the state from Idle to Sending. It
 * decodes the image named by image_uri on the IO dispatcher when that argument is present, then
 * passes the report to the engine. It ends in Sent or Failed. config must be set before send, or
 * send does nothing.
 */
package ai.report

import aiengine.AiEngine
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.ReportReason
import java.util.Locale

/**
 * Handles the idle / sending / sent / failed lifecycle behind the report dialog.
 */
internal class ReportViewModel : ViewModel() {

    val state = MutableLiveData<ReportState>(ReportState.Idle)

    internal var config: ReportReason? = null

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, and immediate main dispatch
     * lets the coroutine assign state.value directly.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override fun onCleared() {
        scope.cancel()
    }

    /**
     * Sends the report once. Does nothing without a config, while a send is in
     * progress, or after the report has been sent.
     */
    fun send(context: Context, args: Bundle, note: String) {
        val cfg = config ?: return
        // Failed is not blocked here, so a failed send can be retried.
        if (state.value == ReportState.Sending || state.value == ReportState.Sent) return
        state.value = ReportState.Sending
        // The coroutine captures only the application context, not the caller's context.
        val appContext = context.applicationContext
        scope.launch {
            // Any exception, including a failed decode or upload, is turned into Failed instead of
            // escaping.
            val ok = runCatching {
                val uri = args.getString("image_uri")
                val image = uri?.let {
                    withContext(Dispatchers.IO) {
                        ReportImages.decodeScaledBytes(appContext, Uri.parse(it))
                    }
                }
                // ReportSheet2.engine takes precedence when it is set.
                val engine = ReportSheet2.engine ?: AiEngine.getOrCreate()
                // Text is sent only when there is no image, and a blank note becomes null.
                engine.sendFeedback(
                    reason = cfg,
                    imageBytes = image,
                    text = if (image == null) args.getString("text") else null,
                    jobId = args.getString("job_id"),
                    note = note.trim().ifEmpty { null },
                    prompt = args.getString("prompt"),
                    feature = args.getString("feature"),
                    appVersion = readVersionName(appContext),
                    language = Locale.getDefault().toLanguageTag(),
                )
            }.isSuccess
            state.value = if (ok) ReportState.Sent else ReportState.Failed
        }
    }

    /**
     * Uses the PackageInfoFlags overload on API 33+ and returns null if the lookup throws.
     */
    private fun readVersionName(context: Context): String? = runCatching {
        val pm = context.packageManager
        val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pm.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0))
        } else {
            @Suppress("DEPRECATION") pm.getPackageInfo(context.packageName, 0)
        }
        info.versionName
    }.getOrNull()
}
