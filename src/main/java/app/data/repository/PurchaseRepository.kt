/*
 * Passes each text request straight to the wrapped TextRepository and returns its result
 * unchanged.
 */
package app.data.repository

import ai.generation.TextRepository
import app.text.state.GenerateTextResult
import app.text.state.TextRequest

class PurchaseRepository(private val textRepository: TextRepository) {
    suspend fun generateText(request: TextRequest): GenerateTextResult = textRepository.generateText(request)
}
