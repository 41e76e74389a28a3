package com.solvenor.logomaker.model;

/**
 * A saved image layer; its bitmap is the file imageName in the design folder.
 */
public class LayerImage extends LayerSticker {
    public int imageAlpha;
    public boolean isUsingColorFilter;
    public boolean isUsingColorLevel;
    public int colorFilter;
    public int colorLevel;
    public String imageName;

    public LayerImage(String name) {
        super(name);
    }
}
