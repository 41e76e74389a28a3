/*
 * Returns the text after a path's last slash, or the whole path if it has none.
 */
package com.solvenor.logomaker.utils

class PathUtils {
    companion object {
        fun getFileName(path: String): String {
            return path.substringAfterLast("/")
        }
    }
}
