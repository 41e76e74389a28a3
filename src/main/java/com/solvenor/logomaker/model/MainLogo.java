package com.solvenor.logomaker.model;

import java.io.Serializable;

/**
 * An art piece the wizard places in a logo (an industry sticker or a boundary): its path in the
 * art pack and the colours ("#RRGGBB") for the title and the slogan.
 */
public class MainLogo implements Serializable {
    private final String resID;
    private final String primaryColor;
    private final String secondaryColor;

    public MainLogo(String resID, String primaryColor, String secondaryColor) {
        this.resID = resID;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
    }

    public String getResID() {
        return resID;
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }
}
