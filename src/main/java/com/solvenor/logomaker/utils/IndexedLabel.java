/*
 * A mutable pair of an integer index and a text label, both public fields.
 */
package com.solvenor.logomaker.utils;

public class IndexedLabel {
    public int index;
    public String label;

    public IndexedLabel(int index, String label) {
        this.index = index;
        this.label = label;
    }
}
