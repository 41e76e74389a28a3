/*
 * Builds a short preview strip of templates: up to nine template tiles plus, when the list holds
 * ten or more, a trailing tile that opens the full list. The count and view-type methods together
 * decide which rows are templates, and onBindViewHolder loads each preview with Glide from an
 * asset folder, from a downloaded folder found through checkTemplateDownloaded, or from Firebase
 * Storage. Taps reach the caller through the onTemplateClick and onMoreClick callbacks, and
 * showBuyIcon is shared by every template row.
 */
package com.solvenor.logomaker.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemTemplateSmallBinding
import app.databinding.ItemTemplateSmallMoreBinding
import com.bumptech.glide.Glide
import com.google.firebase.storage.FirebaseStorage
import com.solvenor.logomaker.model.template.AssetTemplate
import com.solvenor.logomaker.model.template.CloudTemplate
import com.solvenor.logomaker.model.template.Template
import com.solvenor.logomaker.utils.CheckerboardBackground
import com.solvenor.three.logomaker.R
import java.io.File

class ListTemplateAdapter(
    val data: List<Template>,
    val checkTemplateDownloaded: (CloudTemplate) -> File?,
    val onTemplateClick: (Template) -> Unit,
    val onMoreClick: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Changing this rebinds every row so each template tile shows or hides its buy image to match.
     */
    var showBuyIcon: Boolean = false
        set(value) {
            field = value
            notifyItemRangeChanged(0, itemCount)
        }

    override fun getItemCount(): Int {
        // Caps the strip at ten rows, e.g. 25 templates give 10 rows and 6 templates give 6.
        return if (data.size > 9) 10
        else data.size
    }

    override fun getItemViewType(position: Int): Int {
        // Position 9 exists only when getItemCount returned 10, so lists of nine or fewer hold
        // template rows only; with ten or more, the tenth slot is the more tile and data[9] onward
        // is not shown here.
        return if (position == 9) VIEW_TYPE_MORE
        else VIEW_TYPE_TEMPLATE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TemplateViewHolder -> {
                val binding = holder.binding
                binding.buyImage.isVisible = showBuyIcon
                val template = data[position]
                when (template) {
                    is AssetTemplate -> {
                        // Asset templates are read from preview.webp inside their assetPath
                        // folder.
                        Glide.with(holder.itemView.context)
                            .load(File("${template.assetPath}/preview.webp"))
                            .into(binding.imageView)
                    }
                    else -> {
                        // Every non-asset template is cast here, so a Template subtype other than
                        // AssetTemplate or CloudTemplate would throw ClassCastException.
                        template as CloudTemplate
                        // The cloud icon is loaded first so a recycled tile does not keep the
                        // previous row's image, and it stays as the final image when a downloaded
                        // folder has neither preview file.
                        Glide.with(holder.itemView.context)
                            .load(R.drawable.ic_cloud_computing_padding)
                            .into(binding.imageView)

                        // A non-null File means the template is stored locally; preview.webp is
                        // preferred over preview.png.
                        val templateFile = checkTemplateDownloaded(template)
                        if (templateFile != null) {
                            // set image from local
                            val previewWebp = File(templateFile, "preview.webp")
                            if (previewWebp.exists()) {
                                Glide.with(holder.itemView.context)
                                    .load(previewWebp)
                                    .placeholder(R.drawable.ic_cloud_computing_padding)
                                    .error(R.drawable.ic_error_outline_white_48dp)
                                    .into(binding.imageView)
                            } else {
                                val previewPng = File(templateFile, "preview.png")
                                if (previewPng.exists()) {
                                    Glide.with(holder.itemView.context)
                                        .load(previewPng)
                                        .placeholder(R.drawable.ic_cloud_computing_padding)
                                        .error(R.drawable.ic_error_outline_white_48dp)
                                        .into(binding.imageView)
                                }
                            }
                        } else {
                            // set image from storage
                            val storage =
                                FirebaseStorage.getInstance().reference
                            // Templates not stored locally load their preview from Firebase
                            // Storage under the logo-3d-template/templates folder, keyed by
                            // previewPath.
                            val storageReference =
                                storage.child("logo-3d-template/templates/${template.previewPath}")
                            Glide.with(holder.itemView.context)
                                .load(storageReference)
                                .placeholder(R.drawable.ic_cloud_computing_padding)
                                .error(R.drawable.ic_error_outline_white_48dp)
                                .into(binding.imageView)
                        }
                    }
                }

                // The listener is reset on every bind so it captures the template for the current
                // position, not the one this recycled holder showed before.
                binding.root.setOnClickListener {
                    dispatchTemplateClick(this@ListTemplateAdapter, template, it)
                }
            }
            is MoreViewHolder -> {
                holder.binding.root.setOnClickListener {
                    dispatchMoreClick(this@ListTemplateAdapter, it)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_MORE) {
            // Item views are inflated without attaching to the parent because RecyclerView adds
            // them itself.
            val binding = ItemTemplateSmallMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            MoreViewHolder(binding)
        } else {
            val binding = ItemTemplateSmallBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            TemplateViewHolder(binding)
        }
    }

    inner class TemplateViewHolder(val binding: ItemTemplateSmallBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Runs once per holder when it is created, not on each bind.
         */
        init {
            CheckerboardBackground.setCheckerboardBackground(binding.imageView)
        }
    }

    inner class MoreViewHolder(val binding: ItemTemplateSmallMoreBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            CheckerboardBackground.setCheckerboardBackground(binding.root)
        }
    }

    companion object {
        const val VIEW_TYPE_TEMPLATE = 0
        const val VIEW_TYPE_MORE = 1
    }

    /**
     * These forward taps to the callbacks supplied in the constructor.
     */
    private fun dispatchTemplateClick(adapter: ListTemplateAdapter, template: Template, view: View?) {
        adapter.onTemplateClick.invoke(template)
    }
    private fun dispatchMoreClick(adapter: ListTemplateAdapter, view: View?) {
        adapter.onMoreClick.invoke()
    }
}
