package app.text.state

/** Whether a failed load is worth another try: rate limits and server-side failures are, bad data is not. */
object RetryPolicy {
    /** [key] names the failure (e.g. `TEMPLATE_UNAVAILABLE`); the status code decides. */
    fun shouldRetry(statusCode: Int, key: String): Boolean = statusCode == 429 || statusCode >= 500
}
