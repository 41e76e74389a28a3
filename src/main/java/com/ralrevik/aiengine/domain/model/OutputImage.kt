/*
 * Describes one image by optional data, filename, type and url.
 */
package com.ralrevik.aiengine.domain.model

data class OutputImage(
    val data: String? = null,
    val filename: String? = null,
    val type: String? = null,
    val url: String? = null,
)
