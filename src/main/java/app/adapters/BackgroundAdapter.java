/*
 * Shows background thumbnails from the app's asset folder in a RecyclerView and marks the selected
 * one with an overlay. The selection is kept as a bare file name in selectedPath. updateOverlay
 * and findSelectedPosition both compare it with the text after the last slash of each item's path,
 * so items in different folders that share a file name all match. setSelectedPath rebinds every
 * row so each overlay is recomputed. A tap hands the tapped Background to the listener and does
 * not change the selection itself.
 */
package app.adapters;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solvenor.logomaker.model.Background;
import com.solvenor.three.logomaker.R;

import java.util.ArrayList;
import java.util.List;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder> {
    @Nullable
    public String selectedPath;
    public List<Background> backgrounds = new ArrayList<>();
    public OnBackgroundSelectedListener listener;

    public void setListener(OnBackgroundSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnBackgroundSelectedListener {
        void onBackgroundSelected(Background background);
    }

    @NonNull
    @Override
    public BackgroundViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_effect, parent, false);
        return new BackgroundViewHolder(view);
    }

    public void setSelectedPath(String path) {
        selectedPath = path;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BackgroundViewHolder holder, int position) {
        Background item = backgrounds.get(position);
        updateOverlay(holder, item);
        Glide.with(holder.itemView.getContext().getApplicationContext())
                .load(Uri.parse("file:///android_asset/effect/" + item.path))
                .into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return backgrounds.size();
    }

    public int findSelectedPosition() {
        if (selectedPath == null || backgrounds.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < backgrounds.size(); i++) {
            Background background = backgrounds.get(i);
            // With no slash, lastIndexOf gives -1 and substring(0) keeps the whole path, while
            // "dir/a.png" becomes "a.png". The first match wins; -1 means there is no selection,
            // the list is empty, or nothing matched.
            String itemFileName = background.path.substring(background.path.lastIndexOf("/") + 1);
            if (selectedPath.equals(itemFileName)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The items are copied into the existing list, so later changes to the caller's list are not
     * seen here. No change notification is raised.
     */
    public void setBackgrounds(List<Background> backgrounds) {
        this.backgrounds.clear();
        this.backgrounds.addAll(backgrounds);
    }

    public class BackgroundViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public View overlay;

        public BackgroundViewHolder(@NonNull View v) {
            super(v);
            thumbnail = v.findViewById(R.id.imageView);
            overlay = v.findViewById(R.id.overlayView);
            v.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(@NonNull View v) {
            // The checks drop clicks that arrive while the row is being removed or rebound, when
            // the position can be -1 or past the end of the list.
            int position = this.getAbsoluteAdapterPosition();
            if (listener != null && position >= 0 && position < backgrounds.size()) {
                listener.onBackgroundSelected(backgrounds.get(position));
            }
        }
    }

    // The selected background is matched by its file name only
    public final void updateOverlay(@NonNull BackgroundViewHolder holder, Background item) {
        String itemFileName = item.path.substring(item.path.lastIndexOf("/") + 1);
        if (selectedPath != null && selectedPath.equals(itemFileName)) {
            holder.overlay.setVisibility(View.VISIBLE);
        } else {
            holder.overlay.setVisibility(View.GONE);
        }

    }
}
