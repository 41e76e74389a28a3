/*
 * Shows background thumbnails and routes taps to a BackgroundListener. A row loads its image from
 * the local file at the background's path when it exists, and otherwise from remote storage by the
 * background's name. While showLock is set, rows from index 4 on show a lock icon, and their taps
 * go to onLockedBackgroundClick. Rows with a null path get no image load and no lock-state update.
 * setBackgrounds replaces the contents without notifying, while setShowLock rebinds all rows.
 */
package com.solvenor.logomaker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ai.report.StorageImageLoader;
import asset.firebase.AssetBackgroundUtil;

import com.bumptech.glide.Glide;
import com.solvenor.logomaker.model.Background;
import com.solvenor.three.logomaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder> {
  private List<Background> backgrounds = new ArrayList<>();
  private BackgroundListener listener;

  public BackgroundAdapter(boolean showLock) {
    this.showLock = showLock;
  }

  @Override
  public int getItemCount() {
    return backgrounds.size();
  }

  @Override
  public void onBindViewHolder(@NonNull BackgroundViewHolder holder, int position) {
    Background background = backgrounds.get(position);
    if (background.path == null) return;
    File file = new File(background.path);

    if (file.exists()) {
      // Glide.with(itemView) ties the request to the row view, so it is cancelled when that view
      // is detached or reused.
      Glide.with(holder.itemView).load(file).into(holder.thumbnail);
    } else {
      StorageImageLoader.INSTANCE.showImage(holder.thumbnail,
        AssetBackgroundUtil.Companion.create(holder.itemView.getContext()).storageReference(background.name), 0, 0, null);
    }
    // Items from index 4 on are locked while showLock is set
    if (showLock) {
      if (position >= 4) {
        holder.lockIcon.setVisibility(View.VISIBLE);
      } else {
        holder.lockIcon.setVisibility(View.INVISIBLE);
      }
    } else {
      holder.lockIcon.setVisibility(View.INVISIBLE);
    }
  }

  @NonNull
  @Override
  public BackgroundViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext())
      .inflate(R.layout.item_background, parent, false);
    return new BackgroundViewHolder(v);
  }

  public class BackgroundViewHolder extends RecyclerView.ViewHolder {
    ImageView thumbnail;
    View lockIcon;

    public BackgroundViewHolder(View itemView) {
      super(itemView);
      thumbnail = itemView.findViewById(R.id.imageView);
      lockIcon = itemView.findViewById(R.id.imgLock);
      itemView.setOnClickListener(this::handleClick);
    }

    private void handleClick(View view) {
      // With no listener set, taps do nothing at all, not even updating selectedBackground.
      if (listener == null) return;
      int adapterPosition = getAbsoluteAdapterPosition();
      if (adapterPosition == RecyclerView.NO_POSITION) return;
      selectedBackground = backgrounds.get(adapterPosition);
      // For example, with showLock set, a tap on index 5 reports a locked click, while a tap on
      // index 2 reports a selection. With showLock off, every index reports a selection.
      if (showLock) {
        if (adapterPosition >= 4) {
          listener.onLockedBackgroundClick(selectedBackground);
        } else {
          listener.onBackgroundSelected(selectedBackground);
        }
      } else {
        listener.onBackgroundSelected(selectedBackground);
      }
    }
  }

  /**
   * Copies the items into the adapter's own list and sends no notification, so the caller must
   * notify the adapter.
   */
  public void setBackgrounds(List<Background> items) {
    backgrounds.clear();
    backgrounds.addAll(items);
  }

  public interface BackgroundListener {
    void onBackgroundSelected(Background background);

    void onLockedBackgroundClick(Background background);
  }

  public void setListener(BackgroundListener listener) {
    this.listener = listener;
  }

  private Background selectedBackground;
  private boolean showLock;

  public void setShowLock(boolean showLock) {
    this.showLock = showLock;
    // Rebinds all rows so the lock icons reflect the new flag.
    notifyDataSetChanged();
  }
}
