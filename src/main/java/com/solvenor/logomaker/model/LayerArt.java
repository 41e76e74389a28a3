package com.solvenor.logomaker.model;

/**
 * A saved art layer; its picture is the file artName in the design folder.
 */
public class LayerArt extends LayerSticker {
    public int artAlpha;
    public boolean isUsingColorFilter;
    public boolean isUsingColorLevel;
    public int colorFilter;
    public int colorLevel;
    public String artName;

    public LayerArt(String name) {
        super(name);
    }
}
