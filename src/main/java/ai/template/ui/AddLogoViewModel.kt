/*
 * Holds the add-logo screen's state as flows: the template list, filled once at construction on
 * the IO dispatcher from AiEngine's "magic_ai" templates, plus the user's chosen template and
 * image URI, each replaced whole by its setter.
 */
package ai.template.ui

import aiengine.AiEngine
import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.solvenor.logomaker.model.template.AITemplate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AddLogoViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Starts as an empty list and stays empty until the fetch in init finishes; it is public and
     * mutable, so callers can also replace it.
     */
    val templates = MutableStateFlow<List<AITemplate>>(emptyList())


    private val selectedTemplate = MutableStateFlow<AITemplate?>(null)
    val selectedTemplateFlow: StateFlow<AITemplate?> = selectedTemplate.asStateFlow()

    private val imageUri = MutableStateFlow<Uri?>(null)
    val imageUriFlow: StateFlow<Uri?> = imageUri

    init {
        viewModelScope.launch(Dispatchers.IO) {
            templates.value = AiEngine.getOrCreate().fetchTemplates(AITemplate::class.java, "magic_ai")
        }
    }

    fun setSelectedTemplate(template: AITemplate?) {
        selectedTemplate.value = template
    }

    fun setImageUri(uri: Uri?) {
        imageUri.value = uri
    }
}
