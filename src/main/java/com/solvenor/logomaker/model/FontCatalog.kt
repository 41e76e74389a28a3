/*
 * Maps locale tags to the font files bundled for them and answers lookups on that map. The
 * companion's specificFonts instance holds the fixed entries, which getFontSpecificName and
 * sortedFontsSupportToTop read to label fonts and to move a locale's own fonts to the front.
 */
package com.solvenor.logomaker.model

import java.util.Locale

class FontCatalog(private val items: List<LocaleFonts>) {
    /**
     * Keyed by normalized tag; if two entries normalize to the same tag, associateBy keeps the
     * later one.
     */
    private val index: Map<String, List<String>> =
        items.associateBy({ normalize(it.localeTag) }, { it.fontFiles.map { f -> f.fontFile } })

    /**
     * Round-trips through Locale so that, for example, "KO" and "ko" give the same key.
     */
    private fun normalize(tag: String): String = Locale.forLanguageTag(tag).toLanguageTag()

    /**
     * An unknown tag gives an empty list rather than null.
     */
    fun fontsFor(localeTag: String): List<String> =
        index[normalize(localeTag)] ?: emptyList()

    fun locales(): Set<String> = index.keys

    fun supports(localeTag: String, fontFile: String): Boolean = fontsFor(localeTag).contains(fontFile)

    companion object {

        val specificFonts = FontCatalog(
            listOf(
                LocaleFonts(
                    "vi", mutableListOf(FontConfig("Vietnamese Font.ttf", "Font Tiếng Việt"))
                ),
                LocaleFonts(
                    "ko", mutableListOf(FontConfig("Korean Font.ttf", "한국어 글꼴"))
                ),
                LocaleFonts(
                    "ja", mutableListOf(FontConfig("Japanese Font.ttf", "日本語フォント"))
                )
            )
        )

        fun getFontSpecificName(localeTag: String, fontFile: String): String? {
            val normalizedTag = Locale.forLanguageTag(localeTag).toLanguageTag()
            // Compares each entry's tag as written, not normalized, against the normalized
            // argument.
            val localeFont =
                specificFonts.items.find { it.localeTag == normalizedTag } ?: return null
            val targetFont = localeFont.fontFiles.find { it.fontFile == fontFile }
            return targetFont?.fontSpecificName
        }

        // Fonts made for the locale come first, the rest are ordered by name ignoring case
        fun sortedFontsSupportToTop(localeTag: String, fontFiles: Array<String>): Array<String> {
            val normalizedTag = Locale.forLanguageTag(localeTag).toLanguageTag()

            // Example with tag "ja": ["b.ttf", "Japanese Font.ttf", "A.ttf"] becomes ["Japanese
            // Font.ttf", "A.ttf", "b.ttf"].
            return fontFiles.sortedWith(Comparator { font1, font2 ->
                val isSpecific1 = specificFonts.supports(normalizedTag, font1)
                val isSpecific2 = specificFonts.supports(normalizedTag, font2)

                when {
                    isSpecific1 && !isSpecific2 -> -1
                    !isSpecific1 && isSpecific2 -> 1
                    else -> font1.compareTo(font2, ignoreCase = true)
                }
            }).toTypedArray()

        }
    }
}
