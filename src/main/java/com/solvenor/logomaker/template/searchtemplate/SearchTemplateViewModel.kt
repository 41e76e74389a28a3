/*
 * Holds the template search screen's state. The caller hands in categories, the view model expands
 * each one into templates, and search filters both lists by a query and publishes them through
 * LiveData. Asset categories are expanded through CloudTemplateLoader, and cloud categories are
 * expanded from a JSON tree in the app's files directory. Because values are set with setValue,
 * setCategories and search must run on the main thread, and the loading there is synchronous.
 */
package com.solvenor.logomaker.template.searchtemplate

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.solvenor.logomaker.model.template.AssetTemplate
import com.solvenor.logomaker.model.template.AssetTemplateCategory
import com.solvenor.logomaker.model.template.CloudTemplate
import com.solvenor.logomaker.model.template.CloudTemplateCategory
import com.solvenor.logomaker.model.template.GSONCategory
import com.solvenor.logomaker.model.template.Template
import com.solvenor.logomaker.model.template.TemplateCategory
import com.solvenor.logomaker.utils.AppFileManager
import app.common2.CloudTemplateLoader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader

class SearchTemplateViewModel(application: Application) : AndroidViewModel(application) {

    private val _categories = MutableLiveData<List<TemplateCategory>>(emptyList())
    val categories: LiveData<List<TemplateCategory>> = _categories

    private val _templates = MutableLiveData<List<Template>>(emptyList())
    val templates: LiveData<List<Template>> = _templates

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    /**
     * These are the unfiltered sources that search filters from; categories is not published until
     * search is first called.
     */
    private var allCategories: List<TemplateCategory> = emptyList()
    private var allTemplates: List<Template> = emptyList()

    /**
     * Runs while allCategories is still empty, so it only publishes an empty template list; real
     * loading happens in setCategories.
     */
    init {
        loadTemplates()
    }

    private fun loadTemplates() {
        val list = mutableListOf<Template>()
        allCategories.forEach { category ->
            if (category is AssetTemplateCategory) {
                val templates = CloudTemplateLoader.getInstance(getApplication())
                    .loadTemplates(category)
                list.addAll(templates)
            } else if (category is CloudTemplateCategory) {
                val fileManager = AppFileManager.getInstance(getApplication())
                // If the tree file is absent, cloud categories add nothing.
                if (fileManager.existsInFilesDir("cloud_template_tree.json")) {
                    val gson = Gson()
                    try {
                        // The file is reopened and parsed once for each cloud category in the
                        // list.
                        val data = JsonReader(
                            FileReader(
                                File(
                                    fileManager.filesRoot,
                                    "cloud_template_tree.json"
                                )
                            )
                        ).use { reader ->
                            gson.fromJson<List<GSONCategory>>(reader, CloudCategoryListType().type)
                        }
                        // Templates are taken from every parsed category whose title equals this
                        // category's title exactly.
                        data.forEach { gsonCategory ->
                            if (gsonCategory.title == category.title) {
                                gsonCategory.templates.forEach { gsonTemplate ->
                                    list += CloudTemplate(category, gsonTemplate)
                                }
                            }
                        }
                    } catch (e: FileNotFoundException) {
                        // Only a missing file is caught here; the category then adds no templates.
                        e.printStackTrace()
                    }
                }
            }
        }
        allTemplates = list
        // Publishes a copy, so observers do not hold the list kept in allTemplates.
        _templates.value = list.toList()
    }

    /**
     * A template matches by its category's title, not its own data, so a query such as "wed" keeps
     * every template of a category titled "Wedding".
     */
    private fun matchesCategory(template: Template, query: String): Boolean {
        return when (template) {
            is CloudTemplate -> template.category.title.contains(query, ignoreCase = true)
            is AssetTemplate -> template.category.title.contains(query, ignoreCase = true)
            else -> false
        }
    }

    fun search(query: String) {
        // An empty query restores both unfiltered lists.
        if (query.isEmpty()) {
            _categories.value = allCategories
            _templates.value = allTemplates.toList()
            return
        }

        _categories.value = allCategories.filter { category ->
            category.title.contains(query, ignoreCase = true)
        }

        _templates.value = allTemplates.filter { template ->
            matchesCategory(template, query)
        }
    }

    fun setCategories(categories: List<TemplateCategory>) {
        allCategories = categories
        loadTemplates()
    }

    fun setLoading(isLoading: Boolean) {
        _loading.value = isLoading
    }

    /**
     * Subclassing TypeToken keeps the generic list type available at runtime for Gson.
     */
    private class CloudCategoryListType : TypeToken<List<GSONCategory?>?>()
}
