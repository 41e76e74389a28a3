/*
 * A view model that runs one AI logo generation: it turns an image path into a URI, collects the
 * AI engine's generation flow, and shows progress, success and errors through a single UiState
 * flow. generateJob holds the running generation or result fetch, and starting either one cancels
 * the previous job. pendingJobId keeps the engine's job id until the job completes, so
 * cancelGenerate can report that id to the engine. On success, the first output image's base64 is
 * kept in imageBase64, which downloadImage decodes and saves to device media.
 */
package com.solvenor.logomaker.ui.ai.generateailogo

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import android.util.Log
import androidx.core.graphics.scale
import androidx.core.net.toUri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import aiengine.AiEngine
import app.common2.AppScope
import app.common2.MediaSaver
import app.text.state.Recovery
import com.ralrevik.aiengine.domain.model.AiRequestException
import com.ralrevik.aiengine.domain.model.GenerateResult
import model.GenerationState
import com.solvenor.logomaker.model.template.AITemplate
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class GenerateAILogoViewModel(
    application: Application,
) : AndroidViewModel(application) {

    companion object {
        const val TAG = "GenerateAILogoVM"
        /**
         * Used only to compute deadline in requestGenerateImage; nothing in this class checks the
         * deadline afterwards.
         */
        const val TIMEOUT_MS = 10_000L
    }

    /**
     * Generation and download states share one flow, so a download state replaces the Success
     * state shown before it.
     */
    sealed class UiState {
        object Idle : UiState()
        object Generating : UiState()
        data class Success(val result: GenerateResult) : UiState()
        data class Error(
            val message: String,
            val recovery: Recovery = Recovery.RETRY_GENERATE,
            val jobId: String? = null,
            val statusCode: Int? = null,
        ) : UiState()

        object Downloading : UiState()
        object DownloadSuccess : UiState()
        data class DownloadError(val message: String) : UiState()
    }

    /**
     * The flow starts in Generating rather than Idle, so the screen shows progress even before a
     * request is launched.
     */
    private val _uiState = MutableStateFlow<UiState>(UiState.Generating)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    private var generateJob: Job? = null

    private val _templateFlow = MutableStateFlow<AITemplate?>(null)
    val templateFlow = _templateFlow.asStateFlow()

    /**
     * Filled from the first output image of a completed result; downloadImage reads it, and it
     * stays null when the result has no images.
     */
    var imageBase64: String? = null
    var jobId: String? = null
        private set
    /**
     * Set by Queued, Pending and Error states and cleared on completion or cancellation; this is
     * the id that cancelGenerate sends to the engine.
     */
    private var pendingJobId: String? = null

    var isRequesting = false
        private set
    /**
     * Request start time plus TIMEOUT_MS, for example a request at t ms gives a deadline of t +
     * 10000.
     */
    var deadline: Long = 0L
        private set
    /**
     * Cleared whenever a new request or result fetch starts.
     */
    var isResultPending = false

    fun setUiState(state: UiState) {
        _uiState.value = state
    }

    fun setTemplate(template: AITemplate?) {
        _templateFlow.value = template
    }

    fun loadImageAsBase64(
        context: Context,
        uri: Uri,
    ): String? {
        return try {
            // If openInputStream returns null the whole call yields null, and an undecodable
            // stream makes the !! throw, which the catch also turns into null.
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                val bitmap = BitmapFactory.decodeStream(inputStream)!!
                // Limits the longer side to 300 px, for example 1200x800 becomes 300x200.
                val resized = scaleBitmap(bitmap, 300)
                val baos = ByteArrayOutputStream()
                // PNG is lossless, so Android ignores the quality value of 80 here.
                resized.compress(Bitmap.CompressFormat.PNG, 80, baos)
                val bytes = baos.toByteArray()

                bitmap.recycle()
                // scaleBitmap returns the same instance when no shrinking was needed, so the
                // resized bitmap is recycled only when it is a separate object.
                if (resized != bitmap) resized.recycle()
                // NO_WRAP yields a single line with no inserted newlines.
                Base64.encodeToString(bytes, Base64.NO_WRAP)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun cancelGenerate() {
        // The id is copied before the field is cleared so that the launched coroutine still has
        // it.
        val jobId = pendingJobId
        pendingJobId = null
        generateJob?.cancel()
        generateJob = null

        // Also tell the engine about the pending job, outside of the view model's scope
        if (!jobId.isNullOrEmpty()) {
            AppScope.scope.launch {
                try {
                    val engine = AiEngine.getOrCreate()
                    // Failures while reporting are only logged, so cancelling never surfaces an
                    // error to the screen.
                    engine.trackEvent(jobId)
                } catch (e: Throwable) {
                    Log.e(TAG, "cancel job error", e)
                }
            }
        }
    }

    fun decodeBase64ToBitmap(base64String: String?): Bitmap? {
        if (base64String == null) return null
        return try {
            val bytes = Base64.decode(base64String, Base64.DEFAULT)
            // Invalid base64 throws and is caught here, while valid base64 that is not an image
            // makes decodeByteArray return null.
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: Exception) {
            Log.e(TAG, "decodeBase64ToBitmap error", e)
            null
        }
    }

    fun downloadImage() {
        viewModelScope.launch(Dispatchers.Main) {
            setUiState(UiState.Downloading)
            try {
                val bitmap =
                    decodeBase64ToBitmap(imageBase64) ?: throw Exception("Image not found")
                MediaSaver.saveBitmap(
                    context = getApplication<Application>(),
                    bitmap = bitmap,
                    fileName = "AI_Logo_${System.currentTimeMillis()}",
                    folder = "LogoMaker",
                )
                bitmap.recycle()
                setUiState(UiState.DownloadSuccess)

            } catch (e: Exception) {
                setUiState(UiState.DownloadError(e.message ?: "Download failed"))
            }
        }
    }

    fun fetchResult(jobId: String) {
        // The earlier job is cancelled so that only one coroutine writes uiState at a time.
        generateJob?.cancel()
        isResultPending = false
        generateJob = viewModelScope.launch(Dispatchers.Main) {
            setUiState(UiState.Generating)
            try {
                val engine = AiEngine.getOrCreate()
                val result = engine.fetchResult(jobId)
                if (result != null) {
                    pendingJobId = null
                    this@GenerateAILogoViewModel.jobId = jobId
                    imageBase64 = result.output?.images?.firstOrNull()?.data
                    setUiState(UiState.Success(result))
                } else {
                    setUiState(
                        UiState.Error(
                            "Error generating image",
                            Recovery.RETRY_GENERATE,
                            jobId
                        )
                    )
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancellation by a newer request is not reported as an error,
                // since the next catch on Exception would otherwise take it.
                throw e
            } catch (e: Exception) {
                Log.e(TAG, "fetchResult error", e)
                setUiState(
                    UiState.Error(
                        message = e.message ?: "Error generating image",
                        recovery = Recovery.RETRY_GENERATE,
                        jobId = jobId,
                    )
                )
            }
        }
    }

    fun generate(aiTemplate: AITemplate, path: String) {
        requestGenerateImage(aiTemplate, path)
    }

    fun requestGenerateImage(aiTemplate: AITemplate, path: String) {
        generateJob?.cancel()
        pendingJobId = null
        isResultPending = false
        isRequesting = true
        deadline = System.currentTimeMillis() + TIMEOUT_MS
        generateJob = viewModelScope.launch(Dispatchers.Main) {
            // The engine's flow has no "started" state: the screen shows progress from the start.
            setUiState(UiState.Generating)
            val uri = when {
                path.startsWith("content://") -> path.toUri()
                path.startsWith("file://") -> path.toUri()
                else -> Uri.fromFile(File(path))
            }
            val engine = AiEngine.getOrCreate()
            engine
                .generateFromUriTemplate(
                    feature = "magic_ai",
                    imageUri = uri,
                    template = aiTemplate,
                )
                .collect { state ->
                    when (state) {
                        is GenerationState.Queued -> {
                            // The id is recorded as soon as the job is queued, so a cancel from
                            // this point on can be reported to the engine.
                            pendingJobId = state.jobId
                            setUiState(UiState.Generating)
                        }

                        is GenerationState.Pending -> {
                            // The id is updated without a new UI state, because the screen is
                            // already showing progress.
                            pendingJobId = state.jobId
                        }

                        is GenerationState.Completed -> {
                            // A finished job has nothing left to cancel, so its id moves from
                            // pendingJobId to jobId.
                            pendingJobId = null
                            jobId = state.jobId
                            imageBase64 = state.result.output?.images?.firstOrNull()?.data
                            setUiState(UiState.Success(state.result))
                        }

                        is GenerationState.Error -> {
                            // The id is kept after an error; the recovery comes from Recovery.of,
                            // and a status code is filled in only when the error is an
                            // AiRequestException.
                            pendingJobId = state.jobId
                            Log.e(TAG, "requestGenerateImage error", state.error)
                            setUiState(
                                UiState.Error(
                                    message = state.error.message ?: "Error generating image",
                                    recovery = Recovery.of(state),
                                    jobId = state.jobId,
                                    statusCode = (state.error as? AiRequestException)?.statusCode,
                                ),
                            )
                        }

                        else -> {}
                    }
                }
        }
    }

    // Shrinks the bitmap so that its longer side is at most maxSize, keeping the aspect ratio
    private fun scaleBitmap(
        bitmap: Bitmap,
        maxSize: Int,
    ): Bitmap {
        val w = bitmap.width
        val h = bitmap.height

        // Bitmaps are never enlarged, and one already within bounds is returned as the same
        // instance.
        if (w <= maxSize && h <= maxSize) return bitmap

        val ratio = w.toFloat() / h
        val newW: Int
        val newH: Int

        // For 1200x800 the ratio is 1.5, giving 300 by 200. For 800x1200 the else branch gives 200
        // by 300, and a square 500x500 gives 300 by 300. Results are truncated by toInt.
        if (w > h) {
            newW = maxSize
            newH = (maxSize / ratio).toInt()
        } else {
            newH = maxSize
            newW = (maxSize * ratio).toInt()
        }

        return bitmap.scale(newW, newH)
    }


}
