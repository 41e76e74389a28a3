/*
 * Shows a gallery of logo templates, each with a preview image and a badge, that come either from
 * app assets or from cloud storage. onBindViewHolder tags the row with its template and then takes
 * one of three paths. It loads an asset preview directly, loads a cached cloud preview from local
 * storage, or asks Firebase Storage for a download URL and loads that once the URL arrives. The
 * listener answers isCachedLocally during binding and also receives onTemplateSelected on tap, so
 * it has to be set before any cloud row is bound.
 */
package com.solvenor.logomaker.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.solvenor.logomaker.model.template.AssetTemplate;
import com.solvenor.logomaker.model.template.CloudTemplate;
import com.solvenor.logomaker.model.template.Template;
import com.solvenor.logomaker.utils.AppStorage;
import com.solvenor.three.logomaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TemplateGalleryAdapter extends RecyclerView.Adapter<TemplateGalleryAdapter.ViewHolder> {
    /**
     * Replaced wholesale by setTemplates, which keeps the caller's list itself.
     */
    List<Template> templates = new ArrayList<>();
    private TemplateGalleryAdapter.OnTemplateSelectedListener listener;
    private Template selectedTemplate;
    /**
     * Affects only cloud templates; asset templates always show the free badge.
     */
    private boolean showBuyIcon;

    public TemplateGalleryAdapter(boolean showBuyIcon) {
        this.showBuyIcon = showBuyIcon;
    }

    /**
     * Skips the load when the row's context is an Activity that is finishing, because the download
     * URL can arrive after the screen has started closing.
     */
    private static void loadPreview(ViewHolder holder, Uri uri) {
        Context context = holder.itemView.getContext();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        Glide.with(context.getApplicationContext())
                .load(uri)
                .placeholder(R.drawable.ic_cloud_computing)
                .error(R.drawable.ic_error_outline_white_48dp)
                .into(holder.imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        Template template = templates.get(i);
        // Marks which template this holder shows now. The download callbacks compare the tag by
        // identity and ignore results for a holder that has since been rebound to another
        // template.
        holder.itemView.setTag(template);


        if (template instanceof AssetTemplate) {
            AssetTemplate assetTemplate = (AssetTemplate) template;
            Glide.with(holder.itemView.getContext().getApplicationContext())
                    .load(assetTemplate.assetPath + "/preview.webp")
                    .into(holder.imageView);
            holder.imgBuy.setImageResource(R.drawable.ic_free);
            holder.imgBuy.setVisibility(View.VISIBLE);
        } else {
            if (showBuyIcon) {
                holder.imgBuy.setImageResource(R.drawable.ic_tag_buy);
                holder.imgBuy.setVisibility(View.VISIBLE);
            } else {
                holder.imgBuy.setVisibility(View.INVISIBLE);

            }

            // Any template that is not an AssetTemplate is cast to CloudTemplate, so the list may
            // hold only these two kinds.
            CloudTemplate cloudTemplate = (CloudTemplate) template;
            StorageReference storageReference = FirebaseStorage.getInstance().getReference();
            String previewImage = cloudTemplate.getPreviewPath();
            // For example, a preview path of sport/a.webp resolves to
            // logo-3d-template/templates/sport/a.webp under the storage root.
            String path = "logo-3d-template/templates/" + previewImage;
            // Reset to the placeholder first, so a recycled holder does not show the previous
            // template's preview while the new one loads.
            holder.imageView.setImageResource(R.drawable.ic_cloud_computing);
            if (listener.isCachedLocally(cloudTemplate)) {
                // The webp file is tried first. If it is absent, the png path is used without
                // checking that it exists, and the error drawable covers a missing file.
                String localPath = AppStorage.from(holder.itemView.getContext()).getRootDirectory().getPath()
                        + "/template/"
                        + cloudTemplate.getCategory().title
                        + "/" + cloudTemplate.getName()
                        + "/preview.webp";
                File previewFile = new File(localPath);
                if (previewFile.exists()) {
                    // preview relative path = template/<category>/<name>/preview.webp
                    Glide.with(holder.itemView.getContext().getApplicationContext())
                            .load(localPath)
                            .placeholder(R.drawable.ic_cloud_computing)
                            .error(R.drawable.ic_error_outline_white_48dp)
                            .into(holder.imageView);
                } else {
                    // preview relative path = template/<category>/<name>/preview.png
                    localPath = AppStorage.from(holder.itemView.getContext()).getRootDirectory().getPath()
                            + "/template/"
                            + cloudTemplate.getCategory().title
                            + "/" + cloudTemplate.getName()
                            + "/preview.png";
                    Glide.with(holder.itemView.getContext().getApplicationContext())
                            .load(localPath)
                            .placeholder(R.drawable.ic_cloud_computing)
                            .error(R.drawable.ic_error_outline_white_48dp)
                            .into(holder.imageView);
                }

            } else {
                // The URL comes back on a later callback, by which time the holder may show
                // another template; this is why both callbacks check the tag.
                storageReference.child(path).getDownloadUrl()
                        .addOnSuccessListener(uri -> {
                            if (holder.itemView.getTag() == cloudTemplate) {
                                loadPreview(holder, uri);
                            }
                        })
                        .addOnFailureListener(e -> {
                            if (holder.itemView.getTag() == cloudTemplate) {
                                showLoadError(holder, e);
                            }
                        });
            }
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_template, parent, false);
        return new ViewHolder(view);
    }

    public void setShowBuyIcon(boolean showBuyIcon) {
        this.showBuyIcon = showBuyIcon;
        notifyDataSetChanged();
    }

    private static void showLoadError(ViewHolder holder, Exception e) {
        // The exception is not used; every failure shows the same error icon.
        holder.imageView.setImageResource(R.drawable.ic_error_outline_white_48dp);
    }

    @Override
    public int getItemCount() {

        return templates.size();
    }

    /**
     * Keeps the caller's list itself and triggers no refresh.
     */
    public void setTemplates(List<Template> templates) {
        this.templates = templates;
    }

    public interface OnTemplateSelectedListener {
        void onTemplateSelected(Template template);

        boolean isCachedLocally(CloudTemplate template);
    }

    public void setListener(OnTemplateSelectedListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.imgBuy)
        ImageView imgBuy;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> handleClick(v));
        }

        private void handleClick(View view) {
            // Read at tap time; NO_POSITION means the holder is no longer tied to a row, and the
            // tap is dropped.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            selectedTemplate = templates.get(position);
            listener.onTemplateSelected(selectedTemplate);
        }
    }
}
