/*
 * Lists template categories as tappable text suggestions and hands the tapped category to
 * onSuggestionClick; setSuggestions swaps in a new list and redraws all rows.
 */
package com.solvenor.logomaker.template.searchtemplate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSuggestionBinding
import extensions.StringFormat
import com.solvenor.logomaker.model.template.TemplateCategory
import java.util.Locale

class TemplateSuggestionAdapter(
    private val onSuggestionClick: (TemplateCategory) -> Unit,
) : RecyclerView.Adapter<TemplateSuggestionAdapter.SuggestionViewHolder>() {
    /**
     * Starts empty, so nothing shows until setSuggestions is called.
     */
    private var suggestions: List<TemplateCategory> = emptyList()

    /**
     * Holds the item's root view directly, which compiles only because the suggestion layout's
     * root is a TextView.
     */
    class SuggestionViewHolder(
        private val textView: TextView,
        private val onClick: (TemplateCategory) -> Unit,
    ) : RecyclerView.ViewHolder(textView) {

        fun bind(suggestion: TemplateCategory) {
            // The title is shown through StringFormat.formatForLocale with the device's default
            // locale.
            textView.text =
                StringFormat.formatForLocale(suggestion.title, Locale.getDefault())
            // Set on every bind, so a recycled view reports the category it currently shows.
            textView.setOnClickListener{
                onItemClicked(suggestion, it)
            }
        }

        private fun onItemClicked(suggestion: TemplateCategory, view : View){
            onClick(suggestion)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): SuggestionViewHolder {
        val binding =
            ItemSuggestionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SuggestionViewHolder(binding.root, onSuggestionClick)
    }

    override fun onBindViewHolder(
        holder: SuggestionViewHolder,
        position: Int,
    ) {
        holder.bind(suggestions[position])
    }

    override fun getItemCount(): Int = suggestions.size

    fun setSuggestions(newSuggestions: List<TemplateCategory>) {
        suggestions = newSuggestions
        // Every row is rebound, as no per-item diff is computed.
        notifyDataSetChanged()
    }
}
