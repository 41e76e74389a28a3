/*
 * Converts between slider percentages, byte channel values and float settings. Each xToFloat has a
 * floatToX counterpart that undoes it with rounding.
 */
package com.solvenor.logomaker.helper

import kotlin.math.roundToInt

object NumberHelper {
    /**
     * Inverse of percentToFloat: 0.01f maps to 0; the result is rounded to the nearest percent.
     */
    fun floatToPercent(value: Float): Int = ((value - 0.01f) * 100).roundToInt()
    fun floatToHalfPercent(value: Float): Int = (value * 50).roundToInt()
    /**
     * Undoes percentMinus25ToFloat: -0.25f maps to 0 and 0.75f maps to 100.
     */
    fun floatToPercentOffset(value: Float): Int = ((value + 0.25) * 100).roundToInt()
    /**
     * Undoes centeredPercentToFloat: -1f maps to 0, 0f to 50 and 1f to 100.
     */
    fun floatToPercentCentered(value: Float): Int = ((value + 1) * 50).roundToInt()

    fun percentToByte(value: Int): Int {
        // 0x65 is 101, so exactly 0..100 is accepted.
        if (value < 0 || value >= 0x65) {
            throw IllegalArgumentException("Value must be between 0 and 100")
        }
        // Adding 50 before dividing rounds half up: 50 gives (12750 + 50) / 100 = 128.
        return (((value * 255.toLong()) + 50) / 100).toInt()
    }

    fun percentToFloat(value: Int): Float {
        return 0.01f + value / 100f
    }

    fun halfPercentToFloat(value: Int): Float {
        return value / 50f
    }

    fun byteToPercent(value: Int): Int {
        if (value < 0 || value >= 0x100) {
            throw IllegalArgumentException("Value must be between 0 and 255")
        }
        // Adding 127 before dividing rounds to the nearest percent: 128 gives 12927 / 255 = 50,
        // and 255 gives 100.
        return (((value * 100.toLong()) + 127) / 255).toInt()
    }

    fun percentMinus25ToFloat(value: Int): Float {
        return (value - 25) / 100f
    }

    fun centeredPercentToFloat(value: Int): Float {
        return (value - 50) / 50f
    }
}
