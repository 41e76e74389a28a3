package com.solvenor.logomaker.helper;

/**
 * An adapter whose rows can be dragged to a new position or swiped away.
 */
public interface ItemTouchAdapter {
    /** A row was dragged from one position to another; true if it moved. */
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
