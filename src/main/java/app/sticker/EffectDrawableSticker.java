/*
 * Draws a sticker from a drawable, with an optional outline shadow, a colour tint and a 3D camera
 * rotation, and keeps an off-screen result bitmap in step with those effects. Setting the drawable
 * through E0 captures its bitmap, samples its red range, sizes the result bitmap and applies the
 * colour filter; Q0 then builds the shadow from the same bitmap. Each call to i() combines a
 * camera matrix with a copy of S(), draws the shadow, then draws the drawable either directly or
 * inside a saved layer, and refreshes the result bitmap when dirty is set. O0, Q0, the colour
 * setters and the flips only set dirty, so re-rendering waits for the next draw or getResultBitmap
 * call.
 */
package app.sticker;

import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.xiaopo.flying.sticker.c_2;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

public class EffectDrawableSticker extends c_2 {

    /**
     * Drawn on every call to i(); its bounds are reset to bounds at the start of each draw, and
     * its colour filter is kept the same as colorPaint's.
     */
    public Drawable drawable;
    public boolean needsRedraw = true;
    public Paint colorPaint = new Paint();
    public Paint shadowPaint = new Paint();

    /**
     * Intrinsic-size rectangle at the origin, rebuilt by E0 and a1 from j0() and I(), and used as
     * the drawable's bounds at every draw.
     */
    public Rect bounds;

    /**
     * Outline that is d pixels wider and taller than the source; null when d is 0 or less or the
     * drawable is not a BitmapDrawable.
     */
    public Bitmap shadowBitmap;
    /**
     * Set only for a BitmapDrawable; both render methods return early while it is null.
     */
    public Bitmap sourceBitmap;
    /**
     * Off-screen copy sized like sourceBitmap, or like the intrinsic size without one, and drawn
     * through resultCanvas; it is reallocated only when that size changes.
     */
    public Bitmap resultBitmap;
    public Canvas resultCanvas;
    /**
     * Set by every effect change and cleared after a render, so the cached bitmap is redrawn at
     * most once per change.
     */
    public boolean dirty = true;
    public boolean layered = false;
    /**
     * Bounds used by the last layered render; if they change, the bitmap is re-rendered even when
     * dirty is clear.
     */
    public RectF lastBounds = new RectF();

    public int filterColor;

    public boolean filterEnabled;

    /**
     * Lowest and highest sampled red values of sourceBitmap, used by the tint matrix; they are 0
     * and 255 when there is no bitmap.
     */
    public int minRed;
    public int maxRed;
    /**
     * Tint colour; any value other than Color.TRANSPARENT overrides filterColor.
     */
    public int mixColor;

    /**
     * Reused by drawInLayer so that no new rectangle is allocated on each frame.
     */
    public final RectF tempBounds = new RectF();
    public final Paint alphaPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public EffectDrawableSticker(Drawable drawable) {
        // E0 must run first: it sets drawable, sourceBitmap, the red range and the result bitmap,
        // which j0(), I() and the later steps read.
        E0(drawable);
        W0(0f);
        X0(0f);
        Y0(0f);
        colorPaint = new Paint();
        bounds = new Rect(0, 0, j0(), I());
        M0(false);
        colorPaint.setAntiAlias(true);
        colorPaint.setFilterBitmap(true);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setFilterBitmap(true);
        needsRedraw = true;
    }

