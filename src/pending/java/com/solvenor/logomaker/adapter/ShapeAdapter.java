/*
 * Displays background shapes as small previews, with a check mark on the selected one.
 * Non-transparent shapes are drawn to a bitmap by PathRenderer on each bind, while the transparent
 * shape shows a fixed checkerboard drawable. Selection is a position that starts at 1, changes
 * through taps or selectPosition, and is read back through getSelectedShape.
 */
package com.solvenor.logomaker.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenor.logomaker.model.BGShape;
import com.solvenor.logomaker.utils.PathRenderer;
import com.solvenor.three.logomaker.R;
import com.xiaopo.flying.sticker.p_2;

import java.util.ArrayList;
import java.util.List;

public class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.ShapeViewHolder> {
    public interface OnShapeSelectedListener {
        void onShapeSelected(BGShape shape);
    }

    /**
     * Public and mutable; setShapes replaces its contents in place without notifying.
     */
    public List<BGShape> shapes = new ArrayList<>();
    private OnShapeSelectedListener listener;

    /**
     * Starts at 1, so the second shape is checked before any tap or selectPosition.
     */
    private int selectedPosition = 1;

    @Override
    public int getItemCount() {
        return shapes.size();
    }

    public BGShape getSelectedShape() {
        // Returns null for an empty list or an out-of-range index, such as -1 after a tap on a
        // holder without a position.
        if (selectedPosition >= 0 && selectedPosition < shapes.size()) {
            return shapes.get(selectedPosition);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull ShapeViewHolder holder, int position) {
        if (selectedPosition == position) {
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.checkView.setVisibility(View.INVISIBLE);
        }

        // Transparent shape: show the checkerboard image instead of rendering a path.
        Bitmap bitmap;
        // The bitmap is produced afresh on every bind; nothing is cached between binds.
        if (shapes.get(position).getShape() == p_2.c_2.TRANSPARENT) {
            bitmap = BitmapFactory.decodeResource(
                    holder.itemView.getResources(),
                    R.drawable.caro);
        } else {
            int controlColor = ContextCompat.getColor(
                    holder.itemView.getContext(),
                    R.color.black_a70);
            // Non-transparent shapes are drawn by PathRenderer in the black_a70 color.
            bitmap = PathRenderer.renderPathToBitmap(shapes.get(position), 64, controlColor);
        }
        holder.shapeView.setImageBitmap(bitmap);
    }

    @NonNull
    @Override
    public ShapeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_item_bg_shape, parent, false);
        return new ShapeViewHolder(itemView);
    }

    public void setShapes(List<BGShape> shapes) {
        this.shapes.clear();
        this.shapes.addAll(shapes);
    }

    public void setListener(OnShapeSelectedListener listener) {
        this.listener = listener;
    }

    public void selectPosition(int position) {
        // Out-of-range positions are ignored and the previous selection is kept.
        if (position >= 0 && position < shapes.size()) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    class ShapeViewHolder extends RecyclerView.ViewHolder {
        ImageView shapeView;
        ImageView checkView;

        public ShapeViewHolder(View itemView) {
            super(itemView);
            shapeView = itemView.findViewById(R.id.imgShape);
            checkView = itemView.findViewById(R.id.imgCheck);
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View v) {
            // The position is stored before it is checked, so a NO_POSITION tap leaves
            // selectedPosition at -1 and no shape checked.
            selectedPosition = getAdapterPosition();
            if (listener != null && selectedPosition >= 0 && selectedPosition < shapes.size()) {
                listener.onShapeSelected(shapes.get(selectedPosition));
            }
            // All rows rebind so the previous check mark clears.
            notifyDataSetChanged();
        }
    }


}
