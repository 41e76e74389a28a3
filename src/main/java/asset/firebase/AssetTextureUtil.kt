/*
 * Supplies textures for the "texture" folder by specialising the generic loader with the texture
 * json. Textures found by the local asset loader are used first, and the remote list is fetched
 * only when none are found.
 */
package asset.firebase

import android.content.Context
import app.common2.AssetLoader as LocalAssets
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solvenor.logomaker.model.Background
import io.reactivex.rxjava3.core.Single

class AssetTextureUtil(context: Context)
    : AssetLoader<List<String>>(context, "texture", "3d_texture.json") {

    companion object {
        fun create(context: Context): AssetTextureUtil {
            return AssetTextureUtil(context)
        }
    }

    fun observeTextures(): Single<List<Background>> = Single.create { emitter ->
        val local = LocalAssets.getInstance(context).listTextures()
        if (local.isNotEmpty()) { emitter.onSuccess(local); return@create }
        fetchRemote(
            onSuccess = { textures ->
                val list = textures.map { Background(it, it) }.toMutableList().apply { removeAll { b -> b.name.isNullOrEmpty() } }
                emitter.onSuccess(list)
            },
            onFailure = { e -> emitter.tryOnError(e) }
        )
    }

    override fun parseJson(jsonString: String): List<String> {
        val type = object : TypeToken<List<String>>() {}.type
        return Gson().fromJson(jsonString, type)
    }
}
