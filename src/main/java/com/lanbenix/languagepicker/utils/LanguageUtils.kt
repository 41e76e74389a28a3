package com.lanbenix.languagepicker.utils

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.lanbenix.languagepicker.model.Language
import java.util.Locale

/**
 * The languages the app offers, and the app's own locale (AppCompat app locales).
 */
object LanguageUtils {
    private val codes = listOf("en", "es", "pt-BR", "fr", "de", "vi", "ja", "ko")

    fun getLanguages(context: Context): List<Language> = codes.map { code ->
        val locale = Locale.forLanguageTag(code)
        Language(locale.getDisplayName(locale).replaceFirstChar { it.titlecase(locale) }, code, locale)
    }

    /** The offered languages, the device's own language first. */
    fun getAndroidLanguageList(application: Application): List<Language> {
        val device = Locale.getDefault().language
        return getLanguages(application).sortedBy { if (it.locale.language == device) 0 else 1 }
    }

    /** The app's chosen locale, else the device's. */
    fun getLanguageCode(): Locale = AppCompatDelegate.getApplicationLocales()[0] ?: Locale.getDefault()

    fun setLocale(context: Context, locale: Locale, onDone: () -> Unit) {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.create(locale))
        onDone()
    }
}
