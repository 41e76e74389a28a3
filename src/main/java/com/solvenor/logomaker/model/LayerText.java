package com.solvenor.logomaker.model;

/**
 * A saved text layer. haveBackground is -1 (none), 0 (colour) or 1 (texture, in the file
 * backgroundTexture of the design folder).
 */
public class LayerText extends LayerSticker {
    public int textAlpha;
    public String fontName;
    public int fontIndex;
    public int textColor;
    public String text;
    public float textSize;
    public boolean haveShadow;
    public float shadowLevel;
    public int shadowColor;
    public String align;
    public float curvature;
    public float lineSpacingMultiplier;
    public float letterSpacing;
    public int haveBackground = -1;
    public int backgroundColor;
    public int backgroundAlpha;
    public String backgroundTexture;
    public String bgTextureName;
    public float bgTextureScale;

    public LayerText(String name) {
        super(name);
    }
}
