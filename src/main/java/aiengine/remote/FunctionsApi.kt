/*
 * Wraps Firebase callable functions for text and image generation, content reports, quota and
 * device counts, and image job polling and cancellation. Each public method sends its request
 * through the private call helper and gets back the callable's raw data, usually a map. It then
 * casts that data into a result model. A missing required field raises error(), which is thrown
 * outside call's try, so it reaches the caller unmapped. Optional numbers fall back to 0 through
 * readInt.
 */
package aiengine.remote

import ai.generation.GenerationService
import app.text.state.AiEnvironment
import app.text.state.ExceptionMapper
import app.text.state.GenerateTextResult
import app.text.state.UserQuota
import com.google.firebase.functions.FirebaseFunctions
import com.google.gson.Gson
import com.ralrevik.aiengine.domain.model.GenerateResult
import kotlinx.coroutines.tasks.await
import java.util.concurrent.CancellationException

/**
 * Single point of Cloud Functions I/O for the AI engine.
 *
 * Every call goes through [call], which:
 *  - runs the auth preflight,
 *  - builds an environment-qualified callable (`{prefix}-{name}`),
 *  - merges the SDK-tracking fields (`sdkVersion`/`sdkApi`) into the payload,
 *  - maps every failure except cancellation through [ExceptionMapper].
 *
 * Return types are the app's existing domain/result models ([GenerateResult],
 * [UserQuota], job submissions).
 */
class FunctionsApi(
    private val environment: AiEnvironment,
    private val functions: FirebaseFunctions,
    private val auth: AuthClient,
    private val appId: String,
    private val gson: Gson = Gson(),
) {
    /**
     * Returns the callable's untyped data as is, and the sign-in check runs inside the try, so its
     * failures are mapped too.
     */
    private suspend fun call(name: String, data: Map<String, Any?>): Any? {
        return try {
            auth.ensureSignedIn()
            // Map addition lets the right-hand entries win, so a caller passing "sdkApi" to 1
            // still sends API_VERSION, which is 2.
            val payload = data + mapOf(
                "sdkVersion" to "1.5.0",
                "sdkApi" to API_VERSION,
            )
            functions.getHttpsCallable(qualifiedFunctionName(name))
                .call(payload)
                .await()
                .data
        } catch (cancelled: CancellationException) {
            // Rethrown untouched so coroutine cancellation keeps propagating instead of becoming a
            // mapped domain error.
            throw cancelled
        } catch (error: Throwable) {
            throw ExceptionMapper.map(error)
        }
    }

    /** Environment-qualified callable name (`{prefix}-{name}`). */
    fun qualifiedFunctionName(name: String): String = "${environment.functionPrefix()}-$name"

    suspend fun generateText(data: Map<String, Any?>): GenerateTextResult {
        val result = call("generateText", data)
        // A null or non-map response fails here with IllegalStateException; truncated and
        // remaining are optional, while text is required.
        val dict = result as? Map<*, *> ?: error("Invalid generateText response")
        return GenerateTextResult(
            text = dict["text"] as? String ?: error("Response missing text"),
            truncated = dict["truncated"] as? Boolean ?: false,
            remaining = dict.readInt("remaining"),
        )
    }

    suspend fun generateImage(data: Map<String, Any?>): GenerationService.Submission {
        val dict = call("generateImage", data) as? Map<*, *>
            ?: error("Invalid generateImage response")
        // Only jobId is required; runpod_id may be absent and is then null.
        val jobId = dict["jobId"] as? String ?: error("Response missing jobId")
        return GenerationService.Submission(
            jobId = jobId,
            runpodId = dict["runpod_id"] as? String,
            remaining = dict.readInt("remaining"),
        )
    }

    suspend fun reportContent(data: Map<String, Any?>): Boolean {
        // The appId entry is appended last, so it replaces any appId the caller supplied.
        val dict = call("reportContent", data + ("appId" to appId)) as? Map<*, *>
        // A non-map response or a missing flag counts as not a duplicate.
        return dict?.get("duplicate") as? Boolean ?: false
    }

    suspend fun userQuota(feature: String): UserQuota {
        val dict = call(
            "getUserRequestCount",
            mapOf("appId" to appId, "feature" to feature),
        )
        // Every count is read leniently; a missing date becomes an empty string rather than an
        // error.
        return UserQuota(
            remaining = dict.readInt("remaining"),
            limit = dict.readInt("limit"),
            count = dict.readInt("count"),
            date = (dict as? Map<*, *>)?.get("date") as? String ?: "",
        )
    }

    suspend fun deviceRequestCount(deviceId: String): Int {
        val dict = call("getDeviceRequestCount", mapOf("deviceId" to deviceId))
        return dict.readInt("count")
    }

    suspend fun getImageResult(runpodId: String): GenerateResult {
        val dict = call("getImageResult", mapOf("runpodId" to runpodId))
        // Round-trips the raw map through a Gson tree into GenerateResult, falling back to a
        // default instance when Gson yields null, as for a null response.
        return gson.fromJson(gson.toJsonTree(dict), GenerateResult::class.java) ?: GenerateResult()
    }

    /**
     * The response is discarded; only a failure, mapped by call, is visible to the caller.
     */
    suspend fun cancelImage(runpodId: String) {
        call("cancelImageJob", mapOf("runpodId" to runpodId))
    }

    /**
     * A non-map receiver, a missing key or a non-numeric value all give 0, and fractional numbers
     * are truncated, so 3.7 reads as 3.
     */
    private fun Any?.readInt(key: String): Int = (this as? Map<*, *>)?.get(key)?.let { it as? Number }?.toInt() ?: 0

    companion object {
        /** SDK API version sent as `sdkApi` with every call. */
        const val API_VERSION = 2
    }
}
