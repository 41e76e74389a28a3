/*
 * Lists logo templates in a RecyclerView. Each template is either an asset template with a local
 * preview or a cloud template whose preview comes from its downloaded folder or from cloud
 * storage. Cloud rows also show a gift animation or a premium badge, chosen by TemplateAccess from
 * the template and the adapter's locked flag. setLocked rebinds everything. refreshLockState sends
 * LOCK_STATE_PAYLOAD only to gift cloud rows, so the payload overload of onBindViewHolder updates
 * their badges without reloading the image. The listener both receives taps and tells the adapter
 * where a cloud template has been downloaded.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.solvenor.logomaker.model.template.AssetTemplate;
import com.solvenor.logomaker.model.template.CloudTemplate;
import com.solvenor.logomaker.model.template.Template;
import com.solvenor.three.logomaker.R;

import app.common2.TemplateAccess;
import app.common2.TemplateChecks;
import app.common2.TileBackground;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.TemplateViewHolder> {
    /**
     * Payload tag sent by refreshLockState and recognised by the payload overload of
     * onBindViewHolder.
     */
    public static final String LOCK_STATE_PAYLOAD = "PAYLOAD_LOCK_STATE";

    public List<Template> templates = new ArrayList<>();
    public boolean locked;
    public TemplateListener listener;
    /**
     * The last tapped template, set just before the listener is told.
     */
    public Template selectedTemplate;

    public interface TemplateListener {
        void onTemplateSelected(Template template);

        @Nullable
        File getDownloadedFile(CloudTemplate template);
    }

    public void setTemplates(List<Template> templates) {
        this.templates = templates;
    }

    public void setListener(TemplateListener listener) {
        this.listener = listener;
    }

    public TemplateAdapter(boolean locked) {
        this.locked = locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TemplateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_template, parent, false);
        return new TemplateViewHolder(view);
    }

    public class TemplateViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView buyIcon;
        public LottieAnimationView giftAnimation;

        public TemplateViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imageView);
            buyIcon = itemView.findViewById(R.id.imgBuy);
            giftAnimation = itemView.findViewById(R.id.imgGift);
            TileBackground.applyDefaultBackground(thumbnail);

            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            selectedTemplate = templates.get(position);
            listener.onTemplateSelected(selectedTemplate);
        }

    }

    public final void bindLockState(@NonNull TemplateViewHolder holder, CloudTemplate template) {
        // GIFT shows only the animation and PREMIUM shows only the pro icon. Any other access type
        // hides both, the icon as INVISIBLE so it keeps its space.
        TemplateAccess.AccessType accessType = TemplateAccess.resolveAccess(holder.itemView.getContext(), template, locked);
        holder.giftAnimation.setVisibility(accessType == TemplateAccess.AccessType.GIFT ? View.VISIBLE : View.GONE);
        if (accessType == TemplateAccess.AccessType.PREMIUM) {
            holder.buyIcon.setImageResource(R.drawable.ic_pro);
            holder.buyIcon.setVisibility(View.VISIBLE);
        } else {
            holder.buyIcon.setVisibility(View.INVISIBLE);
        }
    }

    public void refreshLockState() {
        for (int i = 0; i < templates.size(); i++) {
            Template item = templates.get(i);
            // Only gift cloud templates are refreshed; all other rows are left untouched.
            if (item instanceof CloudTemplate && TemplateChecks.isGiftTemplate((CloudTemplate) item)) {
                notifyItemChanged(i, LOCK_STATE_PAYLOAD);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TemplateViewHolder holder, int position) {
        Template template = templates.get(position);
        // Any template that is not an AssetTemplate is cast to CloudTemplate, so the list must
        // hold only these two kinds.
        if (template instanceof AssetTemplate) {
            AssetTemplate assetTemplate = (AssetTemplate) template;
            Glide.with(holder.itemView.getContext())
                    .load(new File(assetTemplate.assetPath + "/preview.webp"))
                    .into(holder.thumbnail);
            // Asset templates never carry a badge. Clearing the drawable also removes a pro icon
            // left behind by a recycled cloud row.
            holder.buyIcon.setImageDrawable(null);
            holder.buyIcon.setVisibility(View.INVISIBLE);
            holder.giftAnimation.setVisibility(View.GONE);
        } else {
            CloudTemplate cloudTemplate = (CloudTemplate) template;
            bindLockState(holder, cloudTemplate);
            // The cloud icon is loaded first, so a recycled row does not show the previous
            // template while the real preview is looked up.
            Glide.with(holder.itemView.getContext())
                    .load(R.drawable.ic_cloud_computing)
                    .into(holder.thumbnail);
            // A non-null folder from the listener means the template is on disk. preview.webp is
            // tried first, then preview.png, and if neither exists the cloud icon stays.
            File todownload = listener.getDownloadedFile(cloudTemplate);
            if (todownload != null) {
                File preview = new File(todownload, "preview.webp");
                if (preview.exists()) {
                    Glide.with(holder.itemView.getContext())
                            .load(preview)
                            .placeholder(R.drawable.ic_cloud_computing)
                            .error(R.drawable.ic_error_outline_white_48dp)
                            .into(holder.thumbnail);
                } else {
                    preview = new File(todownload, "preview.png");
                    if (preview.exists()) {
                        Glide.with(holder.itemView.getContext())
                                .load(preview)
                                .placeholder(R.drawable.ic_cloud_computing)
                                .error(R.drawable.ic_error_outline_white_48dp)
                                .into(holder.thumbnail);
                    }
                }
            } else {
                // Not downloaded yet: load the preview straight from cloud storage
                StorageReference storageReference = FirebaseStorage.getInstance().getReference();
                // Example: a preview path of "x/preview.webp" gives the reference
                // "logo-3d-template/templates/x/preview.webp".
                String ref = "logo-3d-template/" + "templates" + "/" + cloudTemplate.getPreviewPath();
                Glide.with(holder.itemView.getContext())
                        .load(storageReference.child(ref))
                        .placeholder(R.drawable.ic_cloud_computing)
                        .error(R.drawable.ic_error_outline_white_48dp)
                        .into(holder.thumbnail);
            }
        }

    }

    @Override
    public void onBindViewHolder(@NonNull TemplateViewHolder holder, int position, @NonNull List<Object> payloads) {
        // A lock-state payload only rebinds the badges of cloud templates
        if (!payloads.isEmpty() && payloads.contains(LOCK_STATE_PAYLOAD)) {
            Template template = templates.get(position);
            if (template instanceof CloudTemplate) {
                bindLockState(holder, (CloudTemplate) template);
                return;
            }
        }
        // Without the payload, or for a row that is not a cloud template, the base method falls
        // through to the full bind above.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }
}
