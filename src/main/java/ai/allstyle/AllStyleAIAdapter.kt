/*
 * Shows AITemplate rows in a RecyclerView. Each row is inflated from StyleAiItemBinding and filled
 * with the template's title and description, a preview that AiEngine loads under "magic_ai", and
 * an optional hot badge. A tap reports only the row's adapter position to the constructor
 * callback, so the caller must look up the item itself. DIFF_CALLBACK decides which rows change
 * when a new list is submitted.
 */
package ai.allstyle

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.StyleAiItemBinding
import aiengine.AiEngine
import com.solvenor.logomaker.model.template.AITemplate

class AllStyleAIAdapter(private val onItemClick: (position: Int) -> Unit) :
    ListAdapter<AITemplate, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The cast holds because onCreateViewHolder creates only AllStyleAIViewHolder instances.
        val aiLogo = holder as AllStyleAIViewHolder
        aiLogo.bind(item!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AllStyleAIViewHolder(StyleAiItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    inner class AllStyleAIViewHolder(val binding: StyleAiItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AITemplate) {
            binding.name.text = item.title
            binding.description.text = item.description
            // A failed preview load is printed and ignored, so the hot badge and click listener
            // below are still set.
            try {
                AiEngine.getOrCreate().loadPreviewInto(binding.preview, "magic_ai", item)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            binding.hot.visibility = if (item.isHot) View.VISIBLE else View.GONE
            // The position is read when the tap happens, not when the row is bound, so it stays
            // correct after items move.
            itemView.setOnClickListener { onItemClick.invoke(absoluteAdapterPosition) }
        }

    }

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<AITemplate> = object :
            DiffUtil.ItemCallback<AITemplate>() {
            // Rows match by equals, and a matched row is rebound only when its title differs.
            override fun areItemsTheSame(oldItem: AITemplate, newItem: AITemplate): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: AITemplate, newItem: AITemplate): Boolean {
                return oldItem.title == newItem.title
            }
        }
    }

}
