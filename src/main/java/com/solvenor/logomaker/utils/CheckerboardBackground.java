/*
 * Sets a tiled two-tone checkerboard as a view's background. A tile of 2×2 squares is drawn once
 * into a static BitmapDrawable, and every view receives a new drawable built from that drawable's
 * constant state. Views therefore share one bitmap but keep their own drawable instances.
 */
package com.solvenor.logomaker.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.annotation.ColorInt;

public final class CheckerboardBackground {

    private static BitmapDrawable checkerDrawable;

    private CheckerboardBackground() {
    }

    public static void setCheckerboardBackground(View previewBackground) {
        // The square side is 4 dp, and both colors are fully opaque light grays.
        final int dpSize = 4;
        final int lightColor = 0xFFF7F7F7;
        final int darkColor = 0xFFE6E6E6;

        applyCheckerboard(previewBackground, dpSize, lightColor, darkColor);
    }

    private static void applyCheckerboard(View view,
                                          int dpSize,
                                          @ColorInt int lightColor,
                                          @ColorInt int darkColor) {
        // Built once from the first view's resources. Every later view gets a copy sharing its
        // bitmap.
        if(checkerDrawable == null) {
            checkerDrawable = createCheckerboardDrawable(view, dpSize, lightColor, darkColor);
        }
        // Each view gets its own drawable object, so bounds set for one view do not move
        // another's; the view's resources set the density used for drawing.
        view.setBackground(checkerDrawable.getConstantState().newDrawable(view.getResources()));
    }

    private static BitmapDrawable createCheckerboardDrawable(View view,
                                                             int dpSize,
                                                             @ColorInt int lightColor,
                                                             @ColorInt int darkColor) {
        final float density = view.getResources().getDisplayMetrics().density;
        // Example: at density 2.75, 4 dp becomes (int) 11.0 = 11 px squares and a 22×22 tile.
        // Math.max keeps squares at least 1 px wide.
        final int squarePx = Math.max((int) (dpSize * density), 1);
        final Bitmap tile = Bitmap.createBitmap(squarePx * 2, squarePx * 2, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(tile);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(lightColor);
        // The whole tile is filled light, then the top-left and bottom-right squares are painted
        // dark, giving a diagonal pattern whose edges match when the tile repeats.
        canvas.drawRect(0f, 0f, squarePx * 2f, squarePx * 2f, paint);

        paint.setColor(darkColor);
        canvas.drawRect(0f, 0f, squarePx, squarePx, paint);
        canvas.drawRect(squarePx, squarePx, squarePx * 2f, squarePx * 2f, paint);

        BitmapDrawable drawable = new BitmapDrawable(view.getResources(), tile);
        // REPEAT on both axes lets the small tile fill a view of any size.
        drawable.setTileModeX(Shader.TileMode.REPEAT);
        drawable.setTileModeY(Shader.TileMode.REPEAT);
        return drawable;
    }
}
