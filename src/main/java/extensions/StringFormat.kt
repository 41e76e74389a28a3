package extensions

import java.util.Locale

/**
 * Formats template category titles for display.
 */
object StringFormat {
    /**
     * The title with its first letter in the locale's title case: "sport" gives "Sport".
     */
    @JvmStatic
    fun formatForLocale(title: String, locale: Locale): String =
        title.replaceFirstChar { if (it.isLowerCase()) it.titlecase(locale) else it.toString() }
}
