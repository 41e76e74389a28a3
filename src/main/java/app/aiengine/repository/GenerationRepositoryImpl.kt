/*
 * Connects the generation service contract to remote functions. Submit builds a request map and
 * starts a job, poll watches that job's status through a separate data source, and generate and
 * cancel act on the job by id. The class keeps no mutable state; the app, platform and device
 * values fixed at construction go into every submitted payload.
 */
package app.aiengine.repository

import ai.generation.GenerationService
import aiengine.remote.FunctionsApi
import aiengine.remote.JobStatusDataSource
import app.text.state.GenerationRequest
import app.text.state.JobStatus
import com.ralrevik.aiengine.domain.model.GenerateResult

class GenerationRepositoryImpl(
    private val functions: FunctionsApi,
    private val jobStatus: JobStatusDataSource,
    private val appId: String,
    private val platform: String,
    private val deviceId: String?,
) : GenerationService {

    override suspend fun submit(request: GenerationRequest): GenerationService.Submission {
        // Request options are put first, so an option key that matches a fixed field below, such
        // as appId or images, is overwritten by the later put.
        val payload = buildMap<String, Any?> {
            putAll(request.options)
            put("appId", appId)
            put("feature", request.feature)
            put("platform", platform)
            // Optional values are added only when non-null, so the key is left out rather than
            // mapped to null.
            deviceId?.let { put("deviceId", it) }
            request.negativePrompt?.let { put("negativePrompt", it) }
            request.title?.let { put("title", it) }
            put("positivePrompt", request.positivePrompt)
            put("images", request.imageBase64List)
        }
        return functions.generateImage(payload)
    }

    override suspend fun poll(jobId: String, onUpdate: (JobStatus) -> Unit): JobStatus =
        jobStatus.observeJobStatus(jobId, onUpdate)

    override suspend fun generate(jobId: String): GenerateResult = functions.getImageResult(jobId)

    override suspend fun cancel(jobId: String) {
        functions.cancelImage(jobId)
    }
}
