/*
 * Shows one row per TemplateCategory, each with a capitalised title, an underlined see-all label
 * and a nested horizontal list of that category's templates. The host passes the data and three
 * lookup functions to the constructor and may set the listener fields afterwards. The nested
 * lambdas read those fields when clicked, not when built, so a listener assigned after binding
 * still takes effect. updateData replaces the list and rebinds every row.
 */
package app.adapters

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvenor.logomaker.model.template.CloudTemplate
import com.solvenor.logomaker.model.template.Template
import com.solvenor.logomaker.model.template.TemplateCategory
import com.solvenor.three.logomaker.R
import app.databinding.CategoryItemBinding
import com.solvenor.logomaker.adapter.ListTemplateAdapter
import java.io.File

class TemplateCategoryAdapter(
    var data: List<TemplateCategory>,
    val getListTemplates: (TemplateCategory) -> List<Template>,
    val isLock: (TemplateCategory) -> Boolean,
    val checkTemplateDownloaded: (CloudTemplate) -> File
) : RecyclerView.Adapter<TemplateCategoryAdapter.CategoryViewHolder>() {

    inner class CategoryViewHolder(val binding: CategoryItemBinding) : RecyclerView.ViewHolder(binding.root)

    var templateClickListener: (TemplateCategory, Template) -> Unit = {_, _ ->}
    var categoryClickListener: (TemplateCategory, Boolean, View) -> Unit = {_, _, _ ->}
    var seeAllListener: () -> Unit = {}


    @SuppressLint("NotifyDataSetChanged")
    fun updateData(newData: List<TemplateCategory>) {
        data = newData
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val root = CategoryViewHolder(CategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        return root
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = data[position]
        val binding = holder.binding

        val str = category.title
        // This needs a non-empty title, because first() throws on an empty string. For example,
        // "sports" becomes "Sports" and the rest is left as is.
        val firstUpperCaseStr = str.first().uppercaseChar() + str.removeRange(0, 1)
        binding.tvCategory.text = firstUpperCaseStr
        val seeMoreStr = SpannableString(binding.root.context.getString(R.string.see_all))
        // The underline spans the whole label, from index 0 to its length.
        seeMoreStr.setSpan(UnderlineSpan(), 0, seeMoreStr.length, 0)
        binding.tvSeeAll.text = seeMoreStr

        //List templates
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)

        // A new ListTemplateAdapter and layout manager are built on every bind, so a recycled row
        // drops its previous nested list. getListTemplates is called once per bind.
        val templateAdapter = ListTemplateAdapter(
            data = getListTemplates(category),
            checkTemplateDownloaded = { checkTemplateDownloaded(it) },
            onTemplateClick = { templateClickListener(category, it) },
            onMoreClick = {
                categoryClickListener.invoke(category, isLock(category), binding.tvCategory)
            }
        )
        // The buy icon reflects the lock state at bind time, while both click paths call isLock
        // again at click time.
        templateAdapter.showBuyIcon = isLock(category)
        binding.recyclerView.adapter = templateAdapter

        // The see-all label and the nested more button report the same category, its current lock
        // state and the title view.
        binding.tvSeeAll.setOnClickListener{
            categoryClickListener.invoke(category, isLock(category), binding.tvCategory)
        }
    }



}
