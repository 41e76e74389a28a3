/*
 * Binds template search results to rows that show a preview image and, where it applies, a premium
 * or gift badge. The constructor takes the initial list and three callbacks: one for clicks, one
 * that returns a local folder once a cloud template is downloaded, and one that picks a cloud
 * template's badge, defaulting to PREMIUM. Cloud templates load their preview from the downloaded
 * folder if there is one, and otherwise from Firebase Storage through GlideHelper. Asset templates
 * load preview.webp under their asset path. updateTemplates replaces the list and redraws every
 * row, and the click handler reads from that same list by adapter position.
 */
package search.template

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common2.GlideHelper
import app.common2.TemplateAccess
import app.common2.TileBackground
import app.databinding.ItemSearchTemplateBinding
import com.lanbenix.adsmodule.e_2
import com.bumptech.glide.Glide
import com.google.firebase.storage.FirebaseStorage
import com.solvenor.logomaker.model.template.AssetTemplate
import com.solvenor.logomaker.model.template.CloudTemplate
import com.solvenor.logomaker.model.template.Template
import com.solvenor.three.logomaker.R
import java.io.File

class SearchTemplatesResultAdapter(
    private var templates: List<Template>,
    private val onTemplateClick: (Template) -> Unit,
    private val isTemplateDownloaded: (CloudTemplate) -> File?,
    private val getBadge: (CloudTemplate) -> TemplateAccess.AccessType = { TemplateAccess.AccessType.PREMIUM }
) : RecyclerView.Adapter<SearchTemplatesResultAdapter.ItemViewHolder>() {

    // Declared inner so the holder can read the adapter's current templates list and its
    // callbacks.
    inner class ItemViewHolder(private val binding: ItemSearchTemplateBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            TileBackground.setDefaultBackground(binding.imgTemplate)
            binding.root.setOnClickListener { view ->
                val position = bindingAdapterPosition
                // The position is read when the click happens, not captured in bind. NO_POSITION,
                // as during a removal, is ignored so the list is never indexed with -1.
                if (position != RecyclerView.NO_POSITION) {
                    onTemplateClick(templates[position])
                }
            }
        }

        fun bind(template: Template) {
            // Both badges are hidden first because holders are recycled; otherwise a badge from
            // the previously bound template could stay visible.
            binding.imgBuy.visibility = View.GONE
            binding.imgGift.visibility = View.GONE
            when (template) {
                is CloudTemplate -> {
                    // A badge for a cloud template is chosen only while e_2.m is false. NONE
                    // leaves both badges hidden.
                    if (!e_2.m) {
                        when (getBadge(template)) {
                            TemplateAccess.AccessType.GIFT -> {
                                binding.imgGift.visibility = View.VISIBLE
                            }
                            TemplateAccess.AccessType.PREMIUM -> {
                                binding.imgBuy.visibility = View.VISIBLE
                            }
                            TemplateAccess.AccessType.NONE -> {
                                // No badge
                            }
                        }
                    }
                    // The pro icon is set only when the PREMIUM branch has made imgBuy visible.
                    if (binding.imgBuy.visibility == View.VISIBLE) {
                        binding.imgBuy.setImageResource(R.drawable.ic_pro)
                    }
                    // The cloud icon is loaded first and stays in place when a downloaded folder
                    // holds neither preview.webp nor preview.png.
                    Glide.with(itemView.context)
                        .load(R.drawable.ic_cloud_computing)
                        .into(binding.imgTemplate)
                    val downloadedFolder = isTemplateDownloaded(template)
                    if (downloadedFolder != null) {
                        // preview.webp takes priority over preview.png. Both are looked up in the
                        // folder returned by isTemplateDownloaded.
                        val previewFile = File(downloadedFolder, "preview.webp")
                        if (previewFile.exists()) {
                            Glide.with(itemView.context)
                                .load(previewFile)
                                .placeholder(R.drawable.ic_cloud_computing)
                                .error(R.drawable.ic_error_outline_white_48dp)
                                .into(binding.imgTemplate)
                        } else {
                            val previewPng = File(downloadedFolder, "preview.png")
                            if (previewPng.exists()) {
                                Glide.with(itemView.context)
                                    .load(previewPng)
                                    .placeholder(R.drawable.ic_cloud_computing)
                                    .error(R.drawable.ic_error_outline_white_48dp)
                                    .into(binding.imgTemplate)
                            }
                        }
                    } else {
                        // Without a local copy, the preview is fetched from Firebase Storage at
                        // the fixed templates prefix joined with previewPath. GlideHelper is used
                        // here because the model is a storage reference rather than a file.
                        val storage = FirebaseStorage.getInstance()
                        val storageRef = storage.reference
                        val pathReferenceTemplate =
                            storageRef.child("logo-3d-template/templates/" + template.previewPath)
                        GlideHelper.with(itemView.context)
                            .load(pathReferenceTemplate)
                            .placeholder(R.drawable.ic_cloud_computing)
                            .error(R.drawable.ic_error_outline_white_48dp)
                            .into(binding.imgTemplate)
                    }
                }
                is AssetTemplate -> {
                    // Asset templates show the pro badge unless their category is free or e_2.m is
                    // true. The gift badge stays hidden for them.
                    binding.imgBuy.visibility = if (template.category.isFreeCategory || e_2.m) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    if (binding.imgBuy.visibility == View.VISIBLE) {
                        binding.imgBuy.setImageResource(R.drawable.ic_pro)
                    }
                    Glide.with(binding.root.context)
                        .load("${template.assetPath}/preview.webp")
                        .into(binding.imgTemplate)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return templates.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(templates[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemSearchTemplateBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemViewHolder(binding)
    }

    /**
     * Updates the list of templates and notifies the adapter of the data set change.
     *
     * @param templates The new list of templates to display (can be null).
     */
    fun updateTemplates(templates: List<Template>?) {
        // A null list is ignored, which leaves the current templates and the display unchanged.
        if (templates != null) {
            this.templates = templates
            notifyDataSetChanged()
        }
    }
}
