/*
 * Shows a panel of layers in a RecyclerView that slides in and out from the leading edge.
 * setLayers hands the adapter a reversed copy of the list. Adapter clicks, moves and lock taps are
 * forwarded to the LayerListener, which must be set before the first interaction because it is
 * called without a null check. Dragging starts when the adapter calls onStartDrag, which passes
 * the row to an ItemTouchHelper driven by LayerItemTouchCallback. The lock-all checkbox reports
 * user toggles and is resynced from the adapter without echoing back to the listener.
 */
package com.solvenor.logomaker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import app.databinding.LayoutLayerListViewBinding;

import com.solvenor.three.logomaker.R;
import com.xiaopo.flying.sticker.c_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.solvenor.logomaker.helper.LayerDragListener;
import com.solvenor.logomaker.helper.LayerItemTouchCallback;

public class LayerListView extends ConstraintLayout implements LayerDragListener {
    private ItemTouchHelper itemTouchHelper;
    /**
     * Reused on every toggle and re-cloned from the container each time.
     */
    private ConstraintSet constraintSet;
    private LayerListener listener;
    private boolean expanded;
    private LayerListAdapter adapter;
    /**
     * Kept in a field so syncCheckedState can detach and reattach the same instance.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    private LayoutLayerListViewBinding binding;

    public LayerListView(Context context) {
        super(context);
        initView(context, null);
    }

    /**
     * A new 200 ms linear AutoTransition is built for each expand or collapse.
     */
    private static Transition getTransition() {
        Transition transition = new androidx.transition.AutoTransition();
        transition.setDuration(200L);
        transition.setInterpolator(new LinearInterpolator());
        return transition;
    }

    private void initView(Context context, AttributeSet attrs) {
        binding = LayoutLayerListViewBinding.inflate(LayoutInflater.from(context), this, true);
        expanded = false;
        constraintSet = new ConstraintSet();
        // The adapter receives this view as its LayerDragListener so its rows can start drags.
        adapter = new LayerListAdapter(this);
        adapter.setListener(new LayerListAdapter.LayerListListener() {

            @Override
            public void onItemClick(c_2 sticker) {
                listener.onStickerSelected(sticker);
            }

            @Override
            public void onItemMoved(int fromPosition, int toPosition) {
                listener.onItemMoved(fromPosition, toPosition);
            }

            @Override
            public void onLockClick(c_2 sticker) {
                listener.onStickerChanged(sticker);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        LayerItemTouchCallback itemTouchHelperCallback = new LayerItemTouchCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);
        checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onLockAllChanged(isChecked);
            }
        };
        binding.checkboxLockAll.setOnCheckedChangeListener(checkedChangeListener);
        // Applies the collapsed layout and the empty-list state before any layers arrive.
        updateExpandedState();
        updateEmptyState();
        binding.imageViewLayerTag.setOnClickListener(this::onExpandClick);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    private void onExpandClick(View view) {
        toggleExpanded();
    }

    private void toggleExpanded() {
        expanded = !expanded;
        updateExpandedState();
    }

    /**
     * Clears both the items and the selection. syncCheckedState then refreshes the rows and resets
     * the checkbox.
     */
    public void reset() {
        adapter.clear();
        adapter.setSelectedItem(null);
        adapter.notifyDataSetChanged();
        updateEmptyState();
        syncCheckedState();
    }

    /**
     * The constants are ConstraintSet sides: 6 is START, 7 is END, and 0 is the parent id. When
     * collapsed, the list's END is tied to the parent's START, which places it just outside the
     * leading edge. When expanded, its START is tied to the parent's START, which shows it at the
     * edge. Each branch first clears the opposite side so the two anchors never conflict.
     */
    private void updateExpandedState() {
        constraintSet.clone(binding.container);
        if (!expanded) {
            binding.imageViewLayerTag.setImageResource(R.drawable.ic_layers_white_24dp);
            constraintSet.clear(binding.layoutLayerList.getId(), 6);
            constraintSet.connect(binding.layoutLayerList.getId(), 7, 0, 6);
        } else {
            binding.imageViewLayerTag.setImageResource(R.drawable.ic_keyboard_arrow_left_white_24dp);
            constraintSet.clear(binding.layoutLayerList.getId(), 7);
            constraintSet.connect(binding.layoutLayerList.getId(), 6, 0, 6);
        }
        // Starting the delayed transition before applyTo makes the constraint change animate
        // instead of jumping.
        TransitionManager.beginDelayedTransition(binding.container, getTransition());
        constraintSet.applyTo(binding.container);
    }

    public void setLayers(List<c_2> stickers) {
        // Works on a copy so the caller's list is not reordered. Example: [A, B, C] is shown as C,
        // B, A.
        List<c_2> mutableList = new ArrayList<>(stickers);
        Collections.reverse(mutableList);
        adapter.setItems(mutableList);
        adapter.notifyDataSetChanged();
        updateEmptyState();
        syncCheckedState();
    }

    private void updateEmptyState() {
        if (adapter.getItemCount() == 0) {
            // INVISIBLE keeps the checkbox's space in the layout, while the no-layer message is
            // shown in its place.
            binding.checkboxLockAll.setVisibility(INVISIBLE);
            binding.tvNoLayer.setVisibility(VISIBLE);
        } else {
            binding.checkboxLockAll.setVisibility(VISIBLE);
            binding.tvNoLayer.setVisibility(GONE);
        }
    }

    /**
     * Sets the checkbox from adapter.allLocked(). Callers can use it after any layer change
     * without triggering onLockAllChanged.
     */
    public void syncCheckedState() {
        // Rows are refreshed first so their lock icons match the state the checkbox is about to
        // show.
        adapter.notifyDataSetChanged();
        // Update the checkbox without notifying the listener
        binding.checkboxLockAll.setOnCheckedChangeListener(null);
        binding.checkboxLockAll.setChecked(adapter.allLocked());
        binding.checkboxLockAll.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * Changes only the highlight and does not call the listener.
     */
    public void selectSticker(c_2 sticker) {
        adapter.setSelectedItem(sticker);
        adapter.notifyDataSetChanged();
    }

    public void setListener(LayerListener listener) {
        this.listener = listener;
    }

    /**
     * Receives user actions from the panel: a row click, a drag move, a lock tap and the lock-all
     * toggle.
     */
    public interface LayerListener {
        void onStickerSelected(c_2 sticker);

        void onItemMoved(int fromPosition, int toPosition);

        void onStickerChanged(c_2 sticker);

        void onLockAllChanged(boolean lockAll);
    }

    public LayerListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public LayerListView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }
}
