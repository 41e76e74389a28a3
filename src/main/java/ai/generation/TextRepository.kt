/*
 * Declares the single suspending call that turns a TextRequest into a GenerateTextResult.
 */
package ai.generation

import app.text.state.GenerateTextResult
import app.text.state.TextRequest

interface TextRepository {
    suspend fun generateText(request: TextRequest): GenerateTextResult
}
