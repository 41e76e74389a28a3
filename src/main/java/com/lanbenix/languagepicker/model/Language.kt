package com.lanbenix.languagepicker.model

import java.util.Locale

/**
 * A language the app offers: its own name, the code of its flag (e.g. "pt-BR") and its locale.
 */
data class Language(val name: String, val code: String, val locale: Locale)
