package ai.report

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.util.Base64
import java.io.ByteArrayOutputStream
import kotlin.math.max

/**
 * Encodes images as base64 WEBP strings.
 *
 * Uses [Bitmap.CompressFormat.WEBP_LOSSY] on API 30+ and the older
 * [Bitmap.CompressFormat.WEBP] below, where the lossy variant does not exist.
 */
internal object ImageEncoder {

    private const val QUALITY = 90

    /**
     * Decodes [uri] and returns it as a base64 WEBP string, scaled down to at most
     * [maxSize] px on the longest side.
     */
    fun encodeUri(context: Context, uri: Uri, maxSize: Int = 1024): String {
        // The stream is closed before encoding; a null stream or undecodable data throws
        // IllegalArgumentException.
        val bitmap = context.contentResolver.openInputStream(uri).use { stream ->
            requireNotNull(stream) { "Cannot open image: $uri" }
            BitmapFactory.decodeStream(stream) ?: throw IllegalArgumentException("Cannot decode image: $uri")
        }
        return try {
            encodeBase64(bitmap, maxSize = maxSize)
        } finally {
            // The decoded bitmap belongs to this method, so it is recycled even if encoding
            // throws.
            bitmap.recycle()
        }
    }

    /**
     * Scales [bitmap] down so its longest side is at most [maxSize] px; returns it
     * unchanged when it already fits or [maxSize] is not positive.
     */
    fun scale(bitmap: Bitmap, maxSize: Int): Bitmap {
        val largest = max(bitmap.width, bitmap.height)
        return if (maxSize > 0 && largest > maxSize) {
            // Example: 4000x3000 with maxSize 1024 gives scale 0.256 and 1024x768.
            val scale = maxSize.toFloat() / largest
            // Keeps extreme aspect ratios from producing a zero side, e.g. 5000x2 would otherwise
            // become 1024x0.
            val w = (bitmap.width * scale).toInt().coerceAtLeast(1)
            val h = (bitmap.height * scale).toInt().coerceAtLeast(1)
            Bitmap.createScaledBitmap(bitmap, w, h, true)
        } else {
            // The same instance comes back, and encodeBase64 uses identity to decide what to
            // recycle.
            bitmap
        }
    }

    /**
     * Encodes [bitmap] as a raw base64 WEBP string (no data-URL prefix).
     *
     * Accepts [maxSize] for size limit
     */
    fun encodeBase64(bitmap: Bitmap, maxSize: Int = 1024): String {
        val source = scale(bitmap, maxSize)
        try {
            return ByteArrayOutputStream().use { out ->
                source.compress(compressFormat(), QUALITY, out)
                // NO_WRAP yields one line with no embedded newlines.
                Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
            }
        } finally {
            // Free the scaled copy, not the caller's bitmap.
            if (source !== bitmap) source.recycle()
        }
    }

    private fun compressFormat(): Bitmap.CompressFormat =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Bitmap.CompressFormat.WEBP_LOSSY
        } else {
            @Suppress("DEPRECATION") Bitmap.CompressFormat.WEBP
        }
}
