package app.data.repository

import ai.generation.GenerationService

class AccountRepository(private val remoteSource: GenerationService) {
    /** The one event a client reports is that it gave up on a job: the job is cancelled (cancelImageJob). */
    suspend fun track(event: String) = remoteSource.cancel(event)
}
