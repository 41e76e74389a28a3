/*
 * Template loading states. Error keeps the stage, status and optional cached templates, and asks
 * RetryPolicy using the status code and a key such as TEMPLATE_X for a status named X.
 */
package app.text.state

sealed interface LoadState<out T : Template> {

    data object Loading : LoadState<Nothing>

    data class Data<T : Template>(
        val templates: List<T>,
        val source: TemplateSource
    ) : LoadState<T> {

        /**
         * Declared in the body, so it is left out of equals, copy and toString.
         */
        val pageSize: Int = 200
    }

    data class Error<T : Template>(
        val cause: Throwable,
        val stage: LoadStage,
        val status: LoadStatus,
        val cachedTemplates: List<T>? = null
    ) : LoadState<T> {
        
        fun statusCode() = status.code()
        
        fun templateKey() = "TEMPLATE_${status.name}"

        fun shouldRetry(): Boolean =
            RetryPolicy.shouldRetry(statusCode(), templateKey())
    }
}
