package com.solvenor.logomaker.model;

import java.io.Serializable;

/**
 * One font: its file in the assets' fonts folder.
 */
public class FontInfo implements Serializable {
    private final String resID;

    public FontInfo(String resID) {
        this.resID = resID;
    }

    public String getResID() {
        return resID;
    }
}
