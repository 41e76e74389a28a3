/*
 * Holds the template list for this screen. On creation it runs one AiEngine fetch for "magic_ai"
 * on the IO dispatcher. The result replaces the initially empty templates flow.
 */
package ai.allstyle

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import aiengine.AiEngine
import com.solvenor.logomaker.model.template.AITemplate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

class AllStyleAIViewmodel(application: Application) : AndroidViewModel(application) {
    val templates = MutableStateFlow<List<AITemplate>>(emptyList())
    init {
        viewModelScope.launch(Dispatchers.IO) {
            val aiEngine = AiEngine.getOrCreate()
            val result = aiEngine.fetchTemplates(AITemplate::class.java, "magic_ai")
            // Setting StateFlow.value from the IO thread is allowed, and collectors then receive
            // the fetched list.
            templates.value = result
        }
    }

}
