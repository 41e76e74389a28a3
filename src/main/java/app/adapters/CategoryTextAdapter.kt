/*
 * Shows each TemplateCategory as a clickable text badge in a RecyclerView. The host supplies the
 * list, a lock predicate and a click callback. updateData swaps the whole list and redraws every
 * row.
 */
package app.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvenor.logomaker.model.template.TemplateCategory
import app.databinding.ItemCategoryBadgeBinding
import extensions.StringFormat
import java.util.Locale

class CategoryTextAdapter(
    var data: List<TemplateCategory>,
    val isLock: (TemplateCategory) -> Boolean,
    val onItemClick: (TemplateCategory, Boolean, TextView, position: Int) -> Unit
) : RecyclerView.Adapter<CategoryTextAdapter.TextViewHolder>() {

    inner class TextViewHolder(val binding: ItemCategoryBadgeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return data.size
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
        holder.binding.apply {
            // The title is passed through StringFormat.formatForLocale with the device's default
            // locale each time the row is bound.
            tvCategory.text = StringFormat.formatForLocale(data[position].title, Locale.getDefault())
            // The item and its lock state are looked up when the badge is clicked, not when it is
            // bound, so a lock change since binding is seen by the callback.
            tvCategory.setOnClickListener {
                onItemClick(
                    data[position],
                    isLock(data[position]),
                    tvCategory,
                    position
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
        return TextViewHolder(
            ItemCategoryBadgeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(list: List<TemplateCategory>) {
        // No diff is computed, so every visible row is rebound after the list is swapped.
        data = list
        notifyDataSetChanged()
    }

}
