package asset.firebase

import android.content.Context
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import java.io.File

/**
 * Assets kept in Firebase Storage under [folder] and listed by its json file [jsonName].
 * Downloads are kept under files/firebase_asset/<folder>/; callbacks run on the main thread.
 */
abstract class AssetLoader<T>(val context: Context, private val folder: String, private val jsonName: String) {

    abstract fun parseJson(jsonString: String): T

    fun storageReference(path: String): StorageReference =
        FirebaseStorage.getInstance().reference.child(folder).child(path)

    fun localFile(path: String): File = File(context.filesDir, "firebase_asset/$folder/$path")

    fun jsonFile(): File = localFile(jsonName)

    /** Downloads the object at [path] to [localFile]; a failed download leaves no file. */
    fun downloadFile(path: String, onSuccess: (File) -> Unit, onFailure: () -> Unit) {
        val file = localFile(path)
        file.parentFile?.mkdirs()
        storageReference(path).getFile(file)
            .addOnSuccessListener { onSuccess(file) }
            .addOnFailureListener { file.delete(); onFailure() }
    }

    /** Downloads the json file to [jsonFile] and hands over its parsed content. */
    fun fetchRemote(onSuccess: (T) -> Unit, onFailure: (Exception) -> Unit) {
        val file = jsonFile()
        file.parentFile?.mkdirs()
        storageReference(jsonName).getFile(file)
            .addOnSuccessListener {
                val parsed = try {
                    parseJson(file.readText())
                } catch (e: Exception) {
                    return@addOnSuccessListener onFailure(e)
                }
                onSuccess(parsed)
            }
            .addOnFailureListener { onFailure(it) }
    }
}
