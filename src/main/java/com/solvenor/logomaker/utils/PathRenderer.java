package com.solvenor.logomaker.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class PathRenderer {

    /**
     * Renders a Path to a Bitmap at the given size, scaled to fit CENTER.
     * @param path The path to render (in any coordinate space)
     * @param sizePx Square bitmap size in pixels
     * @param color Fill color
     * @return Bitmap containing the rendered path
     */
    public static Bitmap renderPathToBitmap(Path path, int sizePx, int color) {
        // sizePx must be positive or createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setAntiAlias(true);

        // Get path bounds and scale to fit
        RectF pathBounds = new RectF();
        path.computeBounds(pathBounds, true);

        // Scale path to fit bitmap
        RectF destRect = new RectF(0, 0, sizePx, sizePx);
        Matrix scaleMatrix = new Matrix();
        // CENTER keeps the aspect ratio. Example: 100×50 bounds into 200 px scale by 2 to 200×100,
        // centred at y 50–150. An empty path has empty bounds and leaves the bitmap transparent.
        scaleMatrix.setRectToRect(pathBounds, destRect, Matrix.ScaleToFit.CENTER);
        // Transforms the caller's Path in place. Pass a copy if the original coordinates matter.
        path.transform(scaleMatrix);

        canvas.drawPath(path, paint);
        return bitmap;
    }
}
