/*
 * Shows colour swatches from colour-code strings, painting each cell's background with
 * Color.parseColor. The code of a tapped cell is passed to a ColorSelectionListener. setColors
 * replaces the codes and setListener installs the callback. The inner holder reads the adapter's
 * colors list and listener fields directly.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvenor.three.logomaker.R;

import java.util.ArrayList;
import java.util.List;

public class ColorsAdapter extends RecyclerView.Adapter<ColorsAdapter.ColorViewHolder> {

    /**
     * Never null in practice: the constructor creates it, and setColors only clears and refills
     * it.
     */
    private List<String> colors;
    private Context context;

    public ColorsAdapter(Context context) {
        this.context = context;
        this.colors = new ArrayList<>();
    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_color_cell, parent, false);
        return new ColorViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return colors == null ? 0 : colors.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ColorViewHolder holder, int position) {
        holder.bindColor();
    }

    /**
     * A null argument throws from addAll after the list has already been emptied.
     */
    public void setColors(List<String> colors) {
        this.colors.clear();
        this.colors.addAll(colors);
    }

    class ColorViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img)
        ImageView mImg;

        private ColorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.img)
        void onClick() {
            // Taps are ignored while the holder has no position, and also before any listener is
            // set.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onColorSelected(colors.get(position));
            }
        }

        /**
         * Color.parseColor accepts strings such as #RRGGBB, #AARRGGBB or a named colour like red,
         * and throws IllegalArgumentException otherwise. Every entry in colors must therefore use
         * one of these forms; for example, #FF0000 paints opaque red.
         */
        private void bindColor() {
            mImg.setBackgroundColor(Color.parseColor(colors.get(getAdapterPosition())));
        }
    }


    public interface ColorSelectionListener {
        void onColorSelected(String color);
    }


    /**
     * Null until setListener is called. onClick checks for this before using it.
     */
    private ColorSelectionListener listener;


    public void setListener(ColorSelectionListener colorSelectionListener) {
        this.listener = colorSelectionListener;
    }
}
