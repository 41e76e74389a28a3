package com.solvenor.logomaker.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Keeps the art gallery's categories (tab title to category name, in tab order) and its selected
 * page across recreation. categories is null until they are loaded.
 */
class ArtGalleryViewModel : ViewModel() {
    var categories: LinkedHashMap<String, String>? = null
    var selectedPage = 0
}
