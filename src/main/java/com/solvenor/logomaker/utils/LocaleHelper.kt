/*
 * Returns the app's locale as a language-tag string from the first non-empty source: AppCompat's
 * per-app locales, then on API 33 and up the platform LocaleManager's app locales, then the
 * resource configuration.
 */
package com.solvenor.logomaker.utils

import android.app.LocaleManager
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate

object LocaleHelper {

    fun getAppLocaleTag(context: Context): String {
        val appLocales = AppCompatDelegate.getApplicationLocales()
        if (!appLocales.isEmpty) {
            return appLocales.toLanguageTags()
        }

        if (Build.VERSION.SDK_INT >= 33) {
            val localeManager = context.getSystemService(LocaleManager::class.java)
            localeManager?.applicationLocales?.takeIf { it.isEmpty.not() }?.let {
                return it.toLanguageTags()
            }
        }

        // This fallback can list several locales at once, such as "en-US,fr-FR".
        return if (Build.VERSION.SDK_INT >= 24) {
            context.resources.configuration.locales.toLanguageTags()
        } else {
            @Suppress("DEPRECATION")
            context.resources.configuration.locale.toLanguageTag()
        }
    }
}
