package com.solvenor.logomaker.model;

import java.util.List;

/**
 * A saved design: background, layers from bottom to top, and the canvas size they were saved at.
 */
public class DesignFile {
    public LayerBackground layerBackground;
    public List<LayerSticker> layers;
    public PosterAtDesignInfo posterAtDesignInfo;
}
