/*
 * Pairs a category name with its art file names, as parsed from json.
 */
package asset.firebase

data class FirebaseArtCategory(
    val category: String,
    val arts: List<String>
)
