/*
 * Converts any Throwable into an AiRequestException whose AiError carries a code, a message, an
 * HTTP status and a retry flag, with the original error kept as the cause. Firebase Functions and
 * Firestore codes pass through by name, network and I/O failures become UNAVAILABLE, bad arguments
 * become INVALID_ARGUMENT, and anything else becomes INTERNAL.
 */
package app.text.state

import com.google.firebase.FirebaseNetworkException
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.functions.FirebaseFunctionsException
import com.ralrevik.aiengine.domain.model.AiRequestException
import java.io.IOException
import state.AiError

/** Turns a failure into an [AiRequestException]: its canonical code, the HTTP status and whether a retry may help. */
object ExceptionMapper {
    private val httpStatus = mapOf(
        "INVALID_ARGUMENT" to 400, "FAILED_PRECONDITION" to 400, "OUT_OF_RANGE" to 400, "UNAUTHENTICATED" to 401,
        "PERMISSION_DENIED" to 403, "NOT_FOUND" to 404, "ALREADY_EXISTS" to 409, "ABORTED" to 409,
        "RESOURCE_EXHAUSTED" to 429, "CANCELLED" to 499, "UNIMPLEMENTED" to 501, "UNAVAILABLE" to 503,
        "DEADLINE_EXCEEDED" to 504,
    )
    private val retryable = setOf("UNAVAILABLE", "DEADLINE_EXCEEDED", "RESOURCE_EXHAUSTED", "ABORTED")

    fun map(error: Throwable): Throwable {
        if (error is AiRequestException) return error
        val code = when (error) {
            is FirebaseFunctionsException -> error.code.name
            is FirebaseFirestoreException -> error.code.name
            is FirebaseNetworkException, is IOException -> "UNAVAILABLE"
            is IllegalArgumentException -> "INVALID_ARGUMENT"
            else -> "INTERNAL"
        }
        // Codes missing from the table, such as INTERNAL, get 500. For example, an IOException
        // yields UNAVAILABLE, 503, retryable, and the error's message, or the code when the
        // message is null.
        return AiRequestException(AiError(code, error.message ?: code, httpStatus[code] ?: 500, code in retryable), error)
    }
}
