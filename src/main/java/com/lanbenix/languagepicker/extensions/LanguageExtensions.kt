package com.lanbenix.languagepicker.extensions

import android.app.Activity
import android.widget.TextView
import com.lanbenix.languagepicker.utils.LanguageUtils
import java.util.Locale

/** Makes the app's chosen locale the default one for the screen about to be built. */
fun setupLocale(activity: Activity) {
    Locale.setDefault(LanguageUtils.getLanguageCode())
}

fun Activity.applyLanguage() = setupLocale(this)

fun TextView.bindText(value: String) {
    text = value
}
