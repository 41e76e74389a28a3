/*
 * Shows logo template previews and highlights the single selected row with the accent color, while
 * the rest stay transparent. selectedPosition starts at NO_POSITION, so nothing is highlighted
 * until the first tap. A tap updates the selection, tells the listener, and rebinds only the newly
 * and previously selected rows. setTemplates replaces the contents without notifying and does not
 * reset selectedPosition.
 */
package com.solvenor.logomaker.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenor.logomaker.model.LogoTemplate;
import com.solvenor.three.logomaker.R;

import java.util.ArrayList;
import java.util.List;

public class LogoTemplateAdapter extends RecyclerView.Adapter<LogoTemplateAdapter.LogoTemplateViewHolder> {
  List<LogoTemplate> templates = new ArrayList<>();

  @Override
  public int getItemCount() {
    return templates.size();
  }

  @Override
  public void onBindViewHolder(@NonNull LogoTemplateAdapter.LogoTemplateViewHolder holder, int position) {
    holder.thumbnail.setImageBitmap(templates.get(position).preview);
    // Every bind sets the background either way, so a recycled row never keeps an old highlight.
    if (selectedPosition == position) {
      holder.root.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.colorAccent));
    } else {
      holder.root.setBackgroundColor(Color.TRANSPARENT);
    }
  }

  @NonNull
  @Override
  public LogoTemplateAdapter.LogoTemplateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext())
      .inflate(R.layout.item_template_preview, parent, false);
    return new LogoTemplateViewHolder(v);
  }

  public class LogoTemplateViewHolder extends RecyclerView.ViewHolder {
    ImageView thumbnail;
    ConstraintLayout root;

    public LogoTemplateViewHolder(View itemView) {
      super(itemView);
      thumbnail = itemView.findViewById(R.id.imageView);
      root = itemView.findViewById(R.id.rootView);
      itemView.setOnClickListener(this::handleClick);
    }

    private void handleClick(View view) {
      int clickedPosition = getAdapterPosition();
      if (clickedPosition == RecyclerView.NO_POSITION) {
        return;
      }
      // The old index is saved before overwriting so that its row can be un-highlighted below.
      int lastSelectedPosition = selectedPosition;
      selectedPosition = clickedPosition;
      // There is no null check here, so a listener has to be set before any tap, or this throws
      // NullPointerException.
      listener.onTemplateSelected(templates.get(selectedPosition));
      notifyItemChanged(selectedPosition);
      // NO_POSITION is -1. For example, if row 2 was selected and row 5 is tapped, rows 5 and 2
      // are rebound. On the first tap, only the tapped row is rebound.
      if (lastSelectedPosition != -1) {
        notifyItemChanged(lastSelectedPosition);
      }
    }
  }

  public void setTemplates(List<LogoTemplate> logoTemplates) {
    // Copies the templates into the adapter's list. The caller has to notify the adapter.
    this.templates.clear();
    this.templates.addAll(logoTemplates);
  }

  public interface LogoTemplateListener {
    void onTemplateSelected(LogoTemplate template);
  }

  private LogoTemplateListener listener;
  private int selectedPosition = RecyclerView.NO_POSITION;

  public void setListener(LogoTemplateListener listener) {
    this.listener = listener;
  }
}
