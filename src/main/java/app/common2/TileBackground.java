/*
 * Builds a two-color checkerboard tiled across a view's background. It caches the first drawable
 * built and gives each view its own drawable made from it.
 */
package app.common2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.annotation.ColorInt;

public final class TileBackground {
    public static BitmapDrawable cachedDrawable;

    public static void applyDefaultBackground(View view) {
        applyBackground(view,4,0xfff7f7f7, 0xffe6e6e6);
    }

    /**
     * The drawable is built on the first call only. Later calls give every view a copy sharing its
     * bitmap and ignore
     * tileDp and the colors passed.
     */
    public static void applyBackground(View view, int tileDp, @ColorInt int colorA, @ColorInt int colorB) {
        if (cachedDrawable == null) {
            cachedDrawable = createTileDrawable(view, tileDp, colorA, colorB);
        }
        // newDrawable from the constant state gives each view a separate Drawable object, so
        // bounds set on one view do not affect the others.
        view.setBackground(cachedDrawable.getConstantState().newDrawable(view.getResources()));
    }

    public static BitmapDrawable createTileDrawable(View view, int tileDp, @ColorInt int colorA, @ColorInt int colorB) {
        // E.g. 4 dp at density 2.75 gives (int) 11.0 = 11 px per square and a 22 px tile. The
        // result is floored at 1 px so the bitmap is never zero-sized.
        int tilePx = Math.max((int) (tileDp * view.getResources().getDisplayMetrics().density), 1);
        int size = tilePx * 2;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Full pattern: B A / A B.
        paint.setColor(colorA);
        canvas.drawRect(0, 0, size, size, paint);

        paint.setColor(colorB);
        // Two colorB squares go over the colorA fill; repeating this 2×2 tile on both axes gives
        // the checkerboard.
        canvas.drawRect(0, 0, tilePx, tilePx, paint);
        canvas.drawRect(tilePx, tilePx, size, size, paint);

        BitmapDrawable drawable = new BitmapDrawable(view.getResources(), bitmap);
        drawable.setTileModeX(Shader.TileMode.REPEAT);
        drawable.setTileModeY(Shader.TileMode.REPEAT);
        return drawable;
    }
}
