/*
 * Shows a grid of texture or background images from the app's asset folder and reports taps to a
 * listener. setBackgrounds copies the caller's items into the adapter's own list. Each row is
 * inflated from the layout chosen by the fixed view type, and binding loads its image with Glide
 * and sets the lock icon. A tap resolves the holder's current row, records it as
 * selectedBackground and sends it to the locked or the normal callback. Taps use the same
 * position-12 cutoff as binding, so the icon and the callback agree.
 */
package com.solvenor.logomaker.adapter;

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
import com.solvenor.logomaker.model.Background;
import com.solvenor.three.logomaker.R;

import java.util.ArrayList;
import java.util.List;

public class TextureAdapter extends RecyclerView.Adapter<TextureAdapter.TextureViewHolder> {

    private TextureAdapter.OnBackgroundSelectedListener listener;
    /**
     * Never replaced: setBackgrounds refills it, so later edits to the caller's list do not reach
     * the rows.
     */
    private List<Background> backgrounds = new ArrayList<>();
    /**
     * Fixed at construction: true makes every row use item_background, and false makes every row
     * use item_texture.
     */
    private boolean textureMode;
    private Background selectedBackground;
    private boolean lockEnabled;

    public TextureAdapter(boolean textureMode, boolean locked) {
        this.textureMode = textureMode;
        this.lockEnabled = locked;
    }

    @Override
    public void onBindViewHolder(@NonNull TextureViewHolder holder, int position) {
        Glide.with(holder.itemView.getContext().getApplicationContext())
                .load(Uri.parse("file:///android_asset/texture/" + backgrounds.get(position).path))
                .into(holder.imageView);

        // Visibility is set on every path because a recycled holder keeps the lock state of the
        // row it showed before.
        if (lockEnabled) {
            // items from index 12 on are locked
            if (position >= 12) {
                holder.mImgLock.setVisibility(View.VISIBLE);
            } else {
                holder.mImgLock.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.mImgLock.setVisibility(View.INVISIBLE);
        }
    }

    @NonNull
    @Override
    public TextureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType == 0 ? R.layout.item_texture : R.layout.item_background, parent, false);
        return new TextureViewHolder(view);
    }

    public void setLockEnabled(boolean locked) {
        this.lockEnabled = locked;
        // A full refresh, so that every row's lock icon follows the new flag.
        notifyDataSetChanged();
    }

    public void setBackgrounds(List<Background> backgrounds) {
        this.backgrounds.clear();
        this.backgrounds.addAll(backgrounds);
    }

    @Override
    public int getItemCount() {
        return backgrounds.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (textureMode) return 1;
        else return 0;
    }

    public void setListener(OnBackgroundSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnBackgroundSelectedListener {
        void onLockedBackgroundClick(Background background);

        void onBackgroundSelected(Background background);
    }

    public class TextureViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.imgLock)
        ImageView mImgLock;
        public TextureViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> handleClick(v));
        }

        private void handleClick(View view) {
            if (listener == null) return;
            // Read at tap time, so it reflects any moves since binding; NO_POSITION means the
            // holder has no current row, and the tap is dropped.
            int position = getAbsoluteAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            selectedBackground = backgrounds.get(position);
            // With locks on, position 11 is selected normally while position 12 goes to
            // onLockedBackgroundClick.
            if (lockEnabled && position >= 12) {
                listener.onLockedBackgroundClick(selectedBackground);
            } else
                listener.onBackgroundSelected(selectedBackground);
        }
    }
}
