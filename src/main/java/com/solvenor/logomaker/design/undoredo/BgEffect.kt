/*
 * Holds a background effect as a bitmap plus a path, and its data-class equality compares both.
 */
package com.solvenor.logomaker.design.undoredo

import android.graphics.Bitmap

data class BgEffect(private val bitmap: Bitmap?, private val path: String?) {
    fun getBitmapValue(): Bitmap? {
        return bitmap
    }

    fun getPathValue(): String? {
        return path
    }
}
