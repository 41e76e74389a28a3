package model

import app.text.state.JobStatus
import com.ralrevik.aiengine.domain.model.GenerateResult

/** The states a generation goes through; it ends with [Completed] or [Error]. */
sealed class GenerationState {
    /** The server took the job. */
    data class Queued(val jobId: String) : GenerationState()

    /** The job reported a status that is not final. */
    data class Pending(val jobId: String, val status: JobStatus) : GenerationState()

    data class Completed(val jobId: String, val result: GenerateResult) : GenerationState()

    /** [stage] failed; [jobId] is known once the job was submitted. */
    data class Error(val error: Throwable, val stage: GenerationStage, val jobId: String? = null) : GenerationState()
}
