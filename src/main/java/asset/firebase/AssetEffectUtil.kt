/*
 * Loads the effect name list from "effect.json" in the "effect" folder, parsing it as a plain
 * string list.
 */
package asset.firebase

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class AssetEffectUtil(context: Context)
    : AssetLoader<List<String>>(context, "effect", "effect.json") {

    override fun parseJson(jsonString: String): List<String> {
        val type = object : TypeToken<List<String>>() {}.type
        return Gson().fromJson(jsonString, type)
    }
}
