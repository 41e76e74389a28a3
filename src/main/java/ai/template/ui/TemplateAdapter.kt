/*
 * Shows AITemplate items as cards, each with a title and a preview image loaded through AiEngine,
 * and marks one selected card by its stroke width and color. A click stores the holder's adapter
 * position in selectedPosition, then notifies both the old and new positions with payload true.
 * The payload-aware onBindViewHolder then restyles only the border, instead of calling bind again
 * and reloading the image. DiffUtil treats two items as the same when they are equal, and as
 * unchanged when their titles match.
 */
package ai.template.ui

import aiengine.AiEngine
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.dpToPx
import app.databinding.TemplateItemBinding
import com.solvenor.logomaker.model.template.AITemplate
import com.solvenor.three.logomaker.R

class TemplateAdapter(
    private val onItemClick: (AITemplate) -> Unit
) : ListAdapter<AITemplate, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    var selectedPosition = RecyclerView.NO_POSITION
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = TemplateItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return TemplateViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TemplateViewHolder
        val template = getItem(position)
        holder.bind(template)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // Only a first payload equal to true takes the border-only path; an empty payload list or
        // any other payload goes to super, which runs the full two-argument bind.
        if (payloads.isNotEmpty() && payloads[0] == true) {
            // ✅ Chỉ update selection, không reload ảnh
            (holder as TemplateViewHolder).bindSelection(getItem(position))
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    fun updateSelection(position: Int) {
        val oldPos = selectedPosition
        selectedPosition = position
        // Both rows must be refreshed: the old one to drop its highlight and the new one to gain
        // it.
        notifyItemChanged(oldPos, true)               // ✅ payload = true
        notifyItemChanged(position, true)             // ✅ payload = true
    }

    inner class TemplateViewHolder(
        val binding: TemplateItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AITemplate) {
            binding.title.text = item.title
            AiEngine.getOrCreate().loadPreviewInto(binding.image, "magic_ai", item)
            bindSelection(item)

            itemView.setOnClickListener {
                updateSelection(absoluteAdapterPosition)
                onItemClick(item)
            }
        }

        fun bindSelection(item: AITemplate) {
            // The highlight follows the stored position, not the item, so it is chosen by
            // comparing that position with this holder's current adapter position.
            binding.card.strokeWidth =
                if (selectedPosition == absoluteAdapterPosition)
                    itemView.context.resources.getDimensionPixelSize(R.dimen.dimen_2)
                else dpToPx(1, itemView.resources)
            binding.card.strokeColor =
                if (selectedPosition == absoluteAdapterPosition)
                    itemView.context.getColor(R.color.primary_solid_500)
                else itemView.context.getColor(R.color.grey_3)
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AITemplate>() {
            override fun areItemsTheSame(old: AITemplate, new: AITemplate) = old == new
            override fun areContentsTheSame(old: AITemplate, new: AITemplate) =
                old.title == new.title
        }
    }
}
