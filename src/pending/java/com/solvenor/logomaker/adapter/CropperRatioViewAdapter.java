/*
 * Offers a fixed row of twelve crop aspect ratios and keeps one of them selected. A tap stores the
 * tapped position, rebinds the rows and passes the index to the listener. Each bind colours the
 * label and moves the selection marker by editing the row's constraints under an animated
 * transition. Position 0 holds a 0:0 ratio and is labelled with the free string instead of the
 * ratio text.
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
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.g_2;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.RatioSelectionListener;

import com.solvenor.three.logomaker.R;

import java.util.ArrayList;
import java.util.List;

public class CropperRatioViewAdapter extends RecyclerView.Adapter<CropperRatioViewAdapter.ViewHolder> {
    /**
     * Called on every accepted tap without a null check, so it must not be null.
     */
    private RatioSelectionListener listener;
    private List<AspectRatio> ratios = new ArrayList<>();
    /**
     * One set is shared by all rows. Each bind first clones the row's current constraints into it,
     * so nothing carries over from another row.
     */
    private ConstraintSet constraintSet=new ConstraintSet();
    /**
     * Index into ratios. It starts at 0, the free entry.
     */
    private int selectedPosition;

    public CropperRatioViewAdapter(RatioSelectionListener listener) {
        this.listener = listener;
        loadRatios();
        selectedPosition=0;
    }

    private void loadRatios() {
        ratios.add(new AspectRatio(0, 0));
        ratios.add(new AspectRatio(1, 1));
        ratios.add(new AspectRatio(4, 3));
        ratios.add(new AspectRatio(16, 9));
        ratios.add(new AspectRatio(3, 2));
        ratios.add(new AspectRatio(5, 4));
        ratios.add(new AspectRatio(7, 5));
        ratios.add(new AspectRatio(3, 4));
        ratios.add(new AspectRatio(9, 16));
        ratios.add(new AspectRatio(2, 3));
        ratios.add(new AspectRatio(4, 5));
        ratios.add(new AspectRatio(5, 7));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgSelect)
        ImageView imgSelect;
        @BindView(R.id.tvRatio)
        TextView tvRatio;
        @BindView(R.id.rootView)
        ConstraintLayout mRootView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // -1 means the row has no adapter position yet, as during a pending layout, so
                    // the tap is dropped.
                    int position = getAdapterPosition();
                    if (position == -1) {
                        return;
                    }
                    selectedPosition = position;
                    // Rebinding everything lets the previously selected row lose its highlight
                    // while the new one gains it.
                    notifyDataSetChanged();
                    listener.onRatioSelected(selectedPosition);
                }
            });
        }
    }

    private void updateSelection(boolean isSelected, ViewHolder holder) {
        constraintSet.clone(holder.mRootView);
        // The selection marker slides in when selected and is pushed below the item otherwise
        if (isSelected) {
            constraintSet.clear(holder.imgSelect.getId(), ConstraintSet.TOP);
            holder.tvRatio.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.colorAccent));
        } else {
            constraintSet.connect(holder.imgSelect.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            holder.tvRatio.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), android.R.color.white));
        }
        // The transition runs for 350 ms and uses an anticipate-overshoot curve, which pulls back
        // slightly first and overshoots at the end. beginDelayedTransition has to come before
        // applyTo, so the constraint change is captured and animated rather than applied at once.
        Transition transition = new g_2();
        transition.setDuration(350);
        transition.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
        TransitionManager.beginDelayedTransition(holder.mRootView, transition);
        constraintSet.applyTo(holder.mRootView);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_ratio_item, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AspectRatio ratio = ratios.get(position);
        // The first entry is the unconstrained ratio
        if (position == 0) {
            holder.tvRatio.setText(R.string.free);
        } else {
            holder.tvRatio.setText(ratio.toString());
        }
        // Runs on every bind, so a recycled row also animates its marker into the state for its
        // new position.
        updateSelection(position == selectedPosition, holder);
    }

    @Override
    public int getItemCount() {
        return ratios.size();
    }

    /**
     * Both lookups return the same entry. A position outside 0 to 11 throws
     * IndexOutOfBoundsException.
     */
    public AspectRatio getRatio(int position) {
        return ratios.get(position);
    }

    public AspectRatio getRatioAt(int position) {
        return ratios.get(position);
    }
}
