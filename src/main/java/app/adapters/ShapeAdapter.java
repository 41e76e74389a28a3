/*
 * Shows background shapes as small previews in a RecyclerView, with a check icon on the selected
 * one. The selection is an index into shapes that starts at 1, the second entry. It changes
 * through a tap or selectPosition, and getSelectedShape turns it back into a shape or null. Every
 * change rebinds all rows, so only the row at selectedPosition shows its check.
 */
package app.adapters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenor.logomaker.model.BGShape;
import com.solvenor.three.logomaker.R;
import com.xiaopo.flying.sticker.e_2;

import app.common2.PathRenderer;

import java.util.ArrayList;
import java.util.List;

public class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.ShapeViewHolder> {
    public List<BGShape> shapes = new ArrayList<>();
    /**
     * Starts at 1, so with fewer than two shapes nothing is selected and getSelectedShape returns
     * null.
     */
    public int selectedPosition = 1;
    public ShapeSelectedListener listener;

    public void setShapes(List<BGShape> shapeEnums) {
        shapes.clear();
        shapes.addAll(shapeEnums);
    }

    public void setListener(ShapeSelectedListener listener) {
        this.listener = listener;
    }

    public interface ShapeSelectedListener {
        void onShapeSelected(BGShape shape);
    }

    @NonNull
    @Override
    public ShapeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_item_bg_shape, parent, false);
        return new ShapeViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return shapes.size();
    }


    @Override
    public void onBindViewHolder(@NonNull ShapeViewHolder holder, int position) {
        if (selectedPosition == position) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space, so a row has the same layout whether or not it is
            // checked.
            holder.checkIcon.setVisibility(View.INVISIBLE);
        }
        Bitmap bitmap;
        // The TRANSPARENT shape uses the caro drawable as its preview. Any other shape has its
        // path drawn by PathRenderer at size 64 in the black_a70 color. The path is first copied
        // into a new Path, so the shape's own Path object is not passed to the renderer.
        if (shapes.get(position).getShape()== e_2.c_2.TRANSPARENT) {
            bitmap = BitmapFactory.decodeResource(holder.itemView.getResources(), R.drawable.caro);
        } else {
            int color = ContextCompat.getColor(holder.itemView.getContext(), R.color.black_a70);
            bitmap = PathRenderer.renderPath(new Path(shapes.get(position).getPath()), 64, color);
        }
        holder.shapeImage.setImageBitmap(bitmap);
    }

    public class ShapeViewHolder extends RecyclerView.ViewHolder {
        public ImageView shapeImage;
        public ImageView checkIcon;

        public ShapeViewHolder(@NonNull View itemView) {
            super(itemView);
            shapeImage = itemView.findViewById(R.id.imgShape);
            checkIcon = itemView.findViewById(R.id.imgCheck);

            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View v) {
            // A click with no current position (-1) changes nothing. The listener hears only about an
            // in-range shape, and all rows are rebound.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            selectedPosition = position;
            if (listener != null && selectedPosition >= 0 && selectedPosition < shapes.size()) {
                listener.onShapeSelected(shapes.get(selectedPosition));
            }
            notifyDataSetChanged();
        }
    }

    public BGShape getSelectedShape() {
        // Guards against an empty list or a starting index of 1 with a single shape.
        if (selectedPosition >= 0 && selectedPosition < shapes.size()) {
            return shapes.get(selectedPosition);
        }
        return null;
    }

    public void selectPosition(int position) {
        // Out-of-range positions are ignored, leaving the selection and the views as they were.
        if (position >= 0 && position < shapes.size()) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }
}
