/*
 * Lists effects as thumbnails read from the app's assets under effect/ and highlights the one
 * whose file name matches selectedName. Selection is set only from outside, through
 * setSelectedName. A tap just hands the tapped item to the listener and does not change the
 * highlight itself.
 */
package com.solvenor.logomaker.adapter;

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

public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.EffectViewHolder> {
    public interface OnEffectClickListener {
        void onBackgroundSelected(Background background);
    }

    /**
     * Package-visible and refilled in place by setBackgrounds; each item's path is both its asset
     * location and the source of the name that selection matches against.
     */
    List<Background> backgrounds = new ArrayList<>();
    private OnEffectClickListener listener;

    @Nullable
    private String selectedName;

    private void bindSelection(EffectViewHolder holder, Background background) {
        // For "fire/glow.png" the name is "glow.png"; a path without '/' gives lastIndexOf -1, so
        // the whole path is used.
        String name = background.path.substring(background.path.lastIndexOf("/") + 1);
        if (selectedName != null && selectedName.equals(name)) {
            holder.overlayView.setVisibility(View.VISIBLE);
        } else {
            holder.overlayView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return backgrounds.size();
    }

    /**
     * Returns position of the currently selected effect in backgrounds list, or -1 if nothing
     * is selected (or currently selected effect not from backgrounds list).
     */
    public int getSelectedPosition() {
        if (selectedName == null || backgrounds.isEmpty()) {
            return -1;
        }

        // Linear scan using the same name rule as bindSelection, returning the first match.
        for (int i = 0; i < backgrounds.size(); i++) {
            String name = backgrounds.get(i).path.substring(backgrounds.get(i).path.lastIndexOf("/") + 1);
            if (selectedName.equals(name)) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull EffectViewHolder holder, int position) {
        Background background = backgrounds.get(position);
        bindSelection(holder, background);
        Glide.with(holder.itemView.getContext().getApplicationContext())
                .load(Uri.parse("file:///android_asset/effect/" + background.path))
                .into(holder.imageView);
    }

    @NonNull
    @Override
    public EffectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_effect, parent, false);
        return new EffectViewHolder(itemView);
    }

    public void setListener(OnEffectClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedName(String selected) {
        selectedName = selected;
        // Every row is rebound because the previously highlighted position is not tracked.
        notifyDataSetChanged();
    }

    public void setBackgrounds(List<Background> backgrounds) {
        this.backgrounds.clear();
        // No notify here; rows update on the next rebind, such as one triggered by
        // setSelectedName.
        this.backgrounds.addAll(backgrounds);
    }

    public class EffectViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        View overlayView;

        public EffectViewHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.imageView);
            this.overlayView = itemView.findViewById(R.id.overlayView);
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View v) {
            int position = getAbsoluteAdapterPosition();
            // The bounds check skips NO_POSITION and positions that no longer exist after the list
            // changed.
            if (listener != null && position >= 0 && position < backgrounds.size()) {
                listener.onBackgroundSelected(backgrounds.get(position));
            }
        }
    }
}
