/*
 * Shows a row of color swatches built from color strings and reports the tapped string to a
 * listener. Binding and tapping both read the holder's current adapter position rather than the
 * position passed to onBindViewHolder. setColors replaces the contents without any change
 * notification.
 */
package com.solvenor.logomaker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenor.three.logomaker.R;

import java.util.ArrayList;
import java.util.List;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {
  private Context context;
  private List<String> colors;
  private ColorListener listener;

  public ColorAdapter(Context context) {
    this.context = context;
    this.colors = new ArrayList<>();
  }

  @Override
  public int getItemCount() {
    // The constructor always creates the list, so the null branch only matters if colors is later
    // set to null.
    return colors == null ? 0 : colors.size();
  }

  @Override
  public void onBindViewHolder(@NonNull ColorViewHolder holder, int position) {
    holder.bind();
  }

  @NonNull
  @Override
  public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(context)
      .inflate(R.layout.item_color_cell, parent, false);
    return new ColorViewHolder(v);
  }

  class ColorViewHolder extends RecyclerView.ViewHolder {
    ImageView swatch;

    private ColorViewHolder(View itemView) {
      super(itemView);
      swatch = itemView.findViewById(R.id.img);
      swatch.setOnClickListener(this::handleClick);
    }

    private void bind() {
      applyColor();
    }

    private void handleClick(View view) {
      notifyColorSelected();
    }

    private void applyColor() {
      // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" (so "#FF0000" gives opaque red) and
      // throws IllegalArgumentException for an unparsable string.
      int color = Color.parseColor(colors.get(this.getAdapterPosition()));
      swatch.setBackgroundColor(color);
    }

    private void notifyColorSelected() {
      int position = this.getAdapterPosition();
      // A tap reports the original string, not the parsed int, and is dropped when there is no
      // listener or no valid position.
      if (listener != null && position != RecyclerView.NO_POSITION) {
        listener.onColorSelected(colors.get(position));
      }
    }
  }

  public void setColors(List<String> items) {
    // The caller must notify the adapter after this call.
    colors.clear();
    colors.addAll(items);
  }

  public interface ColorListener {
    void onColorSelected(String colorHex);
  }

  public void setListener(ColorListener listener) {
    this.listener = listener;
  }
}
