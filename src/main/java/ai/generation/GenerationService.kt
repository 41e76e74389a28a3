/*
 * Declares image generation, either as one generate call or as a job flow: submit returns a
 * Submission whose jobId feeds poll, which reports progress through onStatus, and cancel.
 */
package ai.generation

import app.text.state.GenerationRequest
import app.text.state.JobStatus
import com.ralrevik.aiengine.domain.model.GenerateResult

/**
 * Entry point for generating images and tracking generation jobs.
 */
interface GenerationService {
    data class Submission(val jobId: String, val runpodId: String?, val remaining: Int = 0)
    suspend fun generate(prompt: String): GenerateResult
    suspend fun submit(request: GenerationRequest): Submission
    suspend fun poll(jobId: String, onStatus: (JobStatus) -> Unit): JobStatus
    suspend fun cancel(jobId: String)
}
