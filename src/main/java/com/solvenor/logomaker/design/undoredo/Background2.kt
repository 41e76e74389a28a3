/*
 * Models each background choice as a sealed case that wraps one value behind a getter. Because the
 * cases are data classes, equality compares the wrapped value, which lets changeBgBackground skip
 * a no-op change.
 */
package com.solvenor.logomaker.design.undoredo

import android.graphics.Bitmap
import com.xiaopo.flying.sticker.d_2

sealed class Background2 {
    data class BgGradient(private val gradient: d_2.a_2?) : Background2() {
        fun getGradientValue(): d_2.a_2? {
            return gradient
        }
    }

    data class BgColor(private val color: Int) : Background2() {
        fun getColorValue(): Int {
            return color
        }
    }

    /**
     * BgImage, BgBackground and BgTexture all hold a Bitmap, but as distinct classes they are
     * never equal to each other.
     */
    data class BgImage(private val bitmap: Bitmap?) : Background2() {
        fun getBitmapValue(): Bitmap? {
            return bitmap
        }
    }

    data class BgBackground(private val bitmap: Bitmap?) : Background2() {
        fun getBitmapValue(): Bitmap? {
            return bitmap
        }
    }

    data class BgTexture(private val bitmap: Bitmap?) : Background2() {
        fun getBitmapValue(): Bitmap? {
            return bitmap
        }
    }
}
