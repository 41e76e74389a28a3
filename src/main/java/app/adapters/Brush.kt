/*
 * Defines the two kinds of fill a caller can pick, a single color or a two-color gradient, as a
 * sealed hierarchy so a when over Brush can cover both cases exhaustively. Each subclass has a
 * companion with a preset list that is rebuilt on every read. Colors are packed ARGB Ints as used
 * by android.graphics.Color; a value with the top bit set does not fit a positive Int literal, so
 * such colors are written as negative hex.
 */
package app.adapters

import android.graphics.Color

import com.xiaopo.flying.sticker.e_2

/**
 * Only the two nested data classes extend Brush here, and being data classes they compare by
 * value, so equals and indexOf match a brush with the same properties.
 */
sealed class Brush {
    /**
     * Wraps one ARGB color Int; any Int is accepted, with no alpha or range check.
     */
    data class SolidColor(val color: Int) : Brush() {

        companion object {
            /**
             * A getter, not a stored value, so each read builds a new list of 20 new SolidColor
             * instances in this fixed order; the first eight come from Color constants and the
             * rest are literal ARGB Ints.
             */
            val defaultColors
                get() = listOf(
                    SolidColor(Color.BLACK),
                    SolidColor(Color.WHITE),
                    SolidColor(Color.RED),
                    SolidColor(Color.GREEN),
                    SolidColor(Color.BLUE),
                    SolidColor(Color.YELLOW),
                    SolidColor(Color.CYAN),
                    SolidColor(Color.MAGENTA),
                    SolidColor(-0x7f7f80),
                    SolidColor(-0x3f3f40),
                    SolidColor(-0x800000), // Dark Red
                    SolidColor(-0x7f8000), // OLIVE
                    SolidColor(-0x7fff80), // PURPLE
                    SolidColor(-0xff7f80), // TEAL
                    SolidColor(-0xffff80), // Navy Blue
                    SolidColor(-0x5b00), // Orange
                    SolidColor(-0x5ad5d6),// BROWN
                    SolidColor(-0x3f35),// PINK
                    SolidColor(-0xff0100), // Lime Green
                    SolidColor(-0x2900), // GOLD

                )
        }
    }

    /**
     * startColor, endColor and angle are read-only, while gradientStyle, gradientDirection and
     * radiusPercent are var and can be changed on an existing instance; since all six are
     * data-class constructor properties, changing a var also changes the results of equals and
     * hashCode.
     */
    data class GradientColor(
        val startColor: Int,
        val endColor: Int,
        val angle: Int = 0,
        var gradientStyle: Int = 0,
        var gradientDirection: e_2.b_2 = e_2.b_2.RIGHT,
        var radiusPercent: Float = 0.8f,
    ) : Brush() {
        /**
         * Named companion, so the presets are reachable as GradientColor.defaultGradients or
         * through GradientColorPresets.
         */
        companion object GradientColorPresets {
            /**
             * Builds 22 fresh GradientColor objects per read, so changing a var field on one
             * returned preset does not affect the next read. Every preset passes angle 0 and
             * gradientStyle 0 explicitly and keeps the 0.8f radiusPercent default, differing only
             * in its two colors and in a direction taken from RIGHT, DOWN, LEFT_DOWN and
             * RIGHT_DOWN.
             */
            val defaultGradients
                get() = listOf(
                    GradientColor(
                        -0x423c39,
                        -0xd3c1b0,
                        0,
                        0,
                        e_2.b_2.DOWN
                    ),
                    GradientColor(
                        -0x116359,
                        -0x221f,
                        0,
                        0,
                        e_2.b_2.RIGHT
                    ),
                    GradientColor(
                        -0xde6c50,
                        -0x922a13,
                        0,
                        0,
                        e_2.b_2.DOWN
                    ),
                    GradientColor(
                        -0x390023,
                        -0x4287a,
                        0,
                        0,
                        e_2.b_2.RIGHT
                    ),
                    GradientColor(
                        -0x4287a,
                        -0x88683,
                        0,
                        0,
                        e_2.b_2.DOWN
                    ),
                    GradientColor(
                        -0xf0dfd9,
                        -0x88683,
                        0,
                        0,
                        e_2.b_2.RIGHT
                    ),
                    GradientColor(
                        -0xed3d17,
                        -0x3b8e13,
                        0,
                        0,
                        e_2.b_2.DOWN
                    ),
                    GradientColor(
                        -0x3b8e13,
                        -0x88683,
                        0,
                        0,
                        e_2.b_2.RIGHT
                    ),
                    GradientColor(
                        -0xc8c4bc,
                        -0xbd790c,
                        0,
                        0,
                        e_2.b_2.RIGHT
                    ),
                    GradientColor(
                        -0xd67f47,
                        -0x922a06,
                        0,
                        0,
                        e_2.b_2.DOWN
                    ),
                    GradientColor(
                        -0x55b495,
                        -0x94947d,
                        0,
                        0,
                        e_2.b_2.RIGHT
                    ),
                    GradientColor(
                        -0x94947d,
                        -0xc47267,
                        0,
                        0,
                        e_2.b_2.LEFT_DOWN
                    ),
                    GradientColor(
                        -0xe0bfc9,
                        -0x660d38,
                        0,
                        0,
                        e_2.b_2.RIGHT_DOWN
                    ),
                    GradientColor(
                        -0x94947d,
                        -0xc47267,
                        0,
                        0,
                        e_2.b_2.LEFT_DOWN
                    ),
                    GradientColor(
                        -0x80802b,
                        -0x6e151c,
                        0,
                        0,
                        e_2.b_2.RIGHT
                    ),
                    GradientColor(
                        -0x9a6667,
                        -0xb86e1,
                        0,
                        0,
                        e_2.b_2.RIGHT_DOWN
                    ),
                    GradientColor(
                        -0x22c1ac,
                        -0x941a7b,
                        0,
                        0,
                        e_2.b_2.LEFT_DOWN
                    ),
                    GradientColor(
                        -0xabb583,
                        -0x2bae,
                        0,
                        0,
                        e_2.b_2.RIGHT
                    ),
                    GradientColor(
                        -0xff6001,
                        -0x13d0b5,
                        0,
                        0,
                        e_2.b_2.RIGHT
                    ),
                    GradientColor(
                        -0x9ab15d,
                        -0x155038,
                        0,
                        0,
                        e_2.b_2.RIGHT_DOWN
                    ),
                    GradientColor(
                        -0x12dec6,
                        -0x6cd6e2,
                        0,
                        0,
                        e_2.b_2.LEFT_DOWN
                    ),
                    GradientColor(
                        -0x237d0,
                        -0xc8ccb,
                        0,
                        0,
                        e_2.b_2.LEFT_DOWN
                    )
                )
        }
    }
}
