/*
 * Saves a bitmap as a PNG in the shared Pictures collection and returns its MediaStore content
 * Uri, or null when saving fails. On Android Q and later it creates the MediaStore row first and
 * streams the image into it. On older versions it writes a file under the public Pictures
 * directory and then registers that path with MediaStore. Both branches put the image in a
 * subfolder that defaults to "LogoMaker" when folder is null.
 */
package app.common2

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileNotFoundException

object MediaSaver {

    fun saveBitmap(
        context: Context,
        bitmap: Bitmap,
        fileName: String,
        folder: String? = null
    ): Uri? {
        if (AppUtils.isAndroidQOrLater()) {
            val resolver = context.contentResolver
            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + File.separator + (folder ?: "LogoMaker")
                )
            }

            // The row is created before any bytes exist, and a null insert result ends the call
            // with null.
            val uri = resolver.insert(
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL),
                contentValues
            ) ?: return null

            try {
                resolver.openOutputStream(uri)?.use { outputStream ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                    outputStream.flush()
                }
                return uri
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                return null
            }
        } else {
            val picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val targetDir = File(picturesDir, folder ?: "LogoMaker")

            if (!targetDir.exists()) {
                targetDir.mkdirs()
            }

            val file = File(targetDir, fileName)

            try {
                // The file is written before its MediaStore row is inserted, so the DATA path
                // names content that already exists. Any exception from the write or the insert
                // makes the method return null.
                AssetFileManager.getInstance(context).saveBitmapToFile(file, bitmap)

                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DATA, file.absolutePath)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                    put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                }

                return context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }
    }
}
