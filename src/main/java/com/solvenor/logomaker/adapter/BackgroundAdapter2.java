/*
 * Shows a grid of backgrounds or textures, loading each thumbnail from a local file when one
 * exists at the item's path and otherwise from cloud storage by the item's name. Selection lives
 * in selectedBackground and selectedIndex. Unlocked taps, selectBackground and selectByPath go
 * through selectAt, which reports to the listener and rebinds only the old and new rows, while
 * setBackgrounds recomputes the index for the new list. When lockEnabled is set, items at position
 * 4 and later show a lock icon, and a tap on them goes to onLockedBackgroundClick instead of
 * selecting.
 */
package com.solvenor.logomaker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ai.report.StorageImageLoader;
import asset.firebase.AssetTextureUtil;

import com.bumptech.glide.Glide;
import com.solvenor.logomaker.model.Background;
import com.solvenor.three.logomaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BackgroundAdapter2 extends RecyclerView.Adapter<BackgroundAdapter2.BackgroundViewHolder> {
    public interface OnBackgroundClickListener {
        /**
         * Fired only from a tap on an unlocked item, after the selection fields have been updated.
         */
        void onBackgroundSelected(Background background);
        /**
         * Fired for a tap on position 4 or later while locks are enabled; selectedIndex and the
         * outline rows are left as they were.
         */
        void onLockedBackgroundClick(Background background) ;

        /**
         * Called whenever the selected background changes, from taps and from
         * {@link #selectBackground}/{@link #selectByPath}; null when the selection is cleared.
         */
        void onSelectionChanged(@Nullable Background selected);
    }

    private List<Background> backgrounds = new ArrayList<>();
    private OnBackgroundClickListener listener;
    private boolean textureMode;
    private boolean lockEnabled;
    // Currently selected background and its position in the list.
    private Background selectedBackground;
    /**
     * -1 means nothing is selected; selectAt and setBackgrounds only ever store -1 or an index
     * inside the current list.
     */
    private int selectedIndex = -1;

    public BackgroundAdapter2(boolean textureMode, boolean lockEnabled) {
        this.textureMode = textureMode;
        this.lockEnabled = lockEnabled;
    }

    @Override
    public int getItemCount() {
        return backgrounds.size();
    }

    @Override
    public int getItemViewType(int position) {
        // textureMode gives view type 1 and otherwise 0; onCreateViewHolder inflates item_texture
        // for 0 and item_background for 1.
        return textureMode ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull BackgroundViewHolder holder, int position) {
        Background item = backgrounds.get(position);
        // Items with no path are not bound at all.
        if (item.path == null) {
            return;
        }

        File file = new File(item.path);
        if (file.exists()) {
            // Local file: load it directly.
            Glide.with(holder.itemView).load(file).into(holder.imageView);
        } else {
            // Not found locally, so the thumbnail is fetched from the storage reference built from
            // the item's name.
            StorageImageLoader.INSTANCE.showImage(holder.imageView, AssetTextureUtil.Companion.create(holder.itemView.getContext())
                    .storageReference(item.name), 0, 0, null);
        }

        if (lockEnabled) {
            // Positions 0 to 3 stay free: with locks on, position 3 hides the lock and position 4
            // shows it. INVISIBLE keeps the icon's space in the layout.
            if (position >= 4) {
                holder.lockView.setVisibility(View.VISIBLE);
            } else {
                holder.lockView.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.lockView.setVisibility(View.INVISIBLE);
        }
        // Not every item layout has the selection outline.
        if (holder.outlineView != null) {
            holder.outlineView.setVisibility(position == selectedIndex ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    @Override
    public BackgroundViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(viewType == 0 ? R.layout.item_texture : R.layout.item_background, parent, false);
        return new BackgroundViewHolder(itemView);
    }

    public void setListener(OnBackgroundClickListener listener) {
        this.listener = listener;
    }

    public void setLockEnabled(boolean lockEnabled) {
        this.lockEnabled = lockEnabled;

        if (lockEnabled) {
            // Turning locks on only affects rows from position 4 onward, so just that range is
            // rebound; turning them off rebinds everything.
            notifyItemRangeChanged(4, backgrounds.size() - 4);
        } else {
            notifyDataSetChanged();
        }
    }

    public void selectBackground(Background item) {
        // indexOf relies on Background.equals; an item not in the list yields -1, which selectAt
        // treats as clearing the selection.
        int index = backgrounds.indexOf(item);
        selectAt(index, false);
    }

    public void selectByPath(String path) {
        if (path == null) return;
        int index = -1;
        for (int i = 0; i < backgrounds.size(); i++) {
            // Substring match where the first hit wins, e.g. "wood" matches
            // "/textures/wood_01.png". Selecting this way does not fire onBackgroundSelected.
            if (backgrounds.get(i).path != null && backgrounds.get(i).path.contains(path)) {
                index = i;
                break;
            }
        }
        selectAt(index, false);
    }

    public void setBackgrounds(List<Background> backgrounds) {
        this.backgrounds.clear();
        this.backgrounds.addAll(backgrounds);
        // Keep the selection across a data refresh.
        selectedIndex = selectedBackground != null ? backgrounds.indexOf(selectedBackground) : -1;
        // Full rebind, since both the rows and the outline position may have changed.
        notifyDataSetChanged();
    }

    public class BackgroundViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        View lockView;
        View outlineView;

        public BackgroundViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            lockView = itemView.findViewById(R.id.imgLock);
            outlineView = itemView.findViewById(R.id.outlineSelected);
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View v) {
            if (listener == null) {
                return;
            }
            // During layout changes this can be NO_POSITION (-1); backgrounds.get then throws
            // IndexOutOfBoundsException, which the catch turns into a toast.
            int position = getAbsoluteAdapterPosition();
            try {
                selectedBackground = backgrounds.get(position);
                if (lockEnabled && position >= 4) {
                    listener.onLockedBackgroundClick(backgrounds.get(position));
                } else {
                    // Unlocked tap: selectAt updates the fields, calls onBackgroundSelected and
                    // then onSelectionChanged, and rebinds the outline rows.
                    selectAt(position, true);
                }
            } catch (IndexOutOfBoundsException e) {
                Toast.makeText(v.getContext(), R.string.unexpected_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void selectAt(int position, boolean notifyOnSelected) {
        // The old index is captured first so its outline can be cleared after the fields change.
        int oldSelectedIndex = selectedIndex;
        // Any out-of-range position, including -1 from a failed lookup, clears the selection; with
        // 10 items, position 10 clears it.
        if (position < 0 || position >= backgrounds.size()) {
            selectedIndex = -1;
            selectedBackground = null;
        } else {
            selectedIndex = position;
            selectedBackground = backgrounds.get(selectedIndex);
        }
        // The listener is called after the fields change, so reading the adapter's state from a
        // callback sees the new selection.
        if (listener != null) {
            if (notifyOnSelected && selectedIndex != -1) {
                listener.onBackgroundSelected(selectedBackground);
            }
            listener.onSelectionChanged(selectedBackground);
        }
        // Rebinding only the two affected rows moves the outline; when old and new are the same
        // index that row is just rebound twice.
        if (oldSelectedIndex != -1) {
            notifyItemChanged(oldSelectedIndex);
        }
        if (selectedIndex != -1) {
            notifyItemChanged(selectedIndex);
        }
    }
}
