/*
 * Lists design folders as rows, each showing the folder's name and the "preview.png" image found
 * inside it. A tap passes the folder to onFileClick, and a long press passes its index and folder
 * to onFileLongClick. Both handlers check that a listener is set and that the position is within
 * the list. setFiles keeps the caller's list object itself, so removeFile removes from that same
 * list and then animates the row out.
 */
package com.solvenor.logomaker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solvenor.three.logomaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DesignFileAdapter extends RecyclerView.Adapter<DesignFileAdapter.DesignFileViewHolder> {
  private List<File> files = new ArrayList<>();
  private DesignFileListener listener;

  @Override
  public int getItemCount() {
    return files.size();
  }

  @Override
  public void onBindViewHolder(@NonNull DesignFileAdapter.DesignFileViewHolder holder, int position) {
    File file = files.get(position);
    String name = file.getName();
    // Each entry is treated as a directory, and its preview is expected at <folder>/preview.png.
    // Glide handles a missing file without throwing.
    File imageFile = new File(file, "preview.png");
    Glide.with(holder.itemView.getContext().getApplicationContext())
      .load(imageFile).into(holder.thumbnail);
    holder.nameLabel.setText(name);
  }

  @NonNull
  @Override
  public DesignFileAdapter.DesignFileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext())
      .inflate(R.layout.item_design_file, parent, false);
    return new DesignFileViewHolder(v);
  }

  public class DesignFileViewHolder extends RecyclerView.ViewHolder {
    ImageView thumbnail;
    TextView nameLabel;
    public DesignFileViewHolder(View itemView) {
      super(itemView);
      thumbnail = itemView.findViewById(R.id.imageView);
      nameLabel = itemView.findViewById(R.id.textView);
      itemView.setOnClickListener(this::handleClick);
      itemView.setOnLongClickListener(this::handleLongClick);
    }

    private void handleClick(View view){
      int index = getAbsoluteAdapterPosition();
      // The bounds check also covers NO_POSITION (-1), so taps during layout changes are ignored.
      if (listener != null && index >= 0 && index < files.size()) {
        listener.onFileClick(files.get(index));
      }
    }

    private boolean handleLongClick(View view){
      int index = getAbsoluteAdapterPosition();
      if (listener != null && index >= 0 && index < files.size()) {
        listener.onFileLongClick(index, files.get(index));
      }
      // Returning true consumes the long press, so no ordinary click is also delivered for it.
      return true;
    }
  }

  public void setFiles(List<File> items) {
    // Stores a reference, not a copy, and sends no change notification.
    files = items;
  }

  public interface DesignFileListener {
    void onFileClick(File file);
    void onFileLongClick(int position, File file);
  }

  public void setListener(DesignFileAdapter.DesignFileListener listener) {
    this.listener = listener;
  }

  public void removeFile(int position){
    // Throws IndexOutOfBoundsException for a bad index, and throws UnsupportedOperationException
    // if the caller's list is unmodifiable.
    files.remove(position);
    notifyItemRemoved(position);
  }
}
