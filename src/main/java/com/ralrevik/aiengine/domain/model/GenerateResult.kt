/*
 * Holds an optional id, status and output, each null by default.
 */
package com.ralrevik.aiengine.domain.model

data class GenerateResult(
    val runpodId: String? = null,
    val status: String? = null,
    val output: GenerateOutput? = null,
)
