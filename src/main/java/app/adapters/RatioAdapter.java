/*
 * Offers a fixed list of aspect ratios in a RecyclerView and animates a check icon in or out as
 * the selection moves. The constructor fills twelve ratios, with 0:0 at index 0 shown as the free
 * option, and starts with that entry selected. A tap stores the new index and rebinds all rows, so
 * each row runs updateSelection against the new index. Only the index is reported to the listener,
 * and callers map it back to a ratio with getRatioAt or getRatio.
 */
package app.adapters;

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
import androidx.transition.AutoTransition;

import com.solvenor.three.logomaker.R;

import java.util.ArrayList;
import java.util.List;

import app.listeners.OnRatioSelectedListener;

public class RatioAdapter extends RecyclerView.Adapter<RatioAdapter.RatioViewHolder> {
    public List<AspectRatio> ratios = new ArrayList<>();
    public OnRatioSelectedListener listener;
    public int selectedPosition;
    /**
     * One ConstraintSet is reused for every row. updateSelection first clones the row's current
     * constraints into it, so no state carries over from another row.
     */
    public ConstraintSet constraintSet = new ConstraintSet();

    public RatioAdapter(OnRatioSelectedListener listener) {
        this.listener = listener;
        initRatios();
        selectedPosition = 0;
    }

    @NonNull
    @Override
    public RatioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_ratio_item, parent, false);
        return new RatioViewHolder(view);
    }

    public class RatioViewHolder extends RecyclerView.ViewHolder {
        public ImageView selectIcon;
        public TextView ratioText;
        public ConstraintLayout rootLayout;

        public RatioViewHolder(@NonNull View itemView) {
            super(itemView);
            selectIcon = itemView.findViewById(R.id.imgSelect);
            ratioText = itemView.findViewById(R.id.tvRatio);
            rootLayout = itemView.findViewById(R.id.rootView);
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            int position = getAdapterPosition();
            // -1 is RecyclerView.NO_POSITION, meaning the row is being removed or rebound.
            if (position == -1){
                return;
            }
            selectedPosition = position;
            notifyDataSetChanged();
            // The listener comes from the constructor and is called without a null check, so it
            // must be non-null.
            listener.onRatioSelected(selectedPosition);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RatioViewHolder holder, int position) {
        AspectRatio currentRatio = ratios.get(position);
        // Index 0 holds the 0:0 entry, so it gets the free label instead of its own text.
        if (position == 0) {
            holder.ratioText.setText(R.string.free);
        } else {
            holder.ratioText.setText(currentRatio.toString());
        }
        updateSelection(position == selectedPosition, holder);
    }

    @Override
    public int getItemCount() {
        return ratios.size();
    }

    public final void initRatios() {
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

    // Animates the check icon into place for the selected item and out for the others
    public final void updateSelection(boolean isSelected, RatioViewHolder holder) {
        constraintSet.clone(holder.rootLayout);
        if (isSelected) {
            // Removing the top link drops the constraint that pushes the icon out of the row.
            constraintSet.clear(holder.selectIcon.getId(), ConstraintSet.TOP);
            holder.ratioText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.colorAccent));
        } else {
            // Linking the icon's top to the parent's bottom places the icon just past the row's
            // bottom edge.
            constraintSet.connect(holder.selectIcon.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            holder.ratioText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), android.R.color.black));
        }
        Transition transition = new AutoTransition();
        transition.setDuration(350);
        transition.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
        // beginDelayedTransition must run before applyTo so the constraint change is captured. The
        // change is then animated over 350 ms with a slight pull-back and overshoot.
        TransitionManager.beginDelayedTransition(holder.rootLayout, transition);
        constraintSet.applyTo(holder.rootLayout);
    }

    public AspectRatio getRatioAt(int position) {
        return ratios.get(position);
    }


    public AspectRatio getRatio(int position) {
        return ratios.get(position);
    }
}
