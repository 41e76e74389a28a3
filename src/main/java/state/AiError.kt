package state

/** A failed AI request: its canonical code (e.g. `UNAVAILABLE`), the HTTP status and whether a retry may help. */
data class AiError(
    val code: String,
    val message: String,
    val statusCode: Int,
    val isRetryable: Boolean,
)
