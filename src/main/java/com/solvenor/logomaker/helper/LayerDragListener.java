package com.solvenor.logomaker.helper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Asked to start dragging a row, when its drag handle is touched.
 */
public interface LayerDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
