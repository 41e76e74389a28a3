/*
 * Returns the app's language tags as a comma-separated string. It tries AppCompat's per-app
 * locales first, then the platform LocaleManager on API 33 and above, and finally the resources
 * configuration; the first non-empty list wins.
 */
package app.common2

import android.app.LocaleManager
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate

object LocaleHelper {

    fun getAppLanguageTag(context: Context): String {
        val appCompatLocales = AppCompatDelegate.getApplicationLocales()

        if (!appCompatLocales.isEmpty) {
            return appCompatLocales.toLanguageTags()
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val appSpecific =
                context.getSystemService(LocaleManager::class.java)?.applicationLocales
            if (appSpecific != null && !appSpecific.isEmpty) {
                return appSpecific.toLanguageTags()
            }
        }

        return context.resources.configuration.locales.toLanguageTags()
    }
}
