package com.solvenor.logomaker.ui.logo_preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import androidx.annotation.DrawableRes
import com.solvenor.three.logomaker.R
import kotlin.math.max
import kotlin.math.min

/**
 * One mockup: a scene picture and the box, as fractions of the scene, that the logo is drawn into.
 */
data class LogoConfig(
    @DrawableRes val mockupRes: Int,
    val logoLeft: Float,
    val logoTop: Float,
    val logoRight: Float,
    val logoBottom: Float,
) {

    /**
     * The mockup at the scene picture's own size, without a border (thumbnails and list rows).
     */
    fun getMockupPreviewBitmap(context: Context, logoBitmap: Bitmap): Bitmap? {
        val scene = BitmapFactory.decodeResource(context.resources, mockupRes) ?: return null
        return compose(context, scene, logoBitmap, scene.width, scene.height, false)
    }

    /**
     * The mockup at width x height: the scene fills it (centre-cropped), the logo keeps its aspect
     * ratio inside its box, and showBorder frames the picture with the app name along the bottom.
     */
    fun getMockupPreviewBitmap(
        context: Context,
        logoBitmap: Bitmap,
        width: Int,
        height: Int,
        showBorder: Boolean,
    ): Bitmap? {
        if (width <= 0 || height <= 0) return null
        val scene = BitmapFactory.decodeResource(context.resources, mockupRes) ?: return null
        return compose(context, scene, logoBitmap, width, height, showBorder)
    }

    private fun compose(
        context: Context,
        scene: Bitmap,
        logoBitmap: Bitmap,
        width: Int,
        height: Int,
        showBorder: Boolean,
    ): Bitmap {
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        // Centre-crop the scene into the output.
        val scale = max(width.toFloat() / scene.width, height.toFloat() / scene.height)
        val cropW = (width / scale).toInt().coerceIn(1, scene.width)
        val cropH = (height / scale).toInt().coerceIn(1, scene.height)
        val cropX = (scene.width - cropW) / 2
        val cropY = (scene.height - cropH) / 2
        canvas.drawBitmap(scene, Rect(cropX, cropY, cropX + cropW, cropY + cropH), Rect(0, 0, width, height), paint)

        // Fit the logo into its box, centred.
        val box = RectF(logoLeft * width, logoTop * height, logoRight * width, logoBottom * height)
        val logoScale = min(box.width() / logoBitmap.width, box.height() / logoBitmap.height)
        val logoW = logoBitmap.width * logoScale
        val logoH = logoBitmap.height * logoScale
        val left = box.centerX() - logoW / 2
        val top = box.centerY() - logoH / 2
        canvas.drawBitmap(logoBitmap, null, RectF(left, top, left + logoW, top + logoH), paint)

        if (showBorder) {
            val band = max(8f, min(width, height) / 16f)
            val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = BORDER_COLOR }
            canvas.drawRect(0f, 0f, width.toFloat(), band, borderPaint)
            canvas.drawRect(0f, height - band, width.toFloat(), height.toFloat(), borderPaint)
            canvas.drawRect(0f, 0f, band, height.toFloat(), borderPaint)
            canvas.drawRect(width - band, 0f, width.toFloat(), height.toFloat(), borderPaint)
            val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.WHITE
                textSize = band * 0.6f
                textAlign = Paint.Align.CENTER
            }
            val baseline = height - band / 2 - (textPaint.descent() + textPaint.ascent()) / 2
            canvas.drawText(context.getString(R.string.app_name), width / 2f, baseline, textPaint)
        }
        return result
    }

    companion object {
        private const val BORDER_COLOR = 0xFF3949AB.toInt()

        private val CONFIGS = listOf(
            LogoConfig(R.drawable.mockup_business_card, 0.30f, 0.25f, 0.70f, 0.75f),
            LogoConfig(R.drawable.mockup_tshirt, 0.32f, 0.22f, 0.68f, 0.55f),
            LogoConfig(R.drawable.mockup_mug, 0.28f, 0.28f, 0.72f, 0.72f),
            LogoConfig(R.drawable.mockup_store_sign, 0.25f, 0.15f, 0.75f, 0.85f),
            LogoConfig(R.drawable.mockup_poster, 0.20f, 0.15f, 0.80f, 0.60f),
        )

        /**
         * Every mockup, in the order both preview screens list them (positions are passed between
         * them).
         */
        @JvmStatic
        fun getAllConfigs(context: Context): List<LogoConfig> = CONFIGS
    }
}