 /**
  * Draws the shadow with the sticker's matrix before the canvas is transformed, tinted with e
  * through SRC_ATOP so that only its opaque pixels take the colour.
  */
 private void drawShadow(Canvas canvas, Matrix matrix) {
        if (d > 0 && shadowBitmap != null) {
            shadowPaint.setColorFilter(new PorterDuffColorFilter(e, PorterDuff.Mode.SRC_ATOP));
            // Shifting by -d/2 centres the larger shadow on the sticker; with d = 20 it starts 10
            // pixels up and to the left. The matching +d/2 afterwards restores the matrix, which
            // i() then concatenates onto the canvas.
            matrix.preTranslate(-d / 2f, -d / 2f);
            canvas.drawBitmap(shadowBitmap, matrix, shadowPaint);
            matrix.preTranslate(d / 2f, d / 2f);

        }
    }
    /**
     * Draws the drawable into a saved layer bounded by the rectangle after u0, paints R() over it
     * inside that layer, then composites the layer; the cached bitmap is re-rendered only if dirty
     * is set or the bounds have moved since the last render.
     */
    private void drawInLayer(Canvas canvas) {
        tempBounds.set(bounds);
        u0(tempBounds);
        canvas.saveLayer(tempBounds, null);

        drawable.draw(canvas);

        // Because R() is drawn before restore, its blending acts on the layer's contents only, not
        // on the whole canvas.
        canvas.drawRect(tempBounds, R());
        canvas.restore();
        
        if (sourceBitmap != null) {
            if (dirty || !lastBounds.equals(tempBounds)) {
                renderMaskedBitmap();
                lastBounds.set(tempBounds);
                dirty = false;
            }
        }
    }
/**
 * Builds an outline by drawing the source many times around a circle of radius d/2 into a bitmap d
 * pixels wider and taller, and also stores the result in shadowBitmap.
 */
private Bitmap createShadowBitmap(@NonNull Bitmap hotBitmap) {
        Bitmap shadowOnlyBitmap;
        shadowOnlyBitmap = Bitmap.createBitmap(hotBitmap.getWidth() + d,
                hotBitmap.getHeight() + d,
                Bitmap.Config.ARGB_8888);
        
        Canvas shadowCanvas = new Canvas(shadowOnlyBitmap);

        shadowBitmap = shadowOnlyBitmap;

        // Offsets run from 0 to d on each axis, so every copy fits inside the bitmap: with d = 20
        // the copies land between 0 and 20 pixels in.
        float sr = d / 2f;
        float drawX = d / 2f;
        float drawY = d / 2f;
        // A larger d gets a smaller step and so more copies: d = 30 gives 72 copies, d = 10 gives
        // 36.
        int step = d > 20 ? 5 : 10;

        // stamp the bitmap around a circle to build the outline
        for (int cnt = 0; cnt < 360; cnt += step) {
            float x = (float) Math.sin(Math.toRadians(cnt)) * sr;
            float y = (float) Math.cos(Math.toRadians(cnt)) * sr;
            shadowCanvas.drawBitmap(hotBitmap, drawX + x, drawY + y, null);

        }

        return shadowOnlyBitmap;
    }
    @Override
    public void B0(Rect oldBounds) {}
    
    @Override
    @NonNull
    public Drawable C() {
        return drawable;
    }

    @Override
    public int I() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void O0(int alpha) {
        super.O0(alpha);
        ensureResultBitmap();
        markDirty();
    }

    @Override
    public void Q0(int sr) {
        this.d =  sr;
        // Only a BitmapDrawable supplies pixels to outline; any other drawable, or d of 0 or less,
        // leaves no shadow.
        if (d > 0 && drawable instanceof BitmapDrawable) {

            Bitmap hotBitmap = ((BitmapDrawable) drawable).getBitmap();
            // Scaling to the intrinsic size makes the shadow match the size the drawable is drawn
            // at, not the raw bitmap's pixel size.
            hotBitmap = Bitmap.createScaledBitmap(hotBitmap, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), false);
              shadowBitmap = createShadowBitmap(hotBitmap);
        } else {
             shadowBitmap = null;
        }

