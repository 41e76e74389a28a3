/*
 * Lists images as rows, loading each from its path with Glide, labelling it with its name, and
 * drawing the shared placeholder bitmap behind it. Taps go to onImageClick, and long presses go to
 * onImageLongClick with the row index. images starts null, so setImages has to be called before
 * the adapter is attached, since getItemCount reads its size. setImages keeps the caller's list,
 * which removeImage then modifies directly.
 */
package com.solvenor.logomaker.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solvenor.logomaker.model.Image;
import com.solvenor.three.logomaker.R;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
  private List<Image> images;
  private ImageListener listener;
  /**
   * Drawn into every row's grid background view at bind time. Left null, it clears that view.
   */
  private Bitmap placeholder = null;

  @Override
  public int getItemCount() {
    return images.size();
  }

  @Override
  public void onBindViewHolder(@NonNull ImageAdapter.ImageViewHolder holder, int position) {
    Image image = images.get(position);
    String name = image.name;
    Glide.with(holder.itemView.getContext().getApplicationContext())
      .load(image.path).into(holder.thumbnail);
    holder.nameLabel.setText(name);
    // A placeholder changed after rows are bound only shows on rows bound later.
    holder.gridBackground.setImageBitmap(placeholder);
  }

  @NonNull
  @Override
  public ImageAdapter.ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext())
      .inflate(R.layout.item_design_file, parent, false);
    return new ImageViewHolder(v);
  }

  public class ImageViewHolder extends RecyclerView.ViewHolder {
    ImageView thumbnail;
    TextView nameLabel;
    ImageView gridBackground;

    public ImageViewHolder(View itemView) {
      super(itemView);
      thumbnail = itemView.findViewById(R.id.imageView);
      nameLabel = itemView.findViewById(R.id.textView);
      gridBackground = itemView.findViewById(R.id.imageTransparentGrid);
      itemView.setOnClickListener(this::handleClick);
      itemView.setOnLongClickListener(this::handleLongClick);
    }

    private void handleClick(View view){
      // The listener must be set; taps on rows without an adapter position are ignored.
      int position = getAdapterPosition();
      if (position == RecyclerView.NO_POSITION) {
        return;
      }
      listener.onImageClick(images.get(position));
    }

    private boolean handleLongClick(View view) {
      int position = getAdapterPosition();
      if (position == RecyclerView.NO_POSITION) {
        // The press is still consumed even when no row position exists.
        return true;
      }
      // Like the tap handler, this calls the listener without a null check.
      listener.onImageLongClick(position, images.get(position));
      return true;
    }
  }

  public void setImages(List<Image> items) {
    // Stores a reference, not a copy, and sends no change notification.
    images = items;
  }

  public interface ImageListener {
    void onImageClick(Image image);
    void onImageLongClick(int position, Image image);
  }

  public void setListener(ImageListener listener) {
    this.listener = listener;
  }

  public void setPlaceholder(Bitmap placeholder){
    this.placeholder = placeholder;
  }

  public void removeImage(int index){
    // Removes from the caller's list and animates the row away. An out-of-range index throws
    // IndexOutOfBoundsException.
    images.remove(index);
    notifyItemRemoved(index);
  }
}
