/*
 * Offers a fixed list of twelve aspect ratios and marks the selected one. The selected ratio's
 * label turns to the accent color and its select icon is moved by constraint changes. Row 0 is
 * labelled with the "free" string, and the others with the ratio's own text. A tap stores the
 * position, rebinds every row, and then reports the position to the RatioListener. Callers map
 * that position back to a ratio with getRatio or getRatioAt. Selection starts at index 0.
 */
package com.solvenor.logomaker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.solvenor.three.logomaker.R;

import java.util.ArrayList;
import java.util.List;

import ratio.RatioListener;

public class RatioAdapter extends RecyclerView.Adapter<RatioAdapter.RatioViewHolder> {

  private int selectedPosition;
  private List<ArtItem> ratios = new ArrayList<>();
  private RatioListener listener;
  /**
   * One ConstraintSet is shared by all rows, and it is re-cloned from each row's layout before
   * every use.
   */
  private ConstraintSet constraintSet = new ConstraintSet();

  public RatioAdapter(RatioListener listener) {
    this.listener = listener;
    addDefaultRatios();
    selectedPosition = 0;
  }

  // The first entry (0:0) stands for a free ratio
  private void addDefaultRatios() {
    // List order defines the positions reported to the listener. For example, index 3 is
    // ArtItem(16, 9).
    ratios.add(new ArtItem(0, 0));
    ratios.add(new ArtItem(1, 1));
    ratios.add(new ArtItem(4, 3));
    ratios.add(new ArtItem(16, 9));
    ratios.add(new ArtItem(3, 2));
    ratios.add(new ArtItem(5, 4));
    ratios.add(new ArtItem(7, 5));
    ratios.add(new ArtItem(3, 4));
    ratios.add(new ArtItem(9, 16));
    ratios.add(new ArtItem(2, 3));
    ratios.add(new ArtItem(4, 5));
    ratios.add(new ArtItem(5, 7));
  }

  @Override
  public int getItemCount() {
    return ratios.size();
  }

  @Override
  public void onBindViewHolder(@NonNull RatioViewHolder holder, int position) {
    ArtItem ratio = ratios.get(position);
    if (position == 0) {
      holder.ratioLabel.setText(R.string.free);
    } else {
      holder.ratioLabel.setText(ratio.toString());
    }
    bindSelection(position == selectedPosition, holder);
  }

  private void bindSelection(boolean shouldSelect, RatioViewHolder holder) {
    // Cloning first makes the set start from this row's current constraints, so only the icon's
    // top constraint is changed.
    constraintSet.clone(holder.root);
    if (shouldSelect) {
      constraintSet.clear(holder.selectIcon.getId(), ConstraintSet.TOP);
      holder.ratioLabel.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.colorAccent));
    } else {
      // Here 0 is ConstraintSet.PARENT_ID, so an unselected row's icon has its top pinned to the
      // parent's bottom. A selected row drops that constraint instead.
      constraintSet.connect(holder.selectIcon.getId(), ConstraintSet.TOP, 0, ConstraintSet.BOTTOM);
      holder.ratioLabel.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), android.R.color.black));
    }
    Transition transition = new AutoTransition();
    transition.setDuration(350);
    transition.setInterpolator(new AnticipateOvershootInterpolator(1f));
    // Calling this before applyTo lets the constraint change animate over 350 ms with an
    // anticipate-overshoot motion of tension 1.
    TransitionManager.beginDelayedTransition(holder.root, transition);
    constraintSet.applyTo(holder.root);
  }

  @NonNull
  @Override
  public RatioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext())
      .inflate(R.layout.layout_ratio_item, parent, false);
    return new RatioViewHolder(v);
  }

  public ArtItem getRatio(int position) {
    // Reads the same list by index as getRatioAt.
    return ratios.get(position);
  }

  class RatioViewHolder extends RecyclerView.ViewHolder {
    ImageView selectIcon;
    TextView ratioLabel;
    ConstraintLayout root;

    RatioViewHolder(View itemView) {
      super(itemView);
      selectIcon = itemView.findViewById(R.id.imgSelect);
      ratioLabel = itemView.findViewById(R.id.tvRatio);
      root = itemView.findViewById(R.id.rootView);
      itemView.setOnClickListener(this::handleClick);
    }

    private void handleClick(View view) {
      int position = this.getAdapterPosition();
      if(position == RecyclerView.NO_POSITION) return;
      selectedPosition = position;
      // Rebinding all rows lets the old selection animate out and the new one animate in.
      notifyDataSetChanged();
      // Tapping the "16:9" row sends 3 here, and getRatio(3) then returns that ratio.
      listener.onRatioSelected(selectedPosition);
    }
  }

  public ArtItem getRatioAt(int index) {
    return ratios.get(index);
  }
}
