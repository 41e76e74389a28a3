@file:JvmName("AssetFiles")

package asset.firebase

import android.content.Context
import java.io.File

const val textureDir = "texture"

// Local file for a texture under files/firebase_asset/texture; the folder is created if missing.
fun getAssetFile(context: Context, bgName: String): File {
    val firebaseAssetDir = File(context.filesDir, "firebase_asset")
    val bgDir = File(firebaseAssetDir, textureDir)
    if (!bgDir.exists()) bgDir.mkdirs()
    // For example, "wood.png" gives files/firebase_asset/texture/wood.png; the file itself is not
    // created.
    return File(bgDir, bgName)
}
