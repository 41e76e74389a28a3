package app.text.state

import com.ralrevik.aiengine.domain.model.AiRequestException
import model.GenerationStage
import model.GenerationState

/** What the user can do after a failed generation: generate again, fetch the finished job's result, or pick another image. */
enum class Recovery {
    RETRY_GENERATE,
    FETCH_RESULT,
    FIX_INPUT;

    companion object {
        /** A job that finished but whose result could not be fetched is fetched again; an image the engine could not
         *  encode or the server refused (HTTP 400) needs another image; anything else is generated again. */
        fun of(state: GenerationState.Error): Recovery = when {
            state.stage == GenerationStage.FETCH && state.jobId != null -> FETCH_RESULT
            state.stage == GenerationStage.ENCODE || (state.error as? AiRequestException)?.statusCode == 400 -> FIX_INPUT
            else -> RETRY_GENERATE
        }
    }
}
