// Stand-in for the sticker-view fork's base Sticker (the library is not served here; the editor calls it
// by these minified names): placement matrix, size and bounds, id, lock, 3-D rotation, solid colour,
// outline, and a fill (solid, linear/radial gradient or texture) applied through its mask paint.
package com.xiaopo.flying.sticker;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import java.util.UUID;

import app.sticker.StickerRotation;

public abstract class c_2 implements Cloneable {

    /** 3-D rotation in degrees about the X (a_5), Z (b) and Y (c) axes. */
    protected float a_5;
    protected float b;
    protected float c;
    /** Outline width in pixels (d) and outline colour (e). */
    protected int d;
    protected int e;

    private Matrix matrix = new Matrix();
    private UUID id = UUID.randomUUID();
    private boolean locked;
    private boolean applyColorTexture;
    private boolean applyGradient;
    private boolean applyMask;
    private int startColor;
    private int endColor;
    private e_2.b_2 direction = e_2.b_2.RIGHT;
    private int gradientStyle;
    private float radiusPercent;
    private String texturePath;
    private Bitmap texture;
    private float textureScale = 1f;
    private Paint maskPaint = newMaskPaint();

    private static Paint newMaskPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        return paint;
    }

    /** Draws the sticker. */
    public abstract void i(Canvas canvas);

    public abstract int j0();

    public abstract int I();

    public abstract Drawable C();

    public abstract c_2 E0(Drawable drawable);

    public abstract int j();

    public abstract c_2 x0(int alpha);

    /** The solid ("stain") colour. */
    public abstract int e0();

    public abstract void T0(int color);

    public Matrix S() {
        return matrix;
    }

    public c_2 N0(Matrix m) {
        matrix.set(m);
        return this;
    }

    /** The centre of the sticker on the canvas. */
    public PointF N() {
        float[] p = {j0() / 2f, I() / 2f};
        matrix.mapPoints(p);
        return new PointF(p[0], p[1]);
    }

    public RectF k() {
        RectF bound = new RectF();
        l(bound);
        return bound;
    }

    public void l(RectF out) {
        out.set(0, 0, j0(), I());
    }

    public UUID J() {
        return id;
    }

    public boolean s0() {
        return locked;
    }

    public void M0(boolean locked) {
        this.locked = locked;
    }

    public float k0() {
        return a_5;
    }

    public float l0() {
        return c;
    }

    public float m0() {
        return b;
    }

    public void W0(float x) {
        a_5 = x;
    }

    public void X0(float y) {
        c = y;
    }

    public void Y0(float z) {
        b = z;
    }

    public StickerRotation b0() {
        return new StickerRotation(a_5, c, b);
    }

    public void S0(StickerRotation rotation) {
        W0(rotation.xRotation);
        X0(rotation.yRotation);
        Y0(rotation.zRotation);
    }

    public int X() {
        return e;
    }

    public void O0(int color) {
        e = color;
    }

    public int a0() {
        return d;
    }

    public void Q0(int width) {
        d = width;
    }

    /** Sets the outline from a fill value; only a solid colour applies. */
    public void P0(d_2 fill) {
        if (fill instanceof d_2.b_2) O0(((d_2.b_2) fill).a());
    }

    public boolean n0() {
        return applyColorTexture;
    }

    public boolean o0() {
        return applyGradient;
    }

    /** Whether a gradient or texture fill is drawn through the mask paint. */
    public boolean p0() {
        return applyMask;
    }

    public void y0(boolean apply) {
        applyColorTexture = apply;
    }

    public void z0(boolean apply) {
        applyGradient = apply;
    }

    public void A0(boolean apply) {
        applyMask = apply;
    }

    public int f0() {
        return startColor;
    }

    public int D() {
        return endColor;
    }

    public e_2.b_2 F() {
        return direction;
    }

    public float G() {
        return radiusPercent;
    }

    /** 0 linear, 1 radial. */
    public int H() {
        return gradientStyle;
    }

    public String t() {
        return texturePath;
    }

    public float u() {
        return textureScale;
    }

    public void C0(String path, Bitmap bitmap) {
        texturePath = path;
        texture = bitmap;
    }

    public void D0(float scale) {
        textureScale = scale;
    }

    /** The current fill as a value. */
    public d_2 Z0() {
        if (applyMask && applyGradient) {
            return new d_2.a_2(startColor, endColor, direction, d_2.a_2.a_3.d(gradientStyle), radiusPercent);
        }
        if (applyMask && applyColorTexture) {
            return new d_2.c_2(texturePath, texture);
        }
        return new d_2.b_2(e0());
    }

    /** Applies a fill value. */
    public void d(d_2 fill) {
        if (fill instanceof d_2.a_2) {
            d_2.a_2 gradient = (d_2.a_2) fill;
            startColor = gradient.e();
            endColor = gradient.b();
            direction = gradient.a();
            gradientStyle = gradient.c().e();
            radiusPercent = gradient.d();
            y0(false);
            z0(true);
            A0(true);
        } else if (fill instanceof d_2.c_2) {
            C0(((d_2.c_2) fill).path, ((d_2.c_2) fill).bitmap);
            z0(false);
            y0(true);
            A0(true);
        } else if (fill instanceof d_2.b_2) {
            T0(((d_2.b_2) fill).a());
            A0(false);
        }
    }

    /** The mask paint that draws the gradient or texture fill over the sticker's own pixels. */
    public Paint R() {
        return maskPaint;
    }

    /** Sets the mask paint's shader for a fill over the given bounds. */
    public void u0(RectF bounds) {
        Shader shader = null;
        if (applyGradient) {
            if (gradientStyle == 1) {
                // The radius is a fraction of the larger side, as the gradient picker previews it.
                float radius = Math.max(1f, radiusPercent * Math.max(bounds.width(), bounds.height()));
                shader = new RadialGradient(bounds.centerX(), bounds.centerY(), radius, startColor, endColor,
                        Shader.TileMode.CLAMP);
            } else {
                float x0 = bounds.left, y0 = bounds.top, x1 = bounds.right, y1 = bounds.top;
                if (direction == e_2.b_2.DOWN) {
                    x1 = bounds.left;
                    y1 = bounds.bottom;
                } else if (direction == e_2.b_2.RIGHT_DOWN) {
                    y1 = bounds.bottom;
                } else if (direction == e_2.b_2.LEFT_DOWN) {
                    x0 = bounds.right;
                    x1 = bounds.left;
                    y1 = bounds.bottom;
                }
                shader = new LinearGradient(x0, y0, x1, y1, startColor, endColor, Shader.TileMode.CLAMP);
            }
        } else if (applyColorTexture && texture != null) {
            shader = new BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            Matrix local = new Matrix();
            local.setScale(textureScale, textureScale);
            local.postTranslate(bounds.left, bounds.top);
            shader.setLocalMatrix(local);
        }
        maskPaint.setShader(shader);
    }

    /** Called when the drawable's bounds change. */
    public void B0(Rect bounds) {
    }

    /** Called when the sticker's bounding box changes. */
    public void a1(RectF bounds) {
    }

    /** Frees what the sticker holds. */
    public void w0() {
    }

    /** A copy with its own matrix, paint and id. */
    @Override
    public c_2 clone() throws CloneNotSupportedException {
        c_2 copy = (c_2) super.clone();
        copy.matrix = new Matrix(matrix);
        copy.maskPaint = new Paint(maskPaint);
        copy.id = UUID.randomUUID();
        return copy;
    }
}
