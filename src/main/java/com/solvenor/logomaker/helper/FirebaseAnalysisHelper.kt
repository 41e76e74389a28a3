/*
 * Sends analytics events for category, template and art choices through FirebaseAnalytics,
 * building a fresh parameter bundle for each event. Where a category is passed in, the parameter
 * key embeds its name, so each category appears as its own key.
 */
package com.solvenor.logomaker.helper

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder

object FirebaseAnalysisHelper {
    private val EVENT_CATEGORY_SELECTED = "event_3D_logo_maker_category_selected"
    private val EVENT_TEMPLATE_SAVED = "event_3D_logo_maker_template_saved"
    private val EVENT_ART_SELECTED = "event_3D_logo_maker_art_selected"

    /**
     * Logs the art event twice: once keyed by category with the art name as value, and once under
     * a fixed key with the category as value. Art can then be counted both per category and across
     * all categories.
     */
    fun logArtSelected(context: Context, category: String, artName: String) {
        val params = ParametersBuilder()
        params.param("3D Logo Maker: $category", artName)
        FirebaseAnalytics.getInstance(context).logEvent(EVENT_ART_SELECTED, params.bundle)

        val params2 = ParametersBuilder()
        params2.param("3D Logo Maker: Art Category", category)
        FirebaseAnalytics.getInstance(context).logEvent(EVENT_ART_SELECTED, params2.bundle)
    }

    fun logTemplateSaved(context: Context, category: String, template: String) {
        val params = ParametersBuilder()
        params.param("3D Logo Maker: $category", template)
        FirebaseAnalytics.getInstance(context).logEvent(EVENT_TEMPLATE_SAVED, params.bundle)
    }

    fun logCategorySelected(context: Context, itemName: String) {
        val params = ParametersBuilder()
        params.param("3D Logo Maker: Category selected", itemName)
        FirebaseAnalytics.getInstance(context).logEvent(EVENT_CATEGORY_SELECTED, params.bundle)
    }
}
