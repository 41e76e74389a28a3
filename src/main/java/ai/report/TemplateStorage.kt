package ai.report

import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference

/**
 * Resolves template images stored in Firebase Storage at
 * `<appId>/<feature>/templates/<title>.webp`.
 */
class TemplateStorage(
    private val storage: FirebaseStorage,
    private val appId: String,
) {
    /** Returns a reference to the template object for [feature] and [title]. */
    fun templateReference(feature: String, title: String): StorageReference =
        storage.reference
            .child(appId)
            .child(feature)
            .child(FOLDER)
            .child("$title.$EXTENSION")

    /**
     * Example: feature "stickers" and title "cat" give <appId>/stickers/templates/cat.webp.
     */
    private companion object {
        const val FOLDER = "templates"

        const val EXTENSION = "webp"
    }
}
