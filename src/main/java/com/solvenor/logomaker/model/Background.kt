package com.solvenor.logomaker.model

/**
 * A background, texture or effect: its name and its path, a file path or, for a remote item, the
 * bare name.
 */
data class Background(
    @JvmField val name: String?,
    @JvmField val path: String?
)
