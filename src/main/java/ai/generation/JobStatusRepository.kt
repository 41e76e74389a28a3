/*
 * Declares two suspending lookups by id: an integer progress and a UserQuota result.
 */
package ai.generation

import app.text.state.UserQuota

interface JobStatusRepository {
    suspend fun fetchProgress(jobId: String): Int
    suspend fun fetchJobResult(jobId: String): UserQuota
}
