/*
 * Lists logo templates with preview images. Asset templates read their preview from a local asset
 * folder. Cloud templates use a locally cached copy when the listener can resolve one and
 * otherwise load from Firebase Storage. Cloud rows also show a pro badge while proEnabled is set.
 * The listener is used both for taps and for resolving cached folders during binding, so it must
 * be set before the list is shown.
 */
package com.solvenor.logomaker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.solvenor.logomaker.model.template.AssetTemplate;
import com.solvenor.logomaker.model.template.CloudTemplate;
import com.solvenor.logomaker.model.template.Template;
import com.solvenor.logomaker.utils.CheckerboardBackground;
import com.solvenor.logomaker.utils.GlideUtils;
import com.solvenor.three.logomaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.TemplateViewHolder> {
    public interface OnTemplateSelectedListener {
        void onTemplateSelected(Template item);

        /**
         * Returns the local directory of this template, or null when it is not
         * available locally.
         */
        File resolveCachedFile(CloudTemplate template);
    }

    /**
     * Package-visible and replaced by reference in setTemplates, which does not notify.
     */
    List<Template> templates = new ArrayList<>();
    private boolean proEnabled;
    private OnTemplateSelectedListener listener;
    private Template selectedTemplate;


    public TemplateAdapter(boolean proEnabled) {
        this.proEnabled = proEnabled;
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TemplateViewHolder holder, int position) {
        Template item = templates.get(position);
        if (item instanceof AssetTemplate) {
            AssetTemplate template = (AssetTemplate) item;
            // Asset templates read preview.webp from their assetPath folder as a plain file.
            Glide.with(holder.itemView.getContext())
                    .load(new File(template.assetPath + "/preview.webp"))
                    .into(holder.previewView);
            // Asset rows clear the badge image.
            holder.buyIconView.setImageDrawable(null);
        } else {
            // The badge shows only while proEnabled is set; INVISIBLE keeps its space.
            if (proEnabled) {
                holder.buyIconView.setImageResource(R.drawable.ic_pro);
                holder.buyIconView.setVisibility(View.VISIBLE);
            } else {
                holder.buyIconView.setVisibility(View.INVISIBLE);
            }
            CloudTemplate cloudTemplate = (CloudTemplate) item;
            // The cloud icon is loaded first so the row shows it until a cached preview replaces
            // it, and it stays when the cached folder has neither preview file.
            Glide.with(holder.itemView.getContext())
                    .load(R.drawable.ic_cloud_computing)
                    .into(holder.previewView);

            // Called on every bind of a cloud row, so the listener must be non-null by then.
            File cached = listener.resolveCachedFile(cloudTemplate);
            if (cached != null) {
                File webp = new File(cached, "preview.webp");
                // A cached preview.webp is preferred over preview.png.
                if (webp.exists()) {
                    Glide.with(holder.itemView.getContext())
                            .load(webp)
                            .y0(R.drawable.ic_cloud_computing)
                            .x(R.drawable.ic_error_outline_white_48dp)
                            .into(holder.previewView);
                } else {
                    File png = new File(cached, "preview.png");
                    if (png.exists()) {
                        Glide.with(holder.itemView.getContext())
                                .load(png)
                                .y0(R.drawable.ic_cloud_computing)
                                .x(R.drawable.ic_error_outline_white_48dp)
                                .into(holder.previewView);
                    }
                }
            } else {
                // Not available locally: load the preview from Firebase Storage.
                FirebaseStorage storage = FirebaseStorage.getInstance();
                StorageReference storageRef = storage.getReference();
                // Remote previews live under logo-3d-template/templates/ followed by the
                // template's preview path, so "a/preview.webp" gives
                // "logo-3d-template/templates/a/preview.webp".
                String name = "logo-3d-template/templates/" + cloudTemplate.getPreviewPath();
                StorageReference itemRef = storageRef.child(name);
                // Loading a StorageReference goes through the retriever from GlideUtils rather
                // than Glide.with.
                GlideUtils.getRetriever(holder.itemView.getContext())
                        .load(itemRef)
                        .y0(R.drawable.ic_cloud_computing)
                        .x(R.drawable.ic_error_outline_white_48dp)
                        .into(holder.previewView);
            }
        }
    }

    @NonNull
    @Override
    public TemplateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_template, parent, false);
        return new TemplateViewHolder(itemView);
    }

    public void setTemplates(List<Template> templates) {
        this.templates = templates;
    }

    public void setListener(OnTemplateSelectedListener listener) {
        this.listener = listener;
    }

    public void setProEnabled(boolean proEnabled) {
        this.proEnabled = proEnabled;
        // Every row rebinds because the badge appears on all cloud rows.
        notifyDataSetChanged();
    }

    public class TemplateViewHolder extends RecyclerView.ViewHolder {

        ImageView previewView;
        ImageView buyIconView;

        public TemplateViewHolder(View itemView) {
            super(itemView);
            previewView = itemView.findViewById(R.id.imageView);
            buyIconView = itemView.findViewById(R.id.imgBuy);
            // The checkerboard behind the preview is set once per holder, not on each bind.
            CheckerboardBackground.setCheckerboardBackground(previewView);
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View v) {
            int position  = getAdapterPosition();
            // NO_POSITION, for example while the row is being removed, is ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            selectedTemplate = templates.get(position);
            listener.onTemplateSelected(selectedTemplate);
        }
    }
}
