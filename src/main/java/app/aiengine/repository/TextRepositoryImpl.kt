/*
 * Turns a text request into a map payload and sends it through the remote functions API, adding
 * the fixed app and platform values to each call.
 */
package app.aiengine.repository

import ai.generation.TextRepository
import aiengine.remote.FunctionsApi
import app.text.state.GenerateTextResult
import app.text.state.TextRequest

class TextRepositoryImpl(
    private val functions: FunctionsApi,
    private val appId: String,
    private val platform: String,
) : TextRepository {

    override suspend fun generateText(request: TextRequest): GenerateTextResult {
        val payload = buildMap<String, Any?> {
            put("appId", appId)
            put("feature", request.feature)
            put("platform", platform)
            // Null optional fields are left out of the map rather than sent as null.
            request.systemPrompt?.let { put("systemPrompt", it) }
            put("prompts", request.prompts)
            put(
                "images",
                request.imageBase64List.map { data ->
                    mapOf("mimeType" to "image/webp", "data" to data)
                },
            )
            request.responseSchema?.let { put("responseSchema", it) }
        }
        return functions.generateText(payload)
    }
}
