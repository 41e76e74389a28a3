package app.data.repository

import ai.generation.JobStatusRepository

class CatalogRepository(private val dataSource: JobStatusRepository) {
    /** The request count the server keeps under this id (getDeviceRequestCount). */
    suspend fun getCount(feature: String): Int? = dataSource.fetchProgress(feature)
}
