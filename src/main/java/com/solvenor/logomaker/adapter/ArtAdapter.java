/*
 * Shows a list of art thumbnails and reports taps to a listener. Each row loads its image from the
 * local file at the art's path when that file exists, or otherwise from remote storage through
 * StorageImageLoader, using assetFolder and the art title. While showLock is set, rows from index
 * 4 on show a lock icon, and a tap on them goes to onLockedArtClick instead of onArtSelected.
 * setArts replaces the contents without notifying, while setShowLock rebinds every row.
 */
package com.solvenor.logomaker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ai.report.StorageImageLoader;
import asset.firebase.AssetArtUtil;

import com.bumptech.glide.Glide;
import com.solvenor.logomaker.model.Art;
import com.solvenor.three.logomaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ArtAdapter extends RecyclerView.Adapter<ArtAdapter.ArtViewHolder> {
  private List<Art> arts = new ArrayList<>();
  /**
   * Read at bind time for rows whose local file is missing, so it is set before those rows are
   * bound.
   */
  private String assetFolder;
  private OnArtActionListener listener;
  private boolean showLock;

  public ArtAdapter(boolean showLock) {
    this.showLock = showLock;
  }

  @Override
  public int getItemCount() {
    return arts.size();
  }

  @Override
  public void onBindViewHolder(@NonNull ArtViewHolder holder, int position) {
    Art art = arts.get(position);
    // A null path clears the thumbnail and sets the lock state, then returns.
    if (art.getPath() == null) {
      // Clearing the Glide request keeps a load still pending from this recycled holder's earlier
      // row from painting into this row.
      Glide.with(holder.thumbnail.getContext().getApplicationContext()).clear(holder.thumbnail);
      holder.thumbnail.setImageDrawable(null);
      holder.lockIcon.setVisibility(showLock && position >= 4 ? View.VISIBLE : View.INVISIBLE);
      return;
    }
    File file = new File(art.getPath());

    // With a path of "/x/a.png", an existing file is loaded directly. A missing one falls back to
    // the storage lookup below.
    if (file.exists()) {
      Glide.with(holder.thumbnail.getContext().getApplicationContext()).load(file).into(holder.thumbnail);
    } else {
      StorageImageLoader.INSTANCE.showImage(holder.thumbnail,
        AssetArtUtil.Companion.create(holder.thumbnail.getContext()).getStorageReference(assetFolder, art.getmTitle()), 0, 0, null);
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
  public ArtViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext())
      .inflate(R.layout.item_art, parent, false);
    return new ArtViewHolder(v);
  }

  public class ArtViewHolder extends RecyclerView.ViewHolder {
    ImageView thumbnail;
    View lockIcon;

    public ArtViewHolder(View itemView) {
      super(itemView);
      thumbnail = itemView.findViewById(R.id.imageView);
      lockIcon = itemView.findViewById(R.id.imgLock);
      itemView.setOnClickListener(this::handleClick);
    }

    private void handleClick(View view) {
      // Returns NO_POSITION while the row is being removed or the data is pending an update, so
      // such taps are dropped.
      int adapterPosition = this.getAbsoluteAdapterPosition();
      if (adapterPosition == RecyclerView.NO_POSITION) return;
      selectedArt = arts.get(adapterPosition);
      if (showLock) {
        if (adapterPosition >= 4) {
          if (listener != null) {
            listener.onLockedArtClick(selectedArt);
          }
          return;
        }
      }
      if (listener != null) {
        // isAdd is always false from this adapter.
        listener.onArtSelected(selectedArt, false);
      }
    }
  }

  public void setAssetFolder(String assetFolder) {
    this.assetFolder = assetFolder;
  }

  /**
   * Copies the items into the adapter's own list and sends no change notification, so the caller
   * has to notify the adapter.
   */
  public void setArts(List<Art> items) {
    arts.clear();
    arts.addAll(items);
  }

  public interface OnArtActionListener {
    void onArtSelected(Art art, boolean isAdd);

    void onLockedArtClick(Art art);
  }

  public void setListener(OnArtActionListener listener) {
    this.listener = listener;
  }

  private Art selectedArt;

  public void setShowLock(boolean showLock) {
    this.showLock = showLock;
    // Rebinds every row so lock icons match the new flag.
    notifyDataSetChanged();
  }
}
