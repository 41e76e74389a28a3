/*
 * Groups a mutable list of FontConfig entries under one locale tag string.
 */
package com.solvenor.logomaker.model

data class LocaleFonts(
    val localeTag: String,
    val fontFiles: MutableList<FontConfig>
)
