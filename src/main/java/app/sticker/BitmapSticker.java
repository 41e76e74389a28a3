/*
 * Renders a bitmap as a transformable sticker: each draw through i combines the matrix from S()
 * with a camera rotation about the bitmap center, draws an optional halo shadow, then draws the
 * bitmap either directly or inside a canvas layer. A color filter on bitmapPaint either remaps
 * each channel toward a chosen color, using two luminance tones measured from the bitmap, or
 * multiplies by a tint color. Shadow bitmaps are built on one shared background thread and handed
 * back on the main thread. An offscreen cacheBitmap holds a rendered copy, and the dirty flag,
 * which the appearance setters raise, decides when it is redrawn.
 */
package app.sticker;

import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.xiaopo.flying.sticker.c_2;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapSticker extends c_2 {

    /**
     * Upper bound on either side, used only by scaleDownBitmap.
     */
    public static final int MAX_SIZE = 2048;
    /**
     * Shared by all instances; having one thread means shadow jobs run one at a time in the order
     * Q0 submits them.
     */
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Carries finished shadow bitmaps back to the main looper, so setShadowBitmap never runs on
     * the executor thread.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public Paint shadowPaint = new Paint();
    /**
     * Built by createShadowBitmap, so it is larger than the bitmap by d in each dimension.
     */
    public Bitmap shadowBitmap;

    public Bitmap bitmap;
    /**
     * Allocated by prepareBuffer at exactly the bitmap's size; cacheCanvas is the canvas that
     * draws into it.
     */
    public Bitmap cacheBitmap;
    public Canvas cacheCanvas;

    public Paint bitmapPaint;

    /**
     * Only stored by x0; it reaches bitmapPaint at draw time in i.
     */
    public int alpha;

    public boolean colorize;
    /**
     * Zero switches the colorize branch of updateColorFilter off, so colorize alone changes
     * nothing until T0 sets a nonzero color.
     */
    public int color;
    /**
     * Luminance values from 0 to 255 set by computeDominantTones; primaryTone is the brighter one
     * unless both were set to the same midpoint.
     */
    public int primaryTone;
    public int secondaryTone;

    public boolean tinted;
    public int tintColor;

    /**
     * True when cacheBitmap no longer matches the current look; cleared only after renderTinted,
     * drawLayered or getDisplayBitmap redraws the cache.
     */
    public boolean dirty = true;
    /**
     * Recomputed at the start of every i call from o0() and n0().
     */
    public boolean useLayer = false;
    /**
     * Bounds of the last cache render in drawLayered; a change forces a new render even when dirty
     * is false.
     */
    public RectF layerBounds = new RectF();

    // region reuse objects
    public final RectF boundsRect = new RectF();
    public final Matrix rotationMatrix = new Matrix();
    public final Matrix drawMatrix = new Matrix();
    /**
     * Scratch array reused on each draw, so copying the S() matrix does not allocate.
     */
    public final float[] matrixValues = new float[9];
    // endregion reuse objects

    public final Camera camera = new Camera();

    /**
     * Kept within 0 to 1 by setIntensity; scales how far the colorize matrix stretches the
     * channels.
     */
    public float intensity = 1;

    /**
     * Color starts at 0, so the new sticker has no colorize filter even though colorize is true;
     * the tones are measured before the buffer is sized.
     */
    public BitmapSticker(Bitmap bitmap) {
        this.bitmap = bitmap;
        W0(0f);
        X0(0f);
        Y0(0f);
        M0(false);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setFilterBitmap(true);
        this.alpha = 255;
        this.colorize = true;
        this.tinted = false;
        computeDominantTones();
        prepareBuffer();
    }

    /**
     * Keeps the aspect ratio by using the smaller of the two ratios: 4096x1024 gives min(0.5, 2.0)
     * = 0.5 and a 2048x512 copy. A bitmap within bounds is returned as the same object, not a
     * copy.
     */
    public static Bitmap scaleDownBitmap(Bitmap src) {
        if (src == null || src.isRecycled()) return null;
        int w = src.getWidth();
        int h = src.getHeight();

        if (w <= MAX_SIZE && h <= MAX_SIZE) return src;

        float scale = Math.min((float) MAX_SIZE / w, (float) MAX_SIZE / h);

        return Bitmap.createScaledBitmap(src, Math.round(w * scale), Math.round(h * scale), true);

    }

    /**
     * Values outside 0 to 1 are replaced with 1 rather than clamped, so 1.5 and -0.2 both become
     * 1.
     */
    public void setIntensity(float intensity) {
        if (intensity <0 || intensity >1) {
            intensity = 1;
        }
        this.intensity = intensity;
        updateColorFilter();
        markDirty();
    }

    @Override
    public void B0(Rect bounds) {

    }

    /**
     * Resets color to 0, so turning colorize on removes any colorize filter until a color is set
     * again through T0.
     */
    public void setColorize(boolean colorize) {
        this.colorize = colorize;
        this.color = 0;
        updateColorFilter();
        markDirty();
    }

    @NonNull
    @Override
    public Drawable C() {
        return null;
    }

    @Override
    public BitmapSticker E0(@NonNull Drawable drawable) {
        return this;
    }

    /**
     * Does not mark dirty itself; updateColorFilter does that.
     */
    public void setTinted(boolean tinted) {
        this.tinted = tinted;
        updateColorFilter();
    }

    /**
     * Builds rotationMatrix from the three angle fields passed to rotateX, rotateY and rotateZ,
     * with the camera placed at depth 50.
     */
    public final void applyRotationMatrix() {
        int w = j0();
        int h = I();
        int cx = w / 2;
        int cy = h / 2;

        camera.save();
        camera.translate(0, 0, 0);
        camera.setLocation(0, 0, 50);
        camera.rotateX(a_5);
        camera.rotateY(c);
        camera.rotateZ(b);
        camera.getMatrix(rotationMatrix);
        camera.restore();

        // Moves the pivot to the bitmap center: points shift by (-cx, -cy), rotate, then shift
        // back; for a 300x200 bitmap the pivot is (150, 100).
        rotationMatrix.preTranslate(-cx, -cy);
        rotationMatrix.postTranslate(cx, cy);
    }

    /**
     * A colorize filter, which needs a bitmap and a nonzero color, takes precedence over a tint;
     * if neither applies, the filter is cleared.
     */
    public final void updateColorFilter() {
        if (colorize && bitmap != null && this.color != 0) {
            int c = color;
            int r = Color.red(c);
            int g = Color.green(c);
            int b = Color.blue(c);

            int primary = primaryTone;
            int secondary = secondaryTone;
            ColorMatrix colorMatrix;
            // With both tones equal the slope would divide by zero, so every pixel's RGB becomes
            // the target color and its alpha is kept.
            if (secondary - primary == 0) {

                float[] array = {0, 0, 0, 0, (float) r, 0, 0, 0, 0, (float) g, 0, 0, 0, 0,
                                 (float) b, 0, 0, 0, 1, 0};
                colorMatrix = new ColorMatrix(array);
            } else {
                // Each channel maps linearly: out = target + k * (in - primary), with k =
                // intensity * (255 - target) / (secondary - primary). For red 100, primary 200,
                // secondary 50 and intensity 1, input 200 gives 100 and input 50 gives 255.
                float intensity = this.intensity;
                float m0 = intensity * (255 - r) / (secondary - primary);
                float m4 = r - ((float) primary / (secondary - primary)) * intensity * (255 - r);
                float m6 = intensity * (255 - g) / (secondary - primary);
                float m9 = g - ((float) primary / (secondary - primary)) * intensity * (255 - g);
                float m12 = intensity * (255 - b) / (secondary - primary);
                float m14 = b - ((float) primary / (secondary - primary)) * intensity * (255 - b);
                float[] array = {m0, 0, 0, 0, m4, 0, m6, 0, 0, m9, 0, 0, m12, 0, m14, 0, 0, 0, 1, 0};
                colorMatrix = new ColorMatrix(array);
            }
            bitmapPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        } else if (tinted) {
            // MULTIPLY darkens each pixel by tintColor; a white tint leaves the bitmap unchanged.
            bitmapPaint.setColorFilter(
                    new PorterDuffColorFilter(tintColor, PorterDuff.Mode.MULTIPLY));
        } else {
            bitmapPaint.setColorFilter(null);
        }
        markDirty();
    }

    /**
     * Redraws cacheBitmap with the shadow stretched to the full cache and the bitmap drawn in a
     * layer. It leaves dirty set; drawLayered and getDisplayBitmap clear it after calling.
     */
    public final void renderBuffer() {
        if (cacheCanvas == null || bitmap == null) return;

        cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        float pad = d / 2;
        Rect dst = new Rect(0, 0, cacheBitmap.getWidth(), cacheBitmap.getHeight());
        // A shadow of a different size is scaled into the whole cache instead of being drawn at
        // its own size.
        if (d > 0 && shadowBitmap != null) {
            Paint p = new Paint(shadowPaint);
            if (shadowBitmap.getWidth() == cacheBitmap.getWidth() &&
                             shadowBitmap.getHeight() == cacheBitmap.getHeight()) {
                cacheCanvas.drawBitmap(shadowBitmap, 0, 0, p);
            } else {
                Rect src = new Rect(0, 0, shadowBitmap.getWidth(), shadowBitmap.getHeight());
                cacheCanvas.drawBitmap(shadowBitmap, src, dst, p);
            }
        }

        RectF bounds =
                new RectF(pad, pad, cacheBitmap.getWidth() - pad, cacheBitmap.getHeight() - pad);
        // The layer is inset by half of d on every side, so with d = 20 on a 100x100 cache it
        // spans 10 to 90.
        cacheCanvas.saveLayer(bounds, null);
        u0(bounds);

        cacheCanvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        cacheCanvas.drawRect(0, 0, cacheBitmap.getWidth(), cacheBitmap.getHeight(), R());

        cacheCanvas.restore();
    }

    /**
     * Redraws cacheBitmap for the non-layered path in i: the shadow, recolored with e, then the
     * bitmap scaled into a rectangle inset by half of d.
     */
    public final void renderTinted() {
        if (cacheCanvas == null || bitmap == null) return;

        cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        float pad = d / 2;
        // draw shadow
        if (d > 0 && shadowBitmap != null) {
            Paint p = new Paint(shadowPaint);
            p.setColorFilter(new PorterDuffColorFilter(e, PorterDuff.Mode.SRC_ATOP));

            if (shadowBitmap.getWidth() == cacheBitmap.getWidth() &&
                             shadowBitmap.getHeight() == cacheBitmap.getHeight()) {
                cacheCanvas.drawBitmap(shadowBitmap, 0, 0, p);
            } else {
                Rect src = new Rect(0, 0, shadowBitmap.getWidth(), shadowBitmap.getHeight());
                Rect dst = new Rect(0, 0, cacheBitmap.getWidth(), cacheBitmap.getHeight());
                cacheCanvas.drawBitmap(shadowBitmap, src, dst, p);
            }
        }
        // draw bitmap

        Rect src = new Rect(0, 0, cacheBitmap.getWidth(), cacheBitmap.getHeight());
        // The bitmap is scaled into the inset rectangle, so with d > 0 the cached copy is slightly
        // smaller than the source.
        RectF dst =
                new RectF(pad, pad, cacheBitmap.getWidth() - pad, cacheBitmap.getHeight() - pad);

        cacheCanvas.drawBitmap(bitmap, src, dst, bitmapPaint);

        // Unlike renderBuffer, this method clears the flag itself.
        dirty = false;
    }

    @Override
    public int I() {
        if (bitmap == null || bitmap.isRecycled()) return 0;
        return bitmap.getHeight();
    }

    @Override
    public void O0(int shadowColor) {
        super.O0(shadowColor);
        prepareBuffer();
        markDirty();
    }

    @Override
    public void Q0(int shadowRadius) {
        this.d = shadowRadius;
        if (shadowRadius <= 0) {
            if (shadowBitmap != null && !shadowBitmap.isRecycled()) {
                shadowBitmap.recycle();
            }
            shadowBitmap = null;
            prepareBuffer();
            markDirty();
        } else {
            EXECUTOR.execute(this::generateShadowAsync);
        }
    }

    @Override
    public void T0(int color) {
        A0(false);
        this.color = color;
        setIntensity(1);
        updateColorFilter();
    }

    @Override
    public void a1(RectF boundingBox) {
    }

    @Override
    public int e0() {
        return this.color;
    }

    @Override
    public BitmapSticker clone() throws CloneNotSupportedException {
        BitmapSticker sticker = (BitmapSticker) super.clone();
        if (bitmap != null && !bitmap.isRecycled()) {
            try {
                sticker.bitmap = bitmap.copy(bitmap.getConfig(), true);
            } catch (NullPointerException e) {
                // If copy throws NullPointerException, a bitmap built from the source with
                // Bitmap.createBitmap is used instead.
                sticker.bitmap = Bitmap.createBitmap(bitmap);
            }
        } else {
            sticker.bitmap = null;
        }

        sticker.bitmapPaint = new Paint(bitmapPaint);
        sticker.shadowPaint = new Paint(shadowPaint);
        sticker.shadowBitmap = (shadowBitmap != null && !shadowBitmap.isRecycled())
                ? shadowBitmap.copy(shadowBitmap.getConfig(), true) : null;

        sticker.computeDominantTones();

        // Without this, prepareBuffer would keep, or recycle, the cache inherited from the
        // original; clearing the reference forces a new one.
        sticker.cacheBitmap = null;
        sticker.prepareBuffer();
        return sticker;
    }

    /**
     * Weighted RGB sum with weights adding to 1, truncated to an int; used as an index into the
     * 256-entry histogram.
     */
    public final int luminance(int color) {
        return (int) (0.299 * Color.red(color) + 0.587 * Color.green(color) +
                      0.114 * Color.blue(color));
    }

    /**
     * Builds a luminance histogram and picks its two most frequent bins as the tones. A null
     * bitmap gives the full range, primary 0 and secondary 255.
     */
    public final void computeDominantTones() {
        if (bitmap == null) {
            primaryTone = 0;
            secondaryTone = 255;
            return;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int total = width * height;

        int[] histogram = new int[256];

        // Up to 10,000 pixels are all read in one getPixels call.
        if (total <= 10_000) {
            // Small image - use direct pixels
            int[] pixels = new int[total];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

            for (int color : pixels) {
                int luminance = luminance(color);
                histogram[luminance]++;
            }

            // Compute dominant and secondary tone
            int maxCount = -1, secondCount = -1;
            int dominant = -1, secondary = -1;
            int min = 255, max = 0;

            for (int i = 0; i < 256; i++) {
                int count = histogram[i];
                if (count > 0 && i < min) min = i;
                if (count > 0 && i > max) max = i;

                // When a bin beats the leader, the old leader moves to second place; a tie with
                // the leader goes to second only if it beats the current second.
                if (count > maxCount) {
                    secondCount = maxCount;
                    secondary = dominant;
                    maxCount = count;
                    dominant = i;
                } else if (count > secondCount) {
                    secondCount = count;
                    secondary = i;
                }
            }

            // Primary tone is the brighter of the two
            if (dominant < secondary) {
                primaryTone = secondary;
                secondaryTone = dominant;
            } else {
                primaryTone = dominant;
                secondaryTone = secondary;
            }

            // If one tone dominates, use the middle of the luminance range
            if (Math.abs(maxCount - secondCount) > (total * 0.9)) {
                // Used when the top bin outweighs the runner-up by more than 90% of the pixels:
                // with 10,000 pixels, 9,500 at 240 and 100 at 20, the gap is 9,400, so both tones
                // become (20 + 240) / 2 = 130.
                int avg = (min + max) / 2;
                primaryTone = secondaryTone = avg;
            }

        } else {
            // Large image, sample some pixels
            int sampleStep = total / 10_000;
            // Reads exactly 10,000 pixels at a fixed stride through row-major order: a 200x100
            // image has a stride of 2, reading indices 0, 2, ... 19998.
            for (int i = 0; i < 10_000; i++) {
                int index = i * sampleStep;
                int x = index % width;
                int y = index / width;
                int color = bitmap.getPixel(x, y);
                int luminance = luminance(color);
                histogram[luminance]++;
            }

            // Compute dominant and secondary tone
            int maxCount = -1, secondCount = -1;
            int dominant = -1, secondary = -1;
            int min = 255, max = 0;

            for (int i = 0; i < 256; i++) {
                int count = histogram[i];
                if (count > 0 && i < min) min = i;
                if (count > 0 && i > max) max = i;

                if (count > maxCount) {
                    secondCount = maxCount;
                    secondary = dominant;
                    maxCount = count;
                    dominant = i;
                } else if (count > secondCount) {
                    secondCount = count;
                    secondary = i;
                }
            }

            // Primary tone is the brighter of the two
            if (dominant < secondary) {
                primaryTone = secondary;
                secondaryTone = dominant;
            } else {
                primaryTone = dominant;
                secondaryTone = secondary;
            }

            // If one tone dominates, use the middle of the luminance range
            if (Math.abs(maxCount - secondCount) > (10_000 * 0.9)) {
                int avg = (min + max) / 2;
                primaryTone = secondaryTone = avg;
            }
        }
    }

    @Override
    public void i(@NonNull Canvas canvas) {
        if (bitmap == null) return;
        useLayer = o0() || n0();
        applyRotationMatrix();
        canvas.save();

        S().getValues(matrixValues);
        drawMatrix.setValues(matrixValues);
        // preConcat applies the rotation in bitmap space first, so the sticker turns about its own
        // center before the S() transform places it.
        drawMatrix.preConcat(rotationMatrix);

        bitmapPaint.setAlpha(alpha);

        drawShadow(canvas, drawMatrix);

        canvas.concat(drawMatrix);

        if (useLayer) {
            drawLayered(canvas);
        } else {
            // Clears any filter left on the paint when both modes are off, so an earlier filter
            // does not stay on the paint.
            if (!isColorize() && !isTinted()) {
                bitmapPaint.setColorFilter(null);
            }
            canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
            // The cache is redrawn after the visible draw and only when dirty, so a clean draw
            // does no offscreen work.
            if (dirty) renderTinted();
        }

        canvas.restore();
    }

    /**
     * The shadow is larger by d, so shifting by half of d centers it: with d = 20 it starts at
     * (-10, -10) in bitmap space.
     */
    public final void drawShadow(Canvas canvas, Matrix matrix) {
        if (d > 0 && shadowBitmap != null) {
            shadowPaint.setColorFilter(new PorterDuffColorFilter(X(), PorterDuff.Mode.SRC_ATOP));
            matrix.preTranslate(-d / 2f, -d / 2f);
            canvas.drawBitmap(shadowBitmap, matrix, shadowPaint);
            // Undoes the shift, because i concatenates this same matrix for the bitmap right
            // afterwards.
            matrix.preTranslate(d / 2f, d / 2f);
        }
    }

    @Override
    public int j() {
        return this.alpha;
    }

    @Override
    public int j0() {
        if (bitmap == null || bitmap.isRecycled()) return 0;
        return bitmap.getWidth();
    }

    @Override
    public void l(@NonNull RectF outRect) {
        outRect.set(-d / 2f, -d / 2f, j0() + (d / 2f), I() + (d / 2f));
    }

    public int getTintColor() {
        return tintColor;
    }

    // use with canvas.concat()
    public final void drawLayered(Canvas canvas) {
        // Returns the shared boundsRect, so its values are copied into layerBounds before a later
        // call overwrites them.
        RectF bounds = computeBounds();
        u0(bounds);

        canvas.saveLayer(bounds, null);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        canvas.drawRect(bounds, R());
        canvas.restore();

        // The cache is rendered again only when something changed or the layer bounds moved.
        if (dirty || !layerBounds.equals(bounds)) {
            renderBuffer();
            layerBounds.set(bounds);
            dirty = false;
        }

    }

    // Re-renders the cache when needed and returns it, falling back to the source bitmap
    public Bitmap getDisplayBitmap() {
        if (dirty && (o0() || n0())) {
            renderBuffer();
            dirty = false;
        }
        return cacheBitmap != null ? cacheBitmap : bitmap;
    }

    @NonNull
    public final RectF computeBounds() {
        boundsRect.set(0, 0, j0(), I());
        return boundsRect;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public ColorFilter getPaintColorFilter() {
        return bitmapPaint.getColorFilter();
    }

    /**
     * Stamps the bitmap around a circle to make a halo. Work is capped at 1024 px: 1500x500 with d
     * = 40 scales by 1024/1540, giving a 997x332 stamp and 27 px padding, then the result is
     * stretched to 1540x540.
     */
    public final Bitmap createShadowBitmap(@NonNull Bitmap src) {
        int w = src.getWidth();
        int h = src.getHeight();
        int extra = d;

        // Limit the effective drawing area (simulate scaled-down if too large)
        float scale = 1f;
        int maxAllowed = 1024;
        if ((w + extra) > maxAllowed || (h + extra) > maxAllowed) {
            float scaleW = (float) maxAllowed / (w + extra);
            float scaleH = (float) maxAllowed / (h + extra);
            scale = Math.min(scaleW, scaleH);
        }

        int drawW = Math.round(w * scale);
        int drawH = Math.round(h * scale);

        // Scale bitmap if needed
        src = Bitmap.createScaledBitmap(src, drawW, drawH, true);

        // Shadow padding, scaled
        int shadowPadding = Math.round(d * scale);
        Bitmap shadow =
                Bitmap.createBitmap(drawW + shadowPadding, drawH + shadowPadding, Bitmap.Config.ARGB_8888);

        Canvas shadowCanvas = new Canvas(shadow);

        float diameter = shadowPadding;
        float offset = diameter / 2f;

        // Draws 72 stamps, one every 5 degrees, on a circle whose radius is half the padding;
        // adding the offset keeps every stamp inside the canvas.
        for (int angle = 0; angle < 360; angle += 5) {
            float dx = (float) Math.sin(Math.toRadians(angle)) * offset;
            float dy = (float) Math.cos(Math.toRadians(angle)) * offset;
            shadowCanvas.drawBitmap(src, dx + offset, dy + offset, null);
        }

        // Scale back up to match original visual size
        return Bitmap.createScaledBitmap(shadow, w + extra, h + extra, true);
    }

    public boolean isColorize() {
        return colorize;
    }

    public boolean isTinted() {
        return tinted;
    }

    /**
     * Recycles the previous shadow before replacing it, then re-sizes the cache and marks it
     * dirty; must run on the main thread, as MAIN_HANDLER does.
     */
    public final void setShadowBitmap(Bitmap bmp) {
        if (shadowBitmap != null && !shadowBitmap.isRecycled()) shadowBitmap.recycle();
        shadowBitmap = bmp;
        prepareBuffer();
        markDirty();
    }

    /**
     * Reads the bitmap field once into a local, so the null and recycled check and the build use
     * the same object even if the field changes.
     */
    public final void generateShadowAsync() {
        Bitmap src = bitmap;
        if (src == null || src.isRecycled()) return;
        Bitmap bmp = createShadowBitmap(src);
        MAIN_HANDLER.post(() -> setShadowBitmap(bmp));
    }

    public final void markDirty() {
        dirty = true;
    }

    /**
     * Allocates a new cache only when the size differs, recycling the old one first, but always
     * marks dirty.
     */
    public void prepareBuffer() {
        if (bitmap == null) return;

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        if (cacheBitmap == null || cacheBitmap.getWidth() != w || cacheBitmap.getHeight() != h) {
            if (cacheBitmap != null && !cacheBitmap.isRecycled()) cacheBitmap.recycle();

            cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            cacheCanvas = new Canvas(cacheBitmap);
        }

        markDirty();
    }

    @Override
    public void w0() {
        super.w0();
        if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
            cacheBitmap.recycle();
            cacheBitmap = null;
        }
        if (shadowBitmap != null && !shadowBitmap.isRecycled()) {
            shadowBitmap.recycle();
            shadowBitmap = null;
        }
        bitmap = null;
        cacheCanvas = null;
    }

    @NonNull
    @Override
    public BitmapSticker x0(@IntRange(from = 0, to = 255) int alpha) {
        this.alpha = alpha;
        return this;
    }

    /**
     * Tones are measured before updateColorFilter reads them, and the cache is re-sized to the new
     * bitmap before it is redrawn.
     */
    public BitmapSticker setBitmap(Bitmap newBitmap) {
        this.bitmap = newBitmap;
        computeDominantTones();
        prepareBuffer();
        updateColorFilter();
        return this;
    }

    @Override
    public void y0(boolean showShadow) {
        super.y0(showShadow);
        markDirty();
    }

    public void setTintColor(int tintColor) {
        A0(false);
        this.tintColor = tintColor;
        updateColorFilter();
    }

    @Override
    public void z0(boolean showBorder) {
        super.z0(showBorder);
        markDirty();
    }
}
