/*
 * Shows one row per template category: a title, an underlined see-all label and a horizontal
 * nested list of that category's templates. The constructor functions supply the data.
 * getListTemplates fills the nested list, isLock decides the buy icons and the lock flag passed to
 * clicks, and checkTemplateDownloaded is forwarded to the nested adapter. Clicks go out through
 * the onTemplateClick and onCategoryClick properties, which do nothing by default, so callers
 * assign them before rows are tapped. updateData swaps the list and redraws every row.
 */
package com.solvenor.logomaker.adapter

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemCategoryTemplateBinding
import com.solvenor.logomaker.model.template.CloudTemplate
import com.solvenor.logomaker.model.template.Template
import com.solvenor.logomaker.model.template.TemplateCategory
import com.solvenor.three.logomaker.R
import java.io.File

class CategoryTemplateAdapter(
    var data: List<TemplateCategory>,
    val getListTemplates: (TemplateCategory) -> List<Template>,
    val isLock: (TemplateCategory) -> Boolean,
    val checkTemplateDownloaded: (CloudTemplate) -> File?
) : RecyclerView.Adapter<CategoryTemplateAdapter.CategoryViewHolder>() {

    var onTemplateClick: (TemplateCategory, Template) -> Unit = { _, _ -> }
    /**
     * Receives the category, its lock state from isLock at click time and the title view; both the
     * see-all label and the nested list's buy action fire it.
     */
    var onCategoryClick: (TemplateCategory, Boolean,View) -> Unit = { _, _ , _-> }
    var onSeeAllClick: () -> Unit = { }


    inner class CategoryViewHolder(val binding: ItemCategoryTemplateBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding =
            ItemCategoryTemplateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        // Titles must be non-empty, since first() throws on an empty string; for example "sports"
        // becomes "S" + "ports" = "Sports".
        val category = data[position]
        // Title with its first letter in upper case
        holder.binding.tvCategory.text =
            category.title.first().uppercaseChar() + category.title.removeRange(0, 1)
        val content: SpannableString =
            SpannableString(holder.binding.root.context.getString(R.string.see_all))
        // The span runs from index 0 to the full length, so the whole see-all text is underlined.
        content.setSpan(UnderlineSpan(), 0, content.length, 0)
        holder.binding.tvSeeAll.text = content
        // A new layout manager and nested adapter are built on every bind, so a recycled row never
        // keeps the previous category's templates.
        holder.binding.rvTemplates.layoutManager = LinearLayoutManager(
            holder.binding.root.context, RecyclerView.HORIZONTAL, false
        )
        val itemAdapter = ListTemplateAdapter(
            getListTemplates.invoke(category),
            checkTemplateDownloaded = {
                checkTemplateDownloaded(it)
            },
            onTemplateClick = {
                onTemplateClick(category,it)
            },
            onBuyTemplateClick = {
                onCategoryClick(category, isLock(category),holder.binding.tvCategory)
            })

        // isLock is called here and again inside each click handler, so the icon reflects lock
        // state at bind time while clicks read it at the moment of the tap.
        itemAdapter.setShowBuyIcon(isLock(category))
        holder.binding.rvTemplates.adapter = itemAdapter
        holder.binding.tvSeeAll.setOnClickListener {
            onCategoryClick(category, isLock(category),holder.binding.tvCategory)
        }


    }

    fun updateData(newData: List<TemplateCategory>) {
        this.data = newData
        // notifyDataSetChanged rebinds every row, which also rebuilds each row's nested adapter
        // with fresh templates from getListTemplates.
        notifyDataSetChanged()
    }

}
