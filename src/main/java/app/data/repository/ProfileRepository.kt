package app.data.repository

import ai.generation.GenerationService
import app.text.state.ExceptionMapper
import app.text.state.GenerationRequest
import app.text.state.JobStatus
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import model.GenerationStage
import model.GenerationState

class ProfileRepository(private val remoteSource: GenerationService) {
    /**
     * Submits the job, follows its status until it ends, then fetches the result of a completed job.
     * A failing step ends the flow with [GenerationState.Error] naming that step.
     */
    fun generate(request: GenerationRequest): Flow<GenerationState> = channelFlow {
        val jobId = step(GenerationStage.SUBMIT, null) { remoteSource.submit(request).jobId } ?: return@channelFlow
        send(GenerationState.Queued(jobId))
        // The status listener is not a coroutine, so its updates are queued with trySend.
        val status = step(GenerationStage.POLL, jobId) {
            remoteSource.poll(jobId) { trySend(GenerationState.Pending(jobId, it)) }
        } ?: return@channelFlow
        if (status != JobStatus.COMPLETED) {
            send(GenerationState.Error(IllegalStateException("Job $jobId ended as $status"), GenerationStage.POLL, jobId))
            return@channelFlow
        }
        val result = step(GenerationStage.FETCH, jobId) { remoteSource.generate(jobId) } ?: return@channelFlow
        send(GenerationState.Completed(jobId, result))
    }

    /** Runs [block]; a failure is sent as an error of [stage] and gives null. */
    private suspend fun <R> ProducerScope<GenerationState>.step(
        stage: GenerationStage,
        jobId: String?,
        block: suspend () -> R,
    ): R? = try {
        block()
    } catch (ce: CancellationException) {
        throw ce
    } catch (e: Throwable) {
        send(GenerationState.Error(ExceptionMapper.map(e), stage, jobId))
        null
    }
}
