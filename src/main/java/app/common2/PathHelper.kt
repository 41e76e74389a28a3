/*
 * Returns the text after the last slash, or the whole path when it has none.
 */
package app.common2

class PathHelper {
    companion object {
        fun getLastPathSegment(path: String): String {
            return path.substringAfterLast("/")
        }
    }
}