        // Checks the result bitmap and sets dirty, so the next draw re-renders with the new
        // shadow.
        ensureResultBitmap();
        markDirty();
    }

    @Override
    public void T0(int color) {
        A0(false);
        needsRedraw = true;
        // Setting Color.TRANSPARENT here makes updateColorFilter fall back to filterColor, or to
        // no filter.
        mixColor = color;
        updateColorFilter();
    }

    @Override
    public void a1(RectF newBounds) {
        // Only the width and height of newBounds are kept; bounds is rebuilt from the intrinsic
        // size, and i() resets the drawable to it on every draw.
        drawable.setBounds(0, 0, (int) newBounds.width(), (int) newBounds.height());
        bounds = new Rect(0, 0, j0(), I());
    }

    @Override
    public EffectDrawableSticker clone() throws CloneNotSupportedException {
        EffectDrawableSticker clone = (EffectDrawableSticker) super.clone();
        // super.clone is shallow, so the clone gets its own mutated drawable; mutate keeps filter
        // and alpha changes from reaching the original's shared state.
        clone.E0(drawable.getConstantState().newDrawable().mutate());
        clone.colorPaint = new Paint(colorPaint);
        clone.bounds = new Rect(bounds);
        clone.a1(k());
        // Setting this to null first forces ensureResultBitmap to allocate a new buffer. Otherwise
        // the same-size bitmap copied from the original would be kept and shared, and recycling
        // one sticker would affect the other.
        clone.resultBitmap = null;
        clone.ensureResultBitmap();
        return clone;
    }

    @Override
    public int e0() {
        return mixColor;
    }
    /**
     * Picks one filter for both the drawable and colorPaint: a tint matrix from mixColor when it
     * is not transparent, otherwise a MULTIPLY filter with filterColor when filterEnabled is set,
     * otherwise no filter.
     */
    private void updateColorFilter() {

        if (mixColor != Color.TRANSPARENT) {
            int r = Color.red(mixColor);
            int g = Color.green(mixColor);
            int b = Color.blue(mixColor);
            // avg holds the red spread maxRed - minRed; the green and blue rows below scale their
            // own channels but use this red spread too.
            float avg = maxRed - minRed;
            float[] stainCM;

            // For a nearly flat source, every pixel's RGB is replaced by the mix colour and only
            // its alpha is kept, which also avoids dividing by a spread close to zero.
            if (avg <= 2f) {
                stainCM = new float[]{
                        0, 0, 0, 0, r,     // Red channel
                        0, 0, 0, 0, g,     // Green channel
                        0, 0, 0, 0, b,     // Blue channel
                        0, 0, 0, 1, 0,     // Alpha
                };
            } else {
                // Tune this factor to control how aggressive the tint is
                float intensity = 0.55f;

                // Maps the sampled red range onto a band from the mix colour towards white. With
                // minRed 50, maxRed 250 and r = 100: opacityR = 155*0.55/200 = 0.42625 and offsetR
                // = 78.6875, so an input of 50 becomes 100 and an input of 250 becomes 185.25,
                // which is r + 0.55*(255 - r).
                float opacityR = (255 - r) * intensity / avg;
                float opacityG = (255 - g) * intensity / avg;
                float opacityB = (255 - b) * intensity / avg;

                float offsetR = r - (minRed / avg) * intensity * (255 - r);
                float offsetG = g - (minRed / avg) * intensity * (255 - g);
                float offsetB = b - (minRed / avg) * intensity * (255 - b);

                stainCM = new float[]{
                        opacityR, 0, 0, 0, offsetR,
                        0, opacityG, 0, 0, offsetG,
                        0, 0, opacityB, 0, offsetB,
                        0, 0, 0, 1, 0
                };
            }

            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(new ColorMatrix(stainCM));
            drawable.setColorFilter(filter);
            colorPaint.setColorFilter(filter);

        } else {
            if ( filterEnabled) {
                PorterDuffColorFilter stainFilter = new PorterDuffColorFilter(filterColor, PorterDuff.Mode.MULTIPLY);
                drawable.setColorFilter(stainFilter);
                colorPaint.setColorFilter(stainFilter);

            } else {
                drawable.clearColorFilter();
                colorPaint.setColorFilter(null);

            }
        }
        // Any filter change invalidates the cached bitmap, because it is drawn through colorPaint.
        markDirty();
    }

    private void markDirty() {
        dirty = true;
    }
/**
 * Re-renders only when dirty is set and o0() or n0() is true; otherwise it returns the bitmap as
 * last rendered, which is null after w0.
 */
public Bitmap getResultBitmap() {
    if (dirty && (o0() || n0())) {
        renderMaskedBitmap();
        dirty = false;
    }
    return resultBitmap;
}
public int getFilterColor() {
    return filterColor;
}
/**
 * Clears the cached bitmap, draws the shadow stretched to fill it, then draws the source inset by
 * d on each side inside a layer where R() is applied; the callers clear dirty.
 */
