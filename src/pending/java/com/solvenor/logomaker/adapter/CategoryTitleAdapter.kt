/*
 * Lists template category titles as clickable labels, each passed through
 * changeLanguageTemplateName with the device's default locale. A tap reports the category, its
 * lock state from isLock, the tapped TextView and the row position. updateData replaces the list
 * and redraws all rows.
 */
package com.solvenor.logomaker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemCategoryTitleBinding
import com.lanbenix.languagepicker.extensions.changeLanguageTemplateName
import com.solvenor.logomaker.model.template.TemplateCategory
import java.util.Locale

class CategoryTitleAdapter(
    var data: List<TemplateCategory>,
    val isLock: (TemplateCategory) -> Boolean,
    val onItemClick: (TemplateCategory, Boolean,TextView, Int) -> Unit
) : RecyclerView.Adapter<CategoryTitleAdapter.TitleViewHolder>() {

    inner class TitleViewHolder(val binding: ItemCategoryTitleBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleViewHolder {
        val binding =
            ItemCategoryTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TitleViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: TitleViewHolder, position: Int) {
        // The default locale is read on each bind, so a locale change shows only once rows are
        // bound again.
        holder.binding.tvCategory.text = data[position].title.changeLanguageTemplateName(Locale.getDefault())
        holder.binding.tvCategory.setOnClickListener {
            // The position is captured when the row is bound, and data is indexed with it only
            // when the tap happens.
            onItemClick(data[position], isLock(data[position]),holder.binding.tvCategory, position)
        }
    }

    fun updateData(list: List<TemplateCategory>) {
        this.data = list
        notifyDataSetChanged()
    }


}
