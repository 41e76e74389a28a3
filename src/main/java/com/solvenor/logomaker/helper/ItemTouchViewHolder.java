package com.solvenor.logomaker.helper;

/**
 * A row that hears when a drag picks it up and when it is let go.
 */
public interface ItemTouchViewHolder {
    void onItemSelected();

    void onItemClear();
}
