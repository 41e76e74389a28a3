/*
 * Turns images into small JPEG bytes for reports. decodeScaledBytes reads a content Uri twice:
 * first for its size, then decoded with power-of-two subsampling. saveToCache writes a bitmap as a
 * uniquely named file under the cache subdirectory and returns a file Uri. Both paths go through
 * encodeJpeg, which makes the exact final resize, puts the image on a white background and
 * compresses at quality 85.
 */
package ai.report

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.UUID

internal object ReportImages {
    const val MAX_DIMENSION = 512
    const val CACHE_DIR = "ai_report"
    const val MAX_AGE_MS = 24L * 60 * 60 * 1000

    /** 读取并等比缩小到长边 ≤ MAX_DIMENSION，编码为 JPEG 字节。 */
    fun decodeScaledBytes(context: Context, uri: Uri): ByteArray {
        val resolver = context.contentResolver
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }

        var inSampleSize = 1
        // Doubles while the halved long side still reaches 512, so the decoded image never drops
        // below the limit. For 3000x2000: 1500 gives 2, 750 gives 4, 375 stops, so the decode is
        // about 750x500 and encodeJpeg makes the exact resize.
        while (maxOf(bounds.outWidth, bounds.outHeight) / (inSampleSize * 2) >= MAX_DIMENSION) {
            inSampleSize *= 2
        }

        val bitmap = resolver.openInputStream(uri)?.use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { this.inSampleSize = inSampleSize })
        } ?: throw IOException("cannot decode image")
        return try {
            encodeJpeg(bitmap)
        } finally {
            bitmap.recycle()
        }
    }

    /** 把缩放后的图片存入 cacheDir/ai_report/，并清理超过 MAX_AGE_MS 的旧文件。 */
    fun saveToCache(context: Context, bitmap: Bitmap): Uri {
        val dir = File(context.cacheDir, CACHE_DIR).apply { mkdirs() }
        val now = System.currentTimeMillis()
        // Before each write, this deletes files last modified more than 24 hours ago; failed
        // deletes are ignored.
        dir.listFiles()?.filter { now - it.lastModified() > MAX_AGE_MS }?.forEach { it.delete() }

        val file = File(dir, "${UUID.randomUUID()}.jpg")
        file.writeBytes(encodeJpeg(bitmap))
        return Uri.fromFile(file)
    }

    fun encodeJpeg(bitmap: Bitmap): ByteArray {
        val maxSide = maxOf(bitmap.width, bitmap.height)
        // For example, 1024x768 gives scale 0.5, so 512x384; coerceAtLeast(1) stops a very thin
        // image from getting a zero size.
        val scale = if (maxSide > MAX_DIMENSION) MAX_DIMENSION.toFloat() / maxSide else 1f
        val scaledWidth = (bitmap.width * scale).toInt().coerceAtLeast(1)
        val scaledHeight = (bitmap.height * scale).toInt().coerceAtLeast(1)
        val source = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true)

        // 压缩成 JPEG 前先填充白底
        val result = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888).also { dst ->
            val canvas = Canvas(dst)
            canvas.drawColor(android.graphics.Color.WHITE)
            canvas.drawBitmap(source, 0f, 0f, null)
        }
        // createScaledBitmap can return the input itself when the size does not change, so the
        // identity check keeps the caller's bitmap from being recycled.
        if (source !== bitmap) source.recycle()
        return ByteArrayOutputStream().use { out ->
            result.compress(Bitmap.CompressFormat.JPEG, 85, out)
            // Recycling here is safe for the result because the compressed bytes are already in
            // the stream.
            result.recycle()
            out.toByteArray()
        }
    }
}
