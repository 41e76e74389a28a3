/*
 * Shows a list of Art items in a RecyclerView and loads each picture through an
 * ArtGalleryListener. While the gallery is locked, positions 12 and beyond get a lock icon. The
 * listener must be set before items are bound, because onBindViewHolder calls loadImage on it
 * directly. A tap stores the item in selectedArt and reports it through onArtLocked or
 * onArtSelected, using the same locked flag and position threshold as the lock icon.
 */
package com.solvenor.logomaker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvenor.logomaker.model.Art;
import com.solvenor.three.logomaker.R;

import java.util.ArrayList;
import java.util.List;

public class ArtGalleryAdapter extends RecyclerView.Adapter<ArtGalleryAdapter.ViewHolder> {
    /**
     * The adapter owns this list. setArts empties it and copies the caller's items into it, so
     * later changes to the caller's list do not show here.
     */
    private List<Art> arts = new ArrayList<>();
    /**
     * Last tapped item. It is written on every tap that has a position, whether or not that item
     * is locked.
     */
    private Art selectedArt;
    private boolean locked = false;

    private ArtGalleryListener listener;


    public ArtGalleryAdapter(boolean locked) {
        this.locked = locked;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_art, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Art art = arts.get(position);
        listener.loadImage(art.getPath(), holder.imageView);

        // While locked, items from index 12 on show a lock icon
        if (locked) {
            // Example: with locked true, position 11 (the twelfth item) hides the icon and
            // position 12 shows it. Every branch sets visibility explicitly, because recycled
            // holders may still show the previous item's icon state.
            if (position >= 12) {
                holder.mImgLock.setVisibility(View.VISIBLE);
            } else {
                holder.mImgLock.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.mImgLock.setVisibility(View.INVISIBLE);
        }

    }


    @Override
    public int getItemCount() {
        return arts.size();
    }

    /**
     * A null argument throws from addAll after the list has already been emptied.
     */
    public void setArts(List<Art> arts) {
        this.arts.clear();
        this.arts.addAll(arts);
    }

    /**
     * Refreshes every row so each lock icon is checked again against the new flag.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
        notifyDataSetChanged();
    }

    public void setListener(ArtGalleryListener artGalleryListener) {
        this.listener = artGalleryListener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.imgLock)
        ImageView mImgLock;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this::onItemClicked);
        }

        private void onItemClicked(View view) {
            // NO_POSITION is returned while the holder is being removed or the data is waiting for
            // a layout pass, and such taps are ignored.
            int position = getAbsoluteAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            selectedArt = arts.get(position);
            // A locked item is still stored in selectedArt, but it is reported only through
            // onArtLocked, never through onArtSelected.
            if (locked && position >= 12) {
                if (listener != null) {
                    listener.onArtLocked(selectedArt);
                }
                return;
            }
            if (listener != null) {
                listener.onArtSelected(selectedArt);
            }
        }
    }

    public interface ArtGalleryListener {
        void onArtSelected(Art art);

        void onArtLocked(Art art);

        void loadImage(String path, ImageView imageView);
    }

}
