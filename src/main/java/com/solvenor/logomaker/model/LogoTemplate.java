package com.solvenor.logomaker.model;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * A logo the wizard built, with its preview. Matrices map each layer into the 256x256 preview.
 */
public class LogoTemplate {
    public boolean havingBoundary;
    public MainLogo mainLogo;
    public MainLogo stickerBoundary;
    public Matrix boundaryMatrix;
    public Matrix mainLogoMatrix;
    public String title;
    public float titleSize;
    public FontInfo titleFont;
    public Matrix titleMatrix;
    public String description;
    public float descriptionSize;
    public FontInfo descriptionFont;
    public Matrix descriptionMatrix;
    public Bitmap preview;

    /**
     * The template without its preview, with matrices as their values, so it can travel in an
     * intent.
     */
    public SimpleLogoTemplate toSimple() {
        SimpleLogoTemplate simple = new SimpleLogoTemplate();
        simple.havingBoundary = havingBoundary;
        simple.mainLogo = mainLogo;
        simple.stickerBoundary = stickerBoundary;
        simple.boundaryMatrix = values(boundaryMatrix);
        simple.mainLogoMatrix = values(mainLogoMatrix);
        simple.title = title;
        simple.titleSize = titleSize;
        simple.titleFont = titleFont == null ? null : titleFont.getResID();
        simple.titleMatrix = values(titleMatrix);
        simple.description = description;
        simple.descriptionSize = descriptionSize;
        simple.descriptionFont = descriptionFont == null ? null : descriptionFont.getResID();
        simple.descriptionMatrix = values(descriptionMatrix);
        return simple;
    }

    private static float[] values(Matrix matrix) {
        if (matrix == null) return null;
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }
}
