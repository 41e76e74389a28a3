/*
 * Immutable pair of a font file string and its fontSpecificName string.
 */
package com.solvenor.logomaker.model

data class FontConfig(
    val fontFile: String,
    val fontSpecificName: String
)
