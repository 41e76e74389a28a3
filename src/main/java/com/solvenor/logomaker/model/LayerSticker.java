/*
 * Holds the fields that every saved layer kind shares, and subclasses add their own.
 */
package com.solvenor.logomaker.model;

/**
 * One saved layer of a design: what every sticker kind shares.
 */
public class LayerSticker {
    public String name;
    public float[] matrix = new float[9];
    public float XRotation;
    public float YRotation;
    public float ZRotation;
    public boolean lock;
    public int outlineWidth;
    public int outlineColor;
    public boolean isApplyGradient;
    public int gradientStyle;
    public int startGradientColor;
    public int endGradientColor;
    public String gradientDirection;
    public float gradientRadiusPercent;
    public boolean isApplyColorTexture;
    public String colorTexturePath;
    public float textureScale;

    /**
     * Only the name is set. The other fields keep Java defaults, and the matrix starts as nine
     * zeros, not identity.
     */
    public LayerSticker(String name) {
        this.name = name;
    }
}
