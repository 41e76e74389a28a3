package com.solvenor.logomaker.model;

import java.io.Serializable;

/**
 * A wizard logo as the editor receives it (extra "key_template"): the art, the texts with their
 * size and font file, and each layer's 3x3 matrix values in the 256x256 preview's coordinates.
 */
public class SimpleLogoTemplate implements Serializable {
    public boolean havingBoundary;
    public MainLogo mainLogo;
    public MainLogo stickerBoundary;
    public float[] boundaryMatrix;
    public float[] mainLogoMatrix;
    public String title;
    public float titleSize;
    public String titleFont;
    public float[] titleMatrix;
    public String description;
    public float descriptionSize;
    public String descriptionFont;
    public float[] descriptionMatrix;
}
