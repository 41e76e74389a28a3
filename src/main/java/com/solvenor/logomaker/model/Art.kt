package com.solvenor.logomaker.model

/**
 * One art: its title (the file name) and its path, a file path or, for a remote art, the bare name.
 */
class Art(
    @get:JvmName("getmTitle") val mTitle: String?,
    val path: String?
)
