/*
 * Supplies art categories and art files for the "art" folder by specialising the generic loader
 * with the art category json. observeCategories takes directory names from the local asset loader
 * and uses the inherited remote fetch only when no local directories exist. Downloads, storage
 * references and local files are all addressed by a category/art path. getArtsForCategory reads
 * the json file and parses it with parseJson into FirebaseArtCategory entries.
 */
package asset.firebase

import android.content.Context
import app.common2.AssetLoader as LocalAssets
import com.google.firebase.storage.StorageReference
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.solvenor.logomaker.model.Art
import io.reactivex.rxjava3.core.Single
import java.io.File

class AssetArtUtil(context: Context)
    : AssetLoader<List<FirebaseArtCategory>>(context, "art", "3d_art_category.json") {

    companion object {
        fun create(context: Context): AssetArtUtil {
            return AssetArtUtil(context)
        }
    }

    fun observeCategories(): Single<List<FirebaseArtCategory>> = Single.create { emitter ->
        val dirs = LocalAssets.getInstance(context).listArtDirectories()
        // Local directories become categories with empty art lists, so their arts come only from
        // getArtsForCategory.
        val cats = dirs.map { FirebaseArtCategory(it, emptyList()) }
        if (cats.isNotEmpty()) { emitter.onSuccess(cats); return@create }
        fetchRemote(
            onSuccess = { emitter.onSuccess(it) },
            onFailure = { emitter.tryOnError(Throwable("Failed to load art categories")) }
        )
    }

    fun downloadArt(category: String, art: String, onSuccess: (File) -> Unit, onFailure: () -> Unit) {
        // Category "neon" and art "a.png" give the path "neon/a.png".
        downloadFile("$category/$art", onSuccess, onFailure)
    }

    fun getStorageReference(category: String, art: String): StorageReference {
        return storageReference("$category/$art")
    }

    fun getLocalFile(category: String, art: String): File = localFile("$category/$art")

    /**
     * Returns the arts of the given category as listed in the json file.
     * Empty if the category is absent or the json can't be parsed.
     */
    fun getArtsForCategory(category: String): List<Art> {
        // The read happens before the try, so an exception while reading is not turned into an
        // empty list.
        val json = jsonFile().readText()
        return try {
            val categories = parseJson(json)
            // Only the first category with a matching name is used, and each art name fills both
            // fields of Art.
            categories.firstOrNull { it.category == category }
                ?.arts?.map { Art(it, it) } ?: emptyList()
        } catch (e: JsonSyntaxException) {
            emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    override fun parseJson(jsonString: String): List<FirebaseArtCategory> {
        val type = object : TypeToken<List<FirebaseArtCategory>>() {}.type
        return Gson().fromJson(jsonString, type)
    }
}
