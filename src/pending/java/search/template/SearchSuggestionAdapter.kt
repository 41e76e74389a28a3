/*
 * Shows template categories as a list of clickable text rows for search suggestions. The host
 * passes a click callback to the constructor and supplies data through updateSuggestions, which
 * replaces the whole list and redraws every row. onCreateViewHolder inflates the row layout and
 * gives its root TextView, together with the callback, to a new holder. bind then sets the
 * locale-formatted title and routes the row's click to the category bound there.
 */
package search.template

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCategorySuggestionBinding
import com.solvenor.logomaker.model.template.TemplateCategory
import java.util.Locale
import view.extensions.formatCategoryTitle

class SearchSuggestionAdapter(
    private val onSuggestionClick: (TemplateCategory) -> Unit
) : RecyclerView.Adapter<SearchSuggestionAdapter.SuggestionViewHolder>() {
    /**
     * Starts empty, so getItemCount returns 0 until updateSuggestions is first called.
     */
    private var suggestions: List<TemplateCategory> = emptyList()

    class SuggestionViewHolder(
        private val textView: TextView,
        private val onClick: (TemplateCategory) -> Unit
    ) : RecyclerView.ViewHolder(textView) {
        fun bind(suggestion: TemplateCategory) {
            textView.text = suggestion.title.formatCategoryTitle(Locale.getDefault())
            // The listener is set again on every bind, so a recycled row always reports the
            // category it currently shows.
            textView.setOnClickListener {
                onClick(suggestion)
            }
        }
    }

    override fun getItemCount(): Int = suggestions.size

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        holder.bind(suggestions[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        val binding = ItemCategorySuggestionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        // binding.root is passed where a TextView is expected, so the row layout's root view must
        // be a TextView.
        return SuggestionViewHolder(binding.root, onSuggestionClick)
    }

    /**
     * Updates the list of suggestions and notifies the adapter of the data set change.
     *
     * @param newSuggestions The new list of template categories to display as suggestions.
     */
    fun updateSuggestions(newSuggestions: List<TemplateCategory>) {
        suggestions = newSuggestions
        notifyDataSetChanged()
    }
}
