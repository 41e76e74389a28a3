package com.solvenor.logomaker.model;

/**
 * The saved canvas background: its style and shape, and the values of that style. Pictures are
 * files in the design folder.
 */
public class LayerBackground {
    public String backgroundType;
    public String backgroundShape;
    public int backgroundColor;
    public int backgroundAlpha = 255;
    public int gradientStart;
    public int gradientEnd;
    public int gradientType;
    public String gradientDirection;
    public float gradientRadialPercent;
    public String backgroundImage;
    public double backgroundTextureScale = 1.0;
    public String backgroundTexture;
    public boolean isUsingEffect;
    public String backgroundEffect;
    public int backgroundEffectAlpha = 255;
}