private void renderMaskedBitmap() {
    if (resultCanvas == null || sourceBitmap == null) return;
    resultCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    float inset = d;

    // The result bitmap takes sourceBitmap's size while the shadow is d pixels larger, so the
    // shadow is normally scaled down to fit.
    Rect scaledRect = new Rect(0, 0, resultBitmap.getWidth(), resultBitmap.getHeight());

    if (d > 0 && shadowBitmap != null) {
        // The copy carries whatever colour filter drawShadow last set on shadowPaint.
        Paint paint = new Paint(shadowPaint);

        if (shadowBitmap.getWidth() == resultBitmap.getWidth() && shadowBitmap.getHeight() == resultBitmap.getHeight()) {
            resultCanvas.drawBitmap(shadowBitmap, 0, 0, paint);
        } else {
            Rect shadowBitmapRect = new Rect(0, 0, shadowBitmap.getWidth(), shadowBitmap.getHeight());
            resultCanvas.drawBitmap(shadowBitmap, shadowBitmapRect, scaledRect, paint);
        }
    }

    // For a 200x100 result with d = 10, the content covers 10,10 to 190,90.
    RectF contentBounds = new RectF(
            inset,
            inset,
            resultBitmap.getWidth() - inset,
            resultBitmap.getHeight() - inset
    );
    // draw bitmap with alpha/filter
    if (o0() || n0()) {
        resultCanvas.saveLayer(contentBounds, null);
        resultCanvas.drawBitmap(sourceBitmap, scaledRect, contentBounds, colorPaint);

        u0(contentBounds);
        resultCanvas.drawRect(contentBounds, R());
        resultCanvas.restore();
    } else {
        resultCanvas.drawBitmap(sourceBitmap, inset, inset, colorPaint);
    }

}

    /**
     * Chooses the layered path when o0() or n0() is true and the direct path otherwise, under one
     * matrix built from the camera rotation and S().
     */
    @Override
    public void i(@NonNull Canvas canvas) {
        drawable.setBounds(bounds);

        boolean heavyEffect = o0() || n0();
        layered = heavyEffect;

        Matrix newMatrix = new Matrix();
        applyRotation3D( newMatrix);
        canvas.save();

        // Copying S() through its values keeps preConcat from changing the matrix that S()
        // returned.
        Matrix cloneMatrix = new Matrix();
        float[] values = new float[9];
        S().getValues(values);
        cloneMatrix.setValues(values);
        cloneMatrix.preConcat(newMatrix);

        int alpha = drawable.getAlpha();
        alphaPaint.setAlpha(alpha);

        // The shadow is drawn before canvas.concat because drawShadow passes the matrix to
        // drawBitmap itself; concatenating first would apply it twice.
        drawShadow(canvas, cloneMatrix);
        
        canvas.concat(cloneMatrix);

        if (layered) {
        drawInLayer(canvas);
        } else {
            drawable.draw(canvas);
             if (sourceBitmap != null) {
                    // Unlike the layered path, a change of bounds alone does not trigger a
                    // re-render here.
                    if (dirty ) {
                        renderPlainBitmap();
                    }
                }
        }

        canvas.restore();
    }

    @Override
    public int j() {
        return drawable.getAlpha();
    }

    @Override
    public int j0() {
        return drawable.getIntrinsicWidth();
    }

    public boolean isNeedsRedraw() {
        return needsRedraw;
    }

    public boolean isFilterEnabled() {
        return filterEnabled;
    }

    @Override
    public void l(@NonNull RectF out) {
        // Extends the intrinsic rectangle by d/2 on each side, the area the shadow covers when
        // drawShadow offsets it by -d/2.
        out.set(
                -d / 2f,
                -d / 2f,
                j0() + d / 2f,
                I() + d / 2f
        );
    }

    /**
     * Sizes the cache from sourceBitmap, or from the intrinsic size for other drawables,
     * reallocates it and recycles the old one only when the size changes, and always sets dirty.
     * createBitmap throws on a size of zero or less, such as the -1 a drawable reports when it has
     * no intrinsic size.
     */
    public void ensureResultBitmap() {
        int w, h;
        if (sourceBitmap != null) {
            w = sourceBitmap.getWidth();
            h = sourceBitmap.getHeight();
        } else {
            w = drawable.getIntrinsicWidth();
            h = drawable.getIntrinsicHeight();
        }

        if (resultBitmap == null || resultBitmap.getWidth() != w || resultBitmap.getHeight() != h) {
            if (resultBitmap != null && !resultBitmap.isRecycled()) {
                resultBitmap.recycle();
            }
            resultBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            resultCanvas = new Canvas(resultBitmap);
        }
        markDirty();
    }

    @Override
    @NonNull
    public EffectDrawableSticker x0(@IntRange(from = 0, to = 255) int alpha) {
        // Alpha is stored on the drawable, and j() reads it back; unlike O0, this does not set
        // dirty.
        drawable.setAlpha(alpha);
        return this;
    }

    public void setFilterColor(int color) {
        // Setting the same colour again does nothing; filterColor is only used when filterEnabled
        // is set and mixColor is transparent.
        if (this.filterColor != color) {
            A0(false);
            this.filterColor = color;
            updateColorFilter();
        }
    }

    public final void computeRedRange(Bitmap bitmap) {
        if (bitmap == null) {
            minRed = 0;
            maxRed = 255;
            return;
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int totalPixels = w * h;

        // Starting the bounds inverted lets the first sample set both of them.
        minRed = 255;
        maxRed = 0;

        // large bitmaps are sampled at about 1000 pixels
        int sampleSize = totalPixels > 10000 ? Math.max(1, totalPixels / 1000) : 1;

        // The whole pixel array is read even when only some pixels are sampled.
        int[] pixels = new int[totalPixels];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        // A 200x200 bitmap has 40000 pixels, which gives a step of 40 and 1000 samples; at
        // 100x100, exactly 10000, every pixel is read.
        for (int i = 0; i < totalPixels; i += sampleSize) {
            int pixel = pixels[i];
            int red = Color.red(pixel);
            if (red < minRed) minRed = red;
            if (red > maxRed) maxRed = red;
        }
    }

    @Override
    public EffectDrawableSticker E0(@NonNull Drawable drawable) {
        // This assignment must come first, because every later step reads this.drawable.
        this.drawable = drawable;

        if (drawable instanceof BitmapDrawable) {
            sourceBitmap = ((BitmapDrawable) drawable).getBitmap();
            computeRedRange(sourceBitmap);
        } else {
            minRed = 0;
            maxRed = 255;
        }

        // Runs after sourceBitmap is updated so the cache takes the new bitmap's size;
        // updateColorFilter likewise needs the new red range.
        ensureResultBitmap();
        bounds = new Rect(0, 0, j0(), I());
        updateColorFilter();
        markDirty();
        return this;
    }

  /**
   * Works like renderMaskedBitmap but with no layer and no R(): the shadow is tinted with e on a
   * copied paint, leaving shadowPaint unchanged, and the source is stretched over the inset
   * content rectangle. It clears dirty itself.
   */
  private void renderPlainBitmap() {
        if (resultCanvas == null || sourceBitmap == null) return;

        resultCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        float inset = d;

        if (d > 0 && shadowBitmap != null) {
            Paint shadowPaint = new Paint(this.shadowPaint);
            shadowPaint.setColorFilter(new PorterDuffColorFilter(e, PorterDuff.Mode.SRC_ATOP));
            if (shadowBitmap.getWidth() == resultBitmap.getWidth() && shadowBitmap.getHeight() == resultBitmap.getHeight()) {
                resultCanvas.drawBitmap(shadowBitmap, 0, 0, shadowPaint);
            }
            else {
                Rect shadowBitmapRect = new Rect(0, 0, shadowBitmap.getWidth(), shadowBitmap.getHeight());
                Rect scaledRect = new Rect(0, 0, resultBitmap.getWidth(), resultBitmap.getHeight());
                resultCanvas.drawBitmap(shadowBitmap, shadowBitmapRect,scaledRect, shadowPaint);
            }
        }

        Rect bitmapRect = new Rect(0, 0, resultBitmap.getWidth(), resultBitmap.getHeight());
        RectF contentRect = new RectF(
                inset,
                inset,
                resultBitmap.getWidth() - inset,
                resultBitmap.getHeight() - inset
        );

        resultCanvas.drawBitmap(sourceBitmap, bitmapRect, contentRect, colorPaint);

        dirty = false;
    }

    public void setNeedsRedraw(boolean needsRedraw) {
        this.needsRedraw = needsRedraw;
        // Besides storing the flag, this reapplies the current filter and invalidates the cache.
        updateColorFilter();
        markDirty();
    }

    public void setFilterEnabled(boolean filterEnabled) {
        this.filterEnabled = filterEnabled;
        // updateColorFilter also sets dirty.
        updateColorFilter();
    }
    /**
     * Fills matrix with a camera rotation about X, then Y, then Z, using a_5, c and b in that
     * order, and pivots it around the intrinsic centre.
     */
    public final void applyRotation3D(Matrix matrix) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        int centerX = w / 2;
        int centerY = h / 2;

        Camera nCamera = new Camera();
        nCamera.save();
        nCamera.translate(0f, 0f, 0f);

        nCamera.setLocation(0, 0, 50f);
        nCamera.rotateX(a_5);
        nCamera.rotateY(c);
        nCamera.rotateZ(b);
        nCamera.getMatrix(matrix);
        nCamera.restore();

        // Moving the centre to the origin first and back afterwards turns the rotation about the
        // centre rather than the top-left corner; for a 200x100 drawable that centre is (100, 50).
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    @Override
    public void w0() {
        super.w0();
        if (drawable != null) {
            drawable = null;
        }
        if (resultBitmap != null && !resultBitmap.isRecycled()) {
            resultBitmap.recycle();
            resultBitmap = null;
        }
        shadowBitmap = null;
    }

    @Override
    public void y0(boolean flipHorizontally) {
        super.y0(flipHorizontally);
        // Only a flip to true sets dirty.
        if (flipHorizontally) markDirty();
    }

    @Override
    public void z0(boolean flipVertically) {
        super.z0(flipVertically);
        if (flipVertically) markDirty();
    }
}
