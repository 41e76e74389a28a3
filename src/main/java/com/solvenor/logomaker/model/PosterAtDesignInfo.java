package com.solvenor.logomaker.model;

/**
 * The canvas size a design was saved at; its layer matrices are in that size's coordinates.
 */
public class PosterAtDesignInfo {
    public int editorWidth;
    public int editorHeight;
}
