package search.template

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common2.AssetFileManager
import app.common2.CloudTemplateLoader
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
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader

/**
 * Data comes only from the categories given to setCategories; until then every list is empty.
 */
class SearchTemplateViewModel(application: Application) : AndroidViewModel(application) {
    private val _categories = MutableLiveData<List<TemplateCategory>>(emptyList())
    val categories: LiveData<List<TemplateCategory>> = _categories

    private val _templates = MutableLiveData<List<Template>>(emptyList())
    val templates: LiveData<List<Template>> = _templates

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    private var allCategories: List<TemplateCategory> = emptyList()
    private var allTemplates: List<Template> = emptyList()

    /**
     * allCategories is still empty here, so this first load always publishes an empty template
     * list.
     */
    init {
        loadTemplates()
    }

    /**
     * Loads all templates from the provided categories, supporting both asset and cloud categories.
     */
    fun loadTemplates() {
        val loadedTemplates = ArrayList<Template>()
        for (category in allCategories) {
            if (category is AssetTemplateCategory) {
                val assetTemplates = CloudTemplateLoader.getInstance(getApplication()).loadTemplates(category)
                loadedTemplates.addAll(assetTemplates)
            } else if (category is CloudTemplateCategory) {
                val assetFileManager = AssetFileManager.getInstance(getApplication())
                // When the tree file is missing, a cloud category adds no templates.
                if (assetFileManager.fileExistsInFiles("cloud_template_tree.json")) {
                    val gson = Gson()
                    try {
                        val gsonCategories = JsonReader(FileReader(File(assetFileManager.filesDirectory, "cloud_template_tree.json"))).use { reader ->
                            gson.fromJson<List<GSONCategory>>(
                                reader,
                                object : TypeToken<List<GSONCategory>>() {}.type
                            )
                        }
                        for (gsonCategory in gsonCategories) {
                            // Titles must match exactly, including case. If two tree entries share
                            // a title, both entries' paths are added.
                            if (gsonCategory.title == category.title) {
                                for (path in gsonCategory.templates) {
                                    loadedTemplates.add(CloudTemplate(category, path))
                                }
                            }
                        }
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }
        }
        allTemplates = loadedTemplates
        // Observers get a copy, separate from allTemplates, which later searches filter.
        _templates.value = allTemplates.toList()
    }

    /**
     * Searches both categories and templates by title and updates the LiveData values to reflect the search results.
     *
     * @param query The search query string to filter categories and templates by.
     */
    fun searchTemplates(query: String) {
        // An empty query restores the full lists. A blank query such as " " still filters, and it
        // matches titles that contain a space.
        if (query.isEmpty()) {
            _categories.value = allCategories
            _templates.value = allTemplates.toList()
            return
        }
        val filteredCategories = ArrayList<TemplateCategory>()
        for (category in allCategories) {
            if (category.title.contains(query, ignoreCase = true)) {
                filteredCategories.add(category)
            }
        }
        _categories.value = filteredCategories
        val filteredTemplates = ArrayList<Template>()
        for (template in allTemplates) {
            // Templates match on their category's title, not on anything of their own. A query
            // therefore returns every template of each matching category.
            if (matchesQuery(template, query)) {
                filteredTemplates.add(template)
            }
        }
        _templates.value = filteredTemplates
    }

    /**
     * Sets the list of categories to be used for template loading and searching, resets all templates and reloads them.
     *
     * @param categories The list of template categories to load templates from and search within.
     */
    fun setCategories(categories: List<TemplateCategory>) {
        // This does not update the categories LiveData. That value changes only when
        // searchTemplates runs.
        allCategories = categories
        loadTemplates()
    }

    /**
     * Sets the loading state for the ViewModel and updates the associated LiveData.
     *
     * @param loading Whether loading is in progress (true) or not (false).
     */
    fun setLoading(loading: Boolean) {
        _loading.value = loading
    }

    /**
     * Checks if the provided template matches the given search query based on its category title.
     *
     * @param template The template to check for a query match.
     * @param query The search query string to match against the template's category title.
     * @return True if the template's category title contains the query string (case-insensitive), false otherwise.
     */
    private fun matchesQuery(template: Template, query: String): Boolean {
        return when (template) {
            is CloudTemplate -> template.category.title.contains(query, ignoreCase = true)
            is AssetTemplate -> template.category.title.contains(query, ignoreCase = true)
            else -> false
        }
    }
}
