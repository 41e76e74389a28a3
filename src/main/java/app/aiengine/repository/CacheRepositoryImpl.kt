package app.aiengine.repository

import ai.cache.TemplateCache
import aiengine.remote.RealtimeDataSource
import app.text.state.LoadStage
import app.text.state.LoadState
import app.text.state.LoadStatus
import app.text.state.TemplateSource
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transform
import model.PromptTemplate

/**
 * Templates of the database node `<appId>/<node>`, kept on the device by [TemplateCache]. The database
 * holds the node's version beside it, under the cache's version key (`<appId>/<node>__version`).
 */
class CacheRepositoryImpl(
    private val realtime: RealtimeDataSource,
    private val cache: TemplateCache,
    private val appId: String,
    private val gson: Gson = Gson(),
) {
    /** The templates by key: the cached copy while its version is the database's, else the database's. */
    suspend fun <T : PromptTemplate> fetchTemplateMap(clazz: Class<T>, node: String): Map<String, T> {
        val cached = cache.readEntry(node)
        val version = (realtime.read("$appId/${cache.versionKey(node)}") as? Number)?.toLong() ?: TemplateCache.NO_VERSION
        if (cached.json != null && cached.version == version) return parse(clazz, cached.json)
        val json = gson.toJson(realtime.read("$appId/$node"))
        return parse(clazz, json).also { cache.save(node, version, json) }
    }

    suspend fun <T : PromptTemplate> fetchTemplates(clazz: Class<T>, node: String): List<T> =
        fetchTemplateMap(clazz, node).values.toList()

    /** Loading, the cached templates (if any), then the database's, or an error carrying the cached ones. */
    fun <T : PromptTemplate> observeTemplate(clazz: Class<T>, node: String): Flow<LoadState<T>> = flow {
        emit(LoadState.Loading)
        val cached = cache.readEntry(node).json?.let { json -> runCatching { parse(clazz, json).values.toList() }.getOrNull() }
        if (cached != null) emit(LoadState.Data(cached, TemplateSource.CACHE))
        val templates = try {
            fetchTemplates(clazz, node)
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Throwable) {
            val badData = e is JsonParseException
            emit(LoadState.Error(e, if (badData) LoadStage.PARSE else LoadStage.FETCH,
                if (badData) LoadStatus.INVALID_DATA else LoadStatus.UNAVAILABLE, cached))
            return@flow
        }
        emit(LoadState.Data(templates, TemplateSource.REMOTE))
    }

    /** The template lists of [observeTemplate]; its error ends the flow with the cause. */
    fun <T : PromptTemplate> observeTemplates(clazz: Class<T>, node: String): Flow<List<T>> =
        observeTemplate(clazz, node).transform { state ->
            when (state) {
                is LoadState.Data -> emit(state.templates)
                is LoadState.Error -> throw state.cause
                LoadState.Loading -> Unit
            }
        }

    /** A JSON object gives its keys, an array its indexes; no data gives no templates. */
    private fun <T> parse(clazz: Class<T>, json: String): Map<String, T> =
        when (val tree = JsonParser.parseString(json)) {
            is JsonObject -> tree.entrySet().associate { (key, value) -> key to gson.fromJson(value, clazz) }
            is JsonArray -> tree.withIndex().filter { !it.value.isJsonNull }
                .associate { (index, value) -> index.toString() to gson.fromJson(value, clazz) }
            else -> emptyMap()
        }
}
