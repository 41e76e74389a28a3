/*
 * Forwards every call unchanged to CacheRepositoryImpl and adds no state or error handling of its
 * own. Callers therefore see that class's cache check, load states and exceptions exactly as they
 * are. The fetch methods suspend, while the observe methods return cold flows that start loading
 * only when they are collected.
 */
package app.data.repository

import app.aiengine.repository.CacheRepositoryImpl
import app.text.state.LoadState
import kotlinx.coroutines.flow.Flow
import model.PromptTemplate

class SessionRepository(private val cacheRepository: CacheRepositoryImpl) {
    suspend fun <T : PromptTemplate> fetchTemplates(clazz: Class<T>, node: String): List<T> =
        cacheRepository.fetchTemplates(clazz, node)

    suspend fun <T : PromptTemplate> fetchTemplateMap(clazz: Class<T>, node: String): Map<String, T> =
        cacheRepository.fetchTemplateMap(clazz, node)

    fun <T : PromptTemplate> observeTemplate(clazz: Class<T>, node: String): Flow<LoadState<T>> =
        cacheRepository.observeTemplate(clazz, node)

    fun <T : PromptTemplate> observeTemplates(clazz: Class<T>, node: String): Flow<List<T>> =
        cacheRepository.observeTemplates(clazz, node)
}
