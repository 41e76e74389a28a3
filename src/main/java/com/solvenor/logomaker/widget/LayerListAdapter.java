/*
 * Backs a reorderable list of layers. Each c_2 item is shown in a text row when it is a g_2 and in
 * an image row otherwise, with a lock icon chosen from s0() and the selected row painted in the
 * accent color. Rows forward clicks and lock taps to a LayerListListener. A press on a row's
 * handle asks the LayerDragListener to start a drag, which then reaches onItemMove to swap items,
 * move the highlight and report reversed positions. The adapter keeps its own item list, replaced
 * through setItems and clear.
 */
package com.solvenor.logomaker.widget;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenor.logomaker.helper.ItemTouchAdapter;
import com.solvenor.logomaker.helper.ItemTouchViewHolder;
import com.solvenor.logomaker.helper.LayerDragListener;
import com.solvenor.three.logomaker.R;
import com.xiaopo.flying.sticker.c_2;
import com.xiaopo.flying.sticker.g_2;

import app.sticker.BitmapSticker;
import app.sticker.EffectDrawableSticker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LayerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchAdapter {

    private static final int TYPE_TEXT = 0;
    private static final int TYPE_STICKER = 1;
    /**
     * Told through onStartDrag which view holder's handle was pressed down.
     */
    private final LayerDragListener dragListener;
    private LayerListListener listener;
    private List<c_2> items = new ArrayList<>();
    /**
     * Adapter position of the highlighted row, or -1 when nothing is selected or the chosen item
     * is not in the list.
     */
    private int selectedPosition = -1;

    public LayerListAdapter(LayerDragListener dragListener) {
        this.dragListener = dragListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only g_2 items get the text row; every other item uses the sticker row.
        if (items.get(position) instanceof g_2) return TYPE_TEXT;
        return TYPE_STICKER;
    }

    @Override
    public void onItemDismiss(int position) {

    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swaps the two entries, then announces the move so the RecyclerView animates it; with 5
        // items a move from 0 to 1 is reported to the listener as 4 to 3.
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        // The listener receives positions counted from the end of the list
        listener.onItemMoved(items.size()-1-fromPosition, items.size()-1-toPosition);
        // Keeps the highlight on the same item: the dragged row carries it along, and a row moved
        // past the selected one shifts it by one. With selection at 2, a move from 1 to 2 sets it
        // to 1, and a move from 3 to 2 sets it to 3.
        if (fromPosition==selectedPosition) selectedPosition = toPosition;
        else if (fromPosition<selectedPosition&&toPosition>=selectedPosition) selectedPosition--;
        else if (fromPosition>selectedPosition&&toPosition<=selectedPosition) selectedPosition++;
        return true;
    }

    public boolean allLocked() {
        // True only when s0() is true for every item, so an empty list also gives true.
        for (c_2 sticker : items)
            if (!sticker.s0()) return false;
        return true;
    }

    public void clear() {
        // Empties the list without notifying the RecyclerView, so rows stay on screen until a
        // notify call runs; selectedPosition is left as is.
        this.items.clear();
    }

    public void setListener(LayerListListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TextLayerViewHolder) {
            TextLayerViewHolder textLayerViewHolder = (TextLayerViewHolder) holder;
            // Text rows show U1() of the g_2 and pick the outline lock icon when s0() is true, the
            // open one otherwise.
            textLayerViewHolder.textView.setText(((g_2) items.get(position)).U1());
            if (items.get(position).s0())
                textLayerViewHolder.lockView.setImageResource(R.drawable.ic_lock_outline_white_36dp);
            else
                textLayerViewHolder.lockView.setImageResource(R.drawable.ic_lock_open_white_36dp);
        } else if (holder instanceof StickerLayerViewHolder) {

            c_2 sticker = items.get(position);
            final StickerLayerViewHolder stickerLayerViewHolder = (StickerLayerViewHolder) holder;
            // FIT_END pins the preview to the right and FIT_START to the left, so in either layout
            // direction it sits at the row's leading edge.
            if (stickerLayerViewHolder.itemView.getContext().getResources().getConfiguration().getLayoutDirection()==View.LAYOUT_DIRECTION_RTL)
                stickerLayerViewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_END);
            else
                stickerLayerViewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_START);
            // Effect drawables are copied through their constant state so the row holds its own
            // Drawable object rather than the one C() returns; bitmap stickers share their Bitmap
            // with the row.
            if (sticker instanceof EffectDrawableSticker)
                stickerLayerViewHolder.imageView.setImageDrawable(sticker.C().getConstantState().newDrawable());
            else if (sticker instanceof BitmapSticker)
                stickerLayerViewHolder.imageView.setImageBitmap(((BitmapSticker) sticker).getBitmap());
            if (sticker.s0())
                stickerLayerViewHolder.lockView.setImageResource(R.drawable.ic_lock_outline_white_36dp);
            else
                stickerLayerViewHolder.lockView.setImageResource(R.drawable.ic_lock_open_white_36dp);

        }

        // Every bind sets the background, since recycled rows would otherwise keep the accent
        // color of an earlier selected position.
        if (position==selectedPosition)
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.colorAccent));
        else holder.itemView.setBackgroundColor(Color.TRANSPARENT);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Unknown view types fall through to the sticker layout.
        switch (viewType) {
            case TYPE_TEXT:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layer_text, parent, false);
                return new TextLayerViewHolder(view);
            case TYPE_STICKER:
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layer_sticker, parent, false);
                return new StickerLayerViewHolder(view);
        }
    }

    public void setItems(List<c_2> items) {
        // Copies the given entries into the adapter's own list, so later changes to the caller's
        // list do not reach it; nothing notifies the RecyclerView and the selection index is not
        // adjusted.
        this.items.clear();
        this.items.addAll(items);
    }

    public void setSelectedItem(c_2 sticker) {
        // indexOf matches by equals and gives -1 when the item is absent, which clears the
        // highlight; rows change color only on their next bind.
        this.selectedPosition = items.indexOf(sticker);
    }

    /**
     * Row callbacks: onItemMoved gets positions counted from the end, while onItemClick and
     * onLockClick get the item itself.
     */
    public interface LayerListListener {
        void onItemMoved(int fromPosition, int toPosition);

        void onItemClick(c_2 sticker);

        void onLockClick(c_2 sticker);
    }

    public class StickerLayerViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

        ImageView handleView;
        ImageView lockView;
        ImageView imageView;

        @SuppressLint("ClickableViewAccessibility")
        public StickerLayerViewHolder(View itemView) {
            super(itemView);
            handleView = itemView.findViewById(R.id.imageViewHandle);
            lockView = itemView.findViewById(R.id.imageViewLock);
            imageView = itemView.findViewById(R.id.imageView);

            itemView.setOnClickListener(v -> dispatchItemClick(v));

            handleView.setOnTouchListener((v, event) -> onHandleTouch(v, event));

            lockView.setOnClickListener(v -> onLockClick(v));
        }

        private void dispatchItemClick(View v) {
            int position = getAdapterPosition();
            // getAdapterPosition can be -1 while a layout change is pending, so the position is
            // range checked, and a missing listener skips the call.
            if (position>=0&&position<items.size()
                    &&listener!=null)
                listener.onItemClick(items.get(position));
        }

        /**
         * Only ACTION_DOWN starts a drag, but every event on the handle is consumed, so touches
         * there do not reach the row's click listener.
         */
        private boolean onHandleTouch(View v, MotionEvent motionEvent) {
            if (motionEvent.getActionMasked()==MotionEvent.ACTION_DOWN) {
                dragListener.onStartDrag(this);
            }
            return true;
        }

        private void onLockClick(View v) {
            dispatchLockClick();
        }

        private void dispatchLockClick() {
            int position = getAdapterPosition();
            if (position>=0&&position<items.size()
                    &&listener!=null)
                listener.onLockClick(items.get(position));
        }

        /**
         * Left empty, so selection and release during a drag change nothing on the row itself.
         */
        @Override
        public void onItemSelected() {

        }

        @Override
        public void onItemClear() {

        }
    }

    /**
     * Same wiring as the sticker holder, with a TextView in place of the preview image.
     */
    public class TextLayerViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

        TextView textView;
        ImageView handleView;
        ImageView lockView;

        @SuppressLint("ClickableViewAccessibility")
        public TextLayerViewHolder(View itemView) {
            super(itemView);
            handleView = itemView.findViewById(R.id.imageViewHandle);
            lockView = itemView.findViewById(R.id.imageViewLock);
            textView = itemView.findViewById(R.id.textView);

            itemView.setOnClickListener(v -> dispatchItemClick(v));

            handleView.setOnTouchListener((v, event) -> onHandleTouch(v, event));

            lockView.setOnClickListener(v -> onLockClick(v));
        }

        private void dispatchItemClick(View v) {
            int position = getAdapterPosition();
            if (position>=0&&position<items.size()
                    &&listener!=null)
                listener.onItemClick(items.get(position));
        }

        private boolean onHandleTouch(View v, MotionEvent motionEvent) {
            if (motionEvent.getActionMasked()==MotionEvent.ACTION_DOWN) {
                dragListener.onStartDrag(this);
            }
            return true;
        }

        private void onLockClick(View v) {
            dispatchLockClick();
        }

        private void dispatchLockClick() {
            int position = getAdapterPosition();
            if (position>=0&&position<items.size()
                    &&listener!=null)
                listener.onLockClick(items.get(position));
        }

        @Override
        public void onItemSelected() {

        }

        @Override
        public void onItemClear() {

        }
    }
}
