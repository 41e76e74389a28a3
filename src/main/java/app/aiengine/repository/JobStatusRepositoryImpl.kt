/*
 * Answers job queries by passing the job id straight to one of two remote function calls, one
 * returning an integer and one a quota.
 */
package app.aiengine.repository

import ai.generation.JobStatusRepository
import aiengine.remote.FunctionsApi
import app.text.state.UserQuota

class JobStatusRepositoryImpl(
    private val functions: FunctionsApi,
) : JobStatusRepository {
    override suspend fun fetchProgress(jobId: String): Int = functions.deviceRequestCount(jobId)
    override suspend fun fetchJobResult(jobId: String): UserQuota = functions.userQuota(jobId)
}
