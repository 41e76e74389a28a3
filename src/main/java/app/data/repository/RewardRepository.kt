/*
 * Reads a feature's quota through JobStatusRepository.fetchJobResult, passing the feature name as
 * the id.
 */
package app.data.repository

import ai.generation.JobStatusRepository
import app.text.state.UserQuota

class RewardRepository(private val dataSource: JobStatusRepository) {
    /** The feature's daily quota (getUserRequestCount). */
    suspend fun getQuota(feature: String): UserQuota? = dataSource.fetchJobResult(feature)
}
