package app.common2

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.solvenor.logomaker.helper.DownloadAssetsWorker

/**
 * Helper class for downloading assets using WorkManager.
 */
object DownloadAssetsUtl {

    /**
     * Enqueues a one-time work request to download required assets and observes its status.
     *
     * @param context The context used to access WorkManager.
     * @param lifecycleOwner The lifecycle owner to observe LiveData.
     * @param handle A callback that receives [WorkInfo] for download status updates.
     */
    fun observeDownloadAssets(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        handle: (WorkInfo) -> Unit
    ) {
        // Every call enqueues a new request rather than unique work, so repeated calls run the
        // worker again.
        val request = OneTimeWorkRequest.Builder(DownloadAssetsWorker::class.java)
            .addTag("download assets")
            .build()

        WorkManager.getInstance(context).enqueue(request)

        // Looks up the status by this request's id, so only its updates arrive. Observation ends
        // when lifecycleOwner is destroyed, and null infos are skipped.
        WorkManager.getInstance(context)
            .getWorkInfoByIdLiveData(request.id)
            .observe(lifecycleOwner) { info ->
                info?.let { handle(it) }
            }
    }
}
