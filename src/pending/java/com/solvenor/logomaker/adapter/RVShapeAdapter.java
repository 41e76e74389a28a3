/*
 * Shows background shapes as small white previews, with a check mark on the chosen one. setShapes
 * copies the caller's shapes into an internal list. onBindViewHolder draws each shape into a
 * bitmap through ShapeBitmaps and toggles the check mark. A tap in the holder records the new
 * selection, notifies the listener and redraws every row.
 */
package com.solvenor.logomaker.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvenor.logomaker.model.BGShape;
import com.solvenor.logomaker.utils.ShapeBitmaps;
import com.solvenor.three.logomaker.R;

import java.util.ArrayList;
import java.util.List;

public class RVShapeAdapter extends RecyclerView.Adapter<RVShapeAdapter.ShapeViewHolder> {
    public interface OnShapeSelectedListener {
        void onShapeSelected(BGShape shape);
    }

    private List<BGShape> shapes = new ArrayList<>();
    private RVShapeAdapter.OnShapeSelectedListener listener;
    /**
     * -1 until the first tap. A tap on a holder with no current row also sets it to -1
     * (NO_POSITION), which removes the check mark from every row.
     */
    private int selectedPosition = -1;

    @Override
    public void onBindViewHolder(@NonNull ShapeViewHolder holder, int position) {
        if (selectedPosition == position) {
            holder.imgCheck.setVisibility(View.VISIBLE);
        } else {
            holder.imgCheck.setVisibility(View.INVISIBLE);
        }
        // A new bitmap is rendered on every bind, including each rebind caused by the full refresh
        // after a tap.
        Bitmap bitmap = ShapeBitmaps.render(shapes.get(position), 64, Color.WHITE);
        holder.imgShape.setImageBitmap(bitmap);
    }

    @NonNull
    @Override
    public ShapeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_bg_shape, parent, false);
        return new ShapeViewHolder(view);
    }

    class ShapeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgShape)
        ImageView imgShape;
        @BindView(R.id.imgCheck)
        ImageView imgCheck;

        public ShapeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> handleClick(v));

        }
        private void handleClick(View view) {
            // Stored before the NO_POSITION check, so the redraw below reflects even a tap that
            // notifies nobody.
            selectedPosition = getAdapterPosition();
            if (listener != null && selectedPosition != RecyclerView.NO_POSITION) {
                listener.onShapeSelected(shapes.get(selectedPosition));
            }
            // A full refresh is needed because the previously checked row is not tracked
            // separately.
            notifyDataSetChanged();
        }
    }

    public void setShapes(List<BGShape> shapes) {
        this.shapes.clear();
        this.shapes.addAll(shapes);
    }

    @Override
    public int getItemCount() {
        return shapes.size();
    }

    public void setListener(OnShapeSelectedListener listener) {
        this.listener = listener;
    }
}
