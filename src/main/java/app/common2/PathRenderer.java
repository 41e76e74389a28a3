/*
 * Draws a path as an anti-aliased filled shape on a new square ARGB bitmap of the given color,
 * scaled to fit and centered.
 */
package app.common2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class PathRenderer {
    public static Bitmap renderPath(Path shapePath, int size, int color) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setAntiAlias(true);

        RectF boundsRect = new RectF();
        shapePath.computeBounds(boundsRect, true);

        RectF viewRect = new RectF(0, 0, size, size);
        Matrix matrix = new Matrix();
        // CENTER keeps the aspect ratio, e.g. bounds of 200×100 drawn into 100×100 scale by 0.5 to
        // 100×50, placed 25 px from the top.
        matrix.setRectToRect(boundsRect, viewRect, Matrix.ScaleToFit.CENTER);
        // Transforms the caller's Path in place, so that object keeps the new scale and offset
        // after this returns.
        shapePath.transform(matrix);
        canvas.drawPath(shapePath, paint);

        return bitmap;
    }
}
