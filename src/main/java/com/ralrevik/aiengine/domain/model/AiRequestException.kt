/*
 * Wraps an AiError as an exception, taking its message and exposing its code, HTTP-style status
 * and retry flag.
 */
package com.ralrevik.aiengine.domain.model

import state.AiError

class AiRequestException(
    val error: AiError,
    cause: Throwable? = null,
) : Exception(error.message, cause) {
    val errorCode: String get() = error.code
    val statusCode: Int get() = error.statusCode
    val isRetryable: Boolean get() = error.isRetryable
}
