/*
 * Shows template search results in a RecyclerView, drawing each item's preview and a pro badge and
 * passing the tapped template to onTemplateClick. Cloud templates show a cloud icon first. That
 * icon is replaced by a preview from the folder that isTemplateDownloaded returns, or from
 * Firebase Storage when it returns null. Asset templates load a preview from their asset path.
 * setTemplates replaces the list and redraws every row.
 */
package com.solvenor.logomaker.template.searchtemplate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSearchTemplateBinding
import com.lanbenix.adsmodule.AdConfig
import com.bumptech.glide.Glide
import com.google.firebase.storage.FirebaseStorage
import com.solvenor.logomaker.model.template.AssetTemplate
import com.solvenor.logomaker.model.template.CloudTemplate
import com.solvenor.logomaker.model.template.Template
import com.solvenor.logomaker.utils.CheckerboardBackground
import com.solvenor.three.logomaker.R
import java.io.File

class SearchTemplatesResultAdapter(
    private var templates: List<Template>,
    private val onTemplateClick: (Template) -> Unit,
    private val isTemplateDownloaded: (CloudTemplate) -> File?,
) : RecyclerView.Adapter<SearchTemplatesResultAdapter.ItemViewHolder>() {
    inner class ItemViewHolder(private val binding: ItemSearchTemplateBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Runs once per holder, not per bind, so the background and click listener survive
         * recycling.
         */
        init {
            CheckerboardBackground.setCheckerboardBackground(binding.imgPreview)
            binding.root.setOnClickListener {
                onItemClicked(it)
            }
        }

        private fun onItemClicked(view : View) {
            // The position is read at click time and is NO_POSITION while the item is being
            // removed or the data set is being refreshed; such clicks are dropped.
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                onTemplateClick(templates[position])
            }
        }

        fun bind(template: Template) {
            // Reset first, because recycled views keep the badge state from the last template.
            binding.imgBuy.visibility = View.GONE
            when (template) {
                is CloudTemplate -> {
                    // The badge shows only for a non-free category when the user is not premium.
                    binding.imgBuy.visibility =
                        if (template.category.isFreeCategory() || AdConfig.isPremium) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    if (binding.imgBuy.visibility == View.VISIBLE) {
                        binding.imgBuy.setImageResource(R.drawable.ic_pro)
                    }
                    // The cloud icon stays visible when neither a downloaded preview nor a remote
                    // one replaces it.
                    Glide.with(itemView.context).load(R.drawable.ic_cloud_computing)
                        .into(binding.imgPreview)
                    // A non-null result is taken as the template's download folder; preview.webp
                    // is tried before preview.png.
                    val downloadedPreview = isTemplateDownloaded(template)
                    if (downloadedPreview != null) {
                        val webpFile = File(downloadedPreview, "preview.webp")
                        if (webpFile.exists()) {
                            Glide.with(itemView.context).load(webpFile)
                                .placeholder(R.drawable.ic_cloud_computing)
                                .error(R.drawable.ic_error_outline_white_48dp)
                                .into(binding.imgPreview)
                            return
                        }
                        val pngFile = File(downloadedPreview, "preview.png")
                        if (pngFile.exists()) {
                            Glide.with(itemView.context).load(pngFile)
                                .placeholder(R.drawable.ic_cloud_computing)
                                .error(R.drawable.ic_error_outline_white_48dp)
                                .into(binding.imgPreview)
                        }
                        // Once the template is downloaded, no remote request is made, even if
                        // neither preview file exists.
                        return
                    }

                    // For example, a previewPath of "x/preview.webp" loads
                    // logo-3d-template/templates/x/preview.webp from the default storage bucket.
                    val storageRef = FirebaseStorage.getInstance().reference
                    storageRef.child("logo-3d-template/templates/${template.previewPath}")
                        .let {
                            Glide.with(itemView.context).load(it)
                                .placeholder(R.drawable.ic_cloud_computing)
                                .error(R.drawable.ic_error_outline_white_48dp)
                                .into(binding.imgPreview)
                        }
                }

                is AssetTemplate -> {
                    binding.imgBuy.visibility =
                        if (template.category.isFreeCategory() || AdConfig.isPremium) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    if (binding.imgBuy.visibility == View.VISIBLE) {
                        binding.imgBuy.setImageResource(R.drawable.ic_pro)
                    }
                    // The preview is always preview.webp inside the template's assetPath; no png
                    // fallback is tried.
                    Glide.with(binding.root.context).load("${template.assetPath}/preview.webp")
                        .into(binding.imgPreview)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ItemViewHolder {
        val binding =
            ItemSearchTemplateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int,
    ) {
        holder.bind(templates[position])
    }

    override fun getItemCount(): Int = templates.size

    fun setTemplates(templates: List<Template>?) {
        // A null list is ignored and leaves the current rows in place.
        templates?.let {
            this.templates = templates
            // The whole list is redrawn, since no per-item change is computed.
            notifyDataSetChanged()
        }
    }
}
