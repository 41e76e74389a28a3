package com.solvenor.logomaker.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.solvenor.three.logomaker.R

/**
 * Shows a palette of four colors as horizontal bands.
 */
class PaletteShowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /**
     * Fields are mutable, so in-place edits are visible to anyone holding the same instance.
     */
    data class PaletteColors(
        var backgroundColor: Int = Color.WHITE,
        var artColor: Int = Color.TRANSPARENT,
        var subTextColor: Int = Color.TRANSPARENT,
        var textColor: Int = Color.TRANSPARENT
    ) {
        /**
         * Counts the receiver's colors that occur anywhere in other, ignoring position. With the
         * default of 4, every color must appear. Duplicates count each time, so four copies of X
         * match an other containing X once.
         */
        fun hasAtLeastMatchingColors(other: PaletteColors, minMatches: Int = 4): Boolean {
            val currentColors = listOf(backgroundColor, artColor, textColor, subTextColor)
            val otherColors = listOf(other.backgroundColor, other.artColor, other.textColor, other.subTextColor)
            val matches = currentColors.count { it in otherColors }
            return matches >= minMatches
        }
        companion object {

            /**
             * Returns a new list of new instances on each call, so callers may mutate the results.
             */
            fun getDefaultPalettes() : List<PaletteColors> = listOf(
                PaletteColors(-14538703, -13025722, -16732747, -1118482),
                PaletteColors(-921620, -2831938, -15584168, -16579837),
                PaletteColors(-395273, -2366737, -12619089, -15651506),
                PaletteColors(-659748, -14199670, -15189170, -2250669),
                PaletteColors(-16561069, -16748428, -816007, -15948),
                PaletteColors(-12516283, -5958260, -53775, -598973),
                PaletteColors(-14608047, -8163329, -15338054, -986113),
                PaletteColors(-13338328, -4133978, -1050, -209622),
                PaletteColors(-4614, -1993301, -2215581, -3350638),
                PaletteColors(-14610633, -11592623, -5940405, -2318227),
                PaletteColors(-14871018, -7465450, -2604992, -1118482),
                PaletteColors(-14802914, -12829385, -9865883, -1253428),
                PaletteColors(-14601144, -11241582, -7031615, -1249334),
                PaletteColors(-4222364, -9469334, -4466525, -986683),
                PaletteColors(-6786960, -924207, -2378315, -3958632),
                PaletteColors(-5271697, -461599, -9154259, -11259120),
                PaletteColors(-1005360, -543286, -14650, -5164),
                PaletteColors(-2691112, -8343679, -11498162, -15052007),
                PaletteColors(-10190163, -8412733, -1910058, -659987)
            )

        }
    }


    private val paint = Paint()

    /**
     * Starts with a white background and a transparent art color.
     */
    private var colors = PaletteColors(
        subTextColor = resources.getColor(R.color.colorAccent),
        textColor = resources.getColor(R.color.colorAccent)
    )

    interface PaletteUpdateListener {
        fun onPaletteColorsChanged(paletteColors: PaletteColors)
    }

    private var paletteUpdateListener: PaletteUpdateListener? = null

    fun setColors(
        background: Int,
        subPicture: Int,
        text: Int,
        subTextColor: Int
    ) {
        // Edits the current instance in place and does not notify the listener.
        colors.backgroundColor = background
        colors.artColor = subPicture
        colors.textColor = text
        colors.subTextColor = subTextColor

        invalidate()
    }



    fun updateColors(paletteColors: PaletteColors): Boolean {
        // Evaluated before colors is replaced. It is true when at least one current color is
        // absent from the new palette.
        val shouldUpdate = !colors.hasAtLeastMatchingColors(paletteColors)
        // A copy is stored, so later edits by the caller don't reach the view. The listener still
        // gets the caller's own object.
        colors = paletteColors.copy()
        paletteUpdateListener?.onPaletteColorsChanged(paletteColors)
        invalidate()
        return shouldUpdate
    }


    fun sortPaletteColors() {
        // Sorted as signed ARGB ints, ascending. Opaque black (-16777216) comes before opaque
        // white (-1). The smallest goes to art, then text, then subText. Background is untouched.
        val colorList = arrayListOf(colors.artColor,colors.textColor,colors.subTextColor)
        colorList.sortWith(compareBy { it })

        val paletteColors = PaletteColors(colors.backgroundColor,colorList[0],colorList[2],colorList[1])

        colors = paletteColors
        paletteUpdateListener?.onPaletteColorsChanged(paletteColors)
        invalidate()
    }


    /**
     * Returns a copy so callers cannot change the drawn colors.
     */
    fun getColors(): PaletteColors = colors.copy()

    fun drawCheckerboard(canvas: Canvas, startX:Float,startY:Float,endX: Float, endY: Float, squareSize: Float = 10f) {
        val paint = Paint()
        val paletteWidth = endX - startX
        val paletteHeight = endY - startY

        // Tính số lượng ô cờ cần vẽ dựa trên kích thước của vùng cần vẽ
        val numRows = (paletteHeight / squareSize).toInt()
        val numCols = (paletteWidth / squareSize).toInt()

        // The inclusive ranges add one more row and column to fill any remainder. Height 25 at
        // size 10 gives numRows 2, and rows 0..2 reach 30.
        for (row in 0..numRows) {
            for (col in 0..numCols) {
                val color = if ((row + col) % 2 == 0) {
                    0xFFFFFFFF.toInt() // Màu trắng
                } else {
                    0xFFCCCCCC.toInt() // Màu xám
                }
                paint.color = color
                canvas.drawRect(
                    startX + col * squareSize,
                    startY + row * squareSize,
                    startX + (col + 1) * squareSize,
                    startY + (row + 1) * squareSize,
                    paint
                )
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val xOffset = paddingStart.toFloat()
        val yOffset = paddingTop.toFloat()
        val width = width - paddingStart - paddingEnd
        val height = height - paddingTop - paddingBottom
        // The content height is split into 11 units: background 4, art 3, subText 2, text 2.
        // Height 110 gives bands of 40, 30, 20 and 20.
        val palette_height = height / 11F
        // A fully transparent color is shown as a checkerboard instead of an invisible band.
        if (colors.backgroundColor == Color.TRANSPARENT){
            drawCheckerboard(canvas,xOffset,yOffset, width + xOffset, (4 * palette_height) + yOffset)
        }
        else{
            paint.color = colors.backgroundColor
            canvas.drawRect(
                xOffset,
                yOffset,
                width + xOffset,
                (4 * palette_height) + yOffset,
                paint
            )
        }

        if (colors.artColor == Color.TRANSPARENT){
            drawCheckerboard(canvas,xOffset,(4 * palette_height) + yOffset, width + xOffset, (7 * palette_height) + yOffset)
        }
        else{
            paint.color = colors.artColor
            canvas.drawRect(
                xOffset,
                (4 * palette_height) + yOffset,
                width + xOffset,
                (7 * palette_height) + yOffset,
                paint
            )
        }

        if (colors.subTextColor == Color.TRANSPARENT){
            drawCheckerboard(canvas,xOffset,(7 * palette_height) + yOffset, width + xOffset, ( 9 * palette_height) + yOffset)
        }
        else{
            paint.color = colors.subTextColor
            canvas.drawRect(
                xOffset,
                (7 * palette_height) + yOffset,
                width + xOffset,
                (9 * palette_height) + yOffset,
                paint
            )
        }

        if (colors.textColor == Color.TRANSPARENT){
            // The last band ends at the content height itself rather than at 11 units.
            drawCheckerboard(canvas,xOffset,(9 * palette_height) + yOffset, width + xOffset, height + yOffset)
        }
        else{
            paint.color = colors.textColor
            canvas.drawRect(
                xOffset,
                (9 * palette_height) + yOffset,
                width + xOffset,
                height + yOffset,
                paint
            )
        }




    }

    /**
     * Only one listener is kept, and a new one replaces the old. The single-color setters below
     * never call it.
     */
    fun setOnPaletteColorUpdateListener(listener: PaletteUpdateListener) {
        paletteUpdateListener = listener
    }

    fun setPaletteArtColor(color: Int) {
        colors = colors.copy(artColor = color)
        invalidate()
    }

    fun setPaletteBackgroundColor(color: Int) {
        colors = colors.copy(backgroundColor = color)
        invalidate()
    }
    fun setPaletteSubTextColor(color: Int) {
        // Unlike the other setters, this edits the current instance instead of replacing it with a
        // copy.
        colors.subTextColor = color
        invalidate()
    }

    fun setPaletteTextColor(color: Int) {
        colors = colors.copy(textColor = color)
        invalidate()
    }
}
