/*
 * Background worker that fetches a zip of assets from Firebase Storage into app-private files and
 * unpacks it there. doWork fails at once without a network. It then downloads while reportProgress
 * publishes percentages and blocks up to two minutes for the result. On success it publishes 101
 * before extracting into the same folder, and any exception, including a timeout, ends in failure.
 */
package com.solvenor.logomaker.helper

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.common2.AppUtils
import com.google.android.gms.tasks.Tasks
import com.google.firebase.storage.FileDownloadTask
import com.google.firebase.storage.FirebaseStorage
import com.solvenor.logomaker.utils.ZipExtractor
import java.io.File
import java.util.concurrent.TimeUnit

class DownloadAssetsWorker(val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {


    // Download progress is reported in the upper half of the range (50..100)
    private fun reportProgress(taskSnapshot: FileDownloadTask.TaskSnapshot) {
        // Example: 30 of 60 bytes gives 50, halved to 25, plus 50 is 75; a finished download gives
        // 100.
        val p = ((taskSnapshot.bytesTransferred * 100.0 / taskSnapshot.totalByteCount).toInt()) / 2 + 50
        val progressData = Data.Builder()
            .putInt("PROGRESS", p)
            .build()
        setProgressAsync(progressData)
    }

    override fun doWork(): Result {
        if (!AppUtils.isNetworkConnected(context)) {
            return Result.failure()
        }
        val rootFile = context.filesDir
        val zipFile = File(rootFile, "assets_v2.zip")

        val dataFolder = rootFile.toString() + File.separator
        val storageRef = FirebaseStorage.getInstance().reference
        val folderRef = storageRef.child("logo_maker")
        val fileRef = folderRef.child("assets_v2.zip")
        val task = fileRef.getFile(zipFile)
        val downloadTask = task.addOnProgressListener {
            reportProgress(it)
        }
        try {
            // Blocking is allowed here because Worker.doWork runs off the main thread; a timeout
            // throws and lands in the catch.
            val snapshot = Tasks.await(downloadTask, 2, TimeUnit.MINUTES)
            if (snapshot.task.isComplete) {
                if (!snapshot.task.isSuccessful) {
                    return Result.failure()
                }
                // 101 lies past the download range and marks that the download finished and
                // extraction is starting.
                val progressData = Data.Builder()
                    .putInt("PROGRESS", 101)
                    .build()
                setProgressAsync(progressData)
                // Extraction runs synchronously, so success is returned only after the files are
                // unpacked.
                ZipExtractor(zipFile.path, dataFolder).extract()
                return Result.success()
            }
        } catch (e: Exception) {
            return Result.failure()
        }
        return Result.failure()
    }
}
