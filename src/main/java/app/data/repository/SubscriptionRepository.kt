/*
 * Fetches a finished job's result by calling GenerationService.generate with the job id.
 */
package app.data.repository

import ai.generation.GenerationService
import com.ralrevik.aiengine.domain.model.GenerateResult

class SubscriptionRepository(private val remoteSource: GenerationService) {
    /** The result of the job (getImageResult). */
    suspend fun fetchResult(jobId: String): GenerateResult? = remoteSource.generate(jobId)
}
