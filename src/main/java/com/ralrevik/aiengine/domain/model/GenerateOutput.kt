/*
 * Holds the list of output images, empty by default.
 */
package com.ralrevik.aiengine.domain.model

data class GenerateOutput(
    val images: List<OutputImage> = emptyList(),
)
