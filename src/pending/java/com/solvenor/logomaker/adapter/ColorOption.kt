/*
 * Models the fill choices for color pickers as a sealed type with two cases: one ARGB color, or a
 * two-color gradient with styling fields. Each case has a companion getPresets that builds a new
 * list on every call. Changing a returned object's var fields therefore never alters the results
 * of later calls. Because the type is sealed, a when over ColorOption can cover SolidColor and
 * GradientColor without an else branch.
 */
package com.solvenor.logomaker.adapter

import android.graphics.Color
import com.xiaopo.flying.sticker.BackgroundKind

sealed class ColorOption {
    /**
     * color is a packed ARGB Int in the format used by android.graphics.Color.
     */
    data class SolidColor(val color: Int) : ColorOption() {
        companion object {
            fun getPresets(): List<SolidColor> {
                // Returns 20 entries. A literal such as 0xFF808080 is larger than Int.MAX_VALUE,
                // so Kotlin types it as Long. toInt() keeps the low 32 bits, which gives a
                // negative Int whose top byte 0xFF marks the color fully opaque.
                return listOf(
                    SolidColor(Color.BLACK),
                    SolidColor(Color.WHITE),
                    SolidColor(Color.RED),
                    SolidColor(Color.GREEN),
                    SolidColor(Color.BLUE),
                    SolidColor(Color.YELLOW),
                    SolidColor(Color.CYAN),
                    SolidColor(Color.MAGENTA),
                    SolidColor(0xFF808080.toInt()),
                    SolidColor(0xFFC0C0C0.toInt()),
                    SolidColor(0xFF800000.toInt()), // Dark Red
                    SolidColor(0xFF808000.toInt()), // Dark Yellow
                    SolidColor(0xFF800080.toInt()), // Dark Magenta
                    SolidColor(0xFF008080.toInt()), // Dark Cyan
                    SolidColor(0xFF000080.toInt()), // Dark Blue
                    SolidColor(0xFFFFA500.toInt()), // Orange
                    SolidColor(0xFFA52A2A.toInt()), // Brown
                    SolidColor(0xFFFFC0CB.toInt()), // Pink
                    SolidColor(Color.GREEN),
                    SolidColor(0xFFFFD700.toInt())  // Gold
                )
            }
        }
    }

    /**
     * As a data class, all six fields take part in equals and hashCode. Mutating gradientStyle,
     * gradientDirection or radiusPercent after creation therefore changes how the object compares.
     * radiusPercent defaults to 0.8f, and angle and gradientStyle default to 0.
     */
    data class GradientColor(
        val startColor: Int,
        val endColor: Int,
        val angle: Int = 0,
        var gradientStyle: Int = 0,
        var gradientDirection: BackgroundKind.Direction = BackgroundKind.Direction.RIGHT,
        var radiusPercent: Float = 0.8f
    ) : ColorOption() {
        companion object {

            fun getPresets(): List<GradientColor> {
                // Returns 22 gradients built from ARGB hex literals converted with toInt(). Each
                // preset sets only gradientDirection and leaves angle, gradientStyle and
                // radiusPercent at their defaults.
                return listOf(
                    GradientColor(0xFFBDC3C7.toInt(), 0xFF2C3E50.toInt(), gradientDirection = BackgroundKind.Direction.DOWN),
                    GradientColor(0xFFEE9CA7.toInt(), 0xFFFFDDE1.toInt(), gradientDirection = BackgroundKind.Direction.RIGHT),
                    GradientColor(0xFF2193B0.toInt(), 0xFF6DD5ED.toInt(), gradientDirection = BackgroundKind.Direction.DOWN),
                    GradientColor(0xFFC6FFDD.toInt(), 0xFFFBD786.toInt(), gradientDirection = BackgroundKind.Direction.RIGHT),
                    GradientColor(0xFFFBD786.toInt(), 0xFFF7797D.toInt(), gradientDirection = BackgroundKind.Direction.DOWN),
                    GradientColor(0xFF0F2027.toInt(), 0xFFF7797D.toInt(), gradientDirection = BackgroundKind.Direction.RIGHT),
                    GradientColor(0xFF12C2E9.toInt(), 0xFFC471ED.toInt(), gradientDirection = BackgroundKind.Direction.DOWN),
                    GradientColor(0xFFC471ED.toInt(), 0xFFF7797D.toInt(), gradientDirection = BackgroundKind.Direction.RIGHT),
                    GradientColor(0xFF373B44.toInt(), 0xFF4286F4.toInt(), gradientDirection = BackgroundKind.Direction.RIGHT),
                    GradientColor(0xFF2980B9.toInt(), 0xFF6DD5FA.toInt(), gradientDirection = BackgroundKind.Direction.DOWN),
                    GradientColor(0xFFAA4B6B.toInt(), 0xFF6B6B83.toInt(), gradientDirection = BackgroundKind.Direction.RIGHT),
                    GradientColor(0xFF6B6B83.toInt(), 0xFF3B8D99.toInt(), gradientDirection = BackgroundKind.Direction.LEFT_DOWN),
                    GradientColor(0xFF1F4037.toInt(), 0xFF99F2C8.toInt(), gradientDirection = BackgroundKind.Direction.RIGHT_DOWN),
                    GradientColor(0xFF6B6B83.toInt(), 0xFF3B8D99.toInt(), gradientDirection = BackgroundKind.Direction.LEFT_DOWN),
                    GradientColor(0xFF7F7FD5.toInt(), 0xFF91EAE4.toInt(), gradientDirection = BackgroundKind.Direction.RIGHT),
                    GradientColor(0xFF659999.toInt(), 0xFFF4791F.toInt(), gradientDirection = BackgroundKind.Direction.RIGHT_DOWN),
                    GradientColor(0xFFDD3E54.toInt(), 0xFF6BE585.toInt(), gradientDirection = BackgroundKind.Direction.LEFT_DOWN),
                    GradientColor(0xFF544A7D.toInt(), 0xFFFFD452.toInt(), gradientDirection = BackgroundKind.Direction.RIGHT),
                    GradientColor(0xFF009FFF.toInt(), 0xFFEC2F4B.toInt(), gradientDirection = BackgroundKind.Direction.RIGHT),
                    GradientColor(0xFF654EA3.toInt(), 0xFFEAAFC8.toInt(), gradientDirection = BackgroundKind.Direction.RIGHT_DOWN),
                    GradientColor(0xFFED213A.toInt(), 0xFF93291E.toInt(), gradientDirection = BackgroundKind.Direction.LEFT_DOWN),
                    GradientColor(0xFFFDC830.toInt(), 0xFFF37335.toInt(), gradientDirection = BackgroundKind.Direction.LEFT_DOWN)
                )

            }
        }
    }
}
