// Stand-in for the sticker-view fork's TextSticker (the library is not served here; the editor calls it
// by these minified names): draws its text with the font, size, alignment, letter and line spacing,
// curvature, shadow, outline, fill and background it is given; d2() lays it out again after a change.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

public class g_2 extends c_2 {

    /** The kind of the text's background. */
    public enum c_2 {
        NONE, COLOR, TEXTURE
    }

    private static final float DEFAULT_TEXT_SIZE_SP = 32f;
    private static final float MAX_SWEEP = 359f;

    private TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private float textSize;
    private Typeface typeface = Typeface.DEFAULT;
    private int typefaceStyle;
    private String fontName = "";
    private int textColor = Color.BLACK;
    private int alpha = 255;
    private int shadowColor = Color.BLACK;
    private float shadowRadius;
    private float curvature;
    private float letterSpacing;
    private float lineSpacing = 1f;
    private c_2 backgroundKind = c_2.NONE;
    private int backgroundColor = Color.WHITE;
    private int backgroundAlpha = 255;
    private Bitmap backgroundBitmap;
    private String textureName;
    private String texturePath;
    private float textureScale = 1f;

    private StaticLayout layout;
    private Path arc;
    private float arcOffset;
    private int width;
    private int height;
    private float padding;

    public g_2(Context context) {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE_SP,
                context.getResources().getDisplayMetrics());
        d2();
    }

    public String U1() {
        return text;
    }

    public void v2(String text) {
        this.text = text == null ? "" : text;
    }

    public Layout.Alignment V1() {
        return alignment;
    }

    public void w2(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    /** The text size in pixels, as Paint.setTextSize takes it. */
    public float X1() {
        return textSize;
    }

    public void y2(float size) {
        textSize = size;
    }

    public Typeface a2() {
        return typeface;
    }

    public void A2(Typeface typeface) {
        this.typeface = typeface == null ? Typeface.DEFAULT : typeface;
    }

    public void B2(Typeface typeface, int style) {
        A2(Typeface.create(typeface, style));
        typefaceStyle = style;
    }

    public int Y1() {
        return typefaceStyle;
    }

    public void z2(int style) {
        typefaceStyle = style;
    }

    public String Z1() {
        return fontName;
    }

    public void C2(String name) {
        fontName = name;
    }

    public int R1() {
        return shadowColor;
    }

    public void t2(int color) {
        shadowColor = color;
    }

    public float S1() {
        return shadowRadius;
    }

    public void u2(float radius) {
        shadowRadius = radius;
    }

    /** The curvature from -1 to 1: positive bends the line up, negative down, 0 keeps it straight, ±1 bends it most. */
    public float K1() {
        return curvature;
    }

    public void m2(float curvature) {
        this.curvature = curvature;
    }

    /** Letter spacing in ems. */
    public float N1() {
        return letterSpacing;
    }

    public void p2(float spacing) {
        letterSpacing = spacing;
    }

    /** Line spacing multiplier. */
    public float O1() {
        return lineSpacing;
    }

    public void q2(float multiplier) {
        lineSpacing = multiplier;
    }

    public c_2 F1() {
        return backgroundKind;
    }

    public void i2(c_2 kind) {
        backgroundKind = kind == null ? c_2.NONE : kind;
    }

    public int E1() {
        return backgroundColor;
    }

    public void h2(int color) {
        backgroundColor = color;
    }

    public int C1() {
        return backgroundAlpha;
    }

    public void f2(int alpha) {
        backgroundAlpha = alpha;
    }

    public Bitmap D1() {
        return backgroundBitmap;
    }

    public void g2(Bitmap bitmap) {
        backgroundBitmap = bitmap;
    }

    public String G1() {
        return textureName;
    }

    public void j2(String name) {
        textureName = name;
    }

    public String H1() {
        return texturePath;
    }

    public void k2(String path) {
        texturePath = path;
    }

    public float I1() {
        return textureScale;
    }

    public void l2(float scale) {
        textureScale = scale;
    }

    /** Lays the text out again with the current settings; its size follows the text. */
    public void d2() {
        paint.setTypeface(typeface);
        paint.setTextSize(textSize);
        paint.setLetterSpacing(letterSpacing);
        padding = d + shadowRadius + 4f;
        int textWidth = (int) Math.ceil(StaticLayout.getDesiredWidth(text, paint)) + 1;
        if (curvature == 0f) {
            arc = null;
            layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, textWidth)
                    .setAlignment(alignment).setLineSpacing(0f, lineSpacing).setIncludePad(true).build();
            width = (int) Math.ceil(textWidth + 2 * padding);
            height = (int) Math.ceil(layout.getHeight() + 2 * padding);
            return;
        }
        // The single line runs along a circular arc whose sweep is the curvature's share of MAX_SWEEP.
        layout = null;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float sweep = Math.max(-1f, Math.min(1f, curvature)) * MAX_SWEEP;
        float radius = (float) (textWidth / Math.toRadians(Math.abs(sweep)));
        RectF circle = new RectF(-radius, -radius, radius, radius);
        arc = new Path();
        if (sweep > 0) arc.addArc(circle, -90 - sweep / 2, sweep);
        else arc.addArc(circle, 90 - sweep / 2, sweep);
        arcOffset = sweep > 0 ? 0 : -metrics.ascent;
        RectF bounds = new RectF();
        arc.computeBounds(bounds, true);
        float glyphs = metrics.descent - metrics.ascent;
        bounds.inset(-glyphs, -glyphs);
        arc.offset(padding - bounds.left, padding - bounds.top);
        width = (int) Math.ceil(bounds.width() + 2 * padding);
        height = (int) Math.ceil(bounds.height() + 2 * padding);
    }

    @Override
    public void i(Canvas canvas) {
        Matrix drawMatrix = new Matrix(S());
        drawMatrix.preConcat(rotation3D());
        canvas.save();
        canvas.concat(drawMatrix);
        RectF box = new RectF(0, 0, width, height);
        drawBackground(canvas, box);
        if (d > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(d);
            paint.setColor(e);
            paint.setAlpha(alpha);
            paint.clearShadowLayer();
            drawText(canvas);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setAlpha(alpha);
        if (shadowRadius > 0) paint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
        else paint.clearShadowLayer();
        if (p0()) {
            canvas.saveLayer(box, null);
            drawText(canvas);
            u0(box);
            R().setAlpha(alpha);
            canvas.drawRect(box, R());
            canvas.restore();
        } else {
            drawText(canvas);
        }
        canvas.restore();
    }

    private void drawText(Canvas canvas) {
        if (arc != null) {
            canvas.drawTextOnPath(text, arc, 0, arcOffset, paint);
        } else if (layout != null) {
            canvas.save();
            canvas.translate(padding, padding);
            layout.draw(canvas);
            canvas.restore();
        }
    }

    private void drawBackground(Canvas canvas, RectF box) {
        if (backgroundKind == c_2.COLOR) {
            backgroundPaint.setShader(null);
            backgroundPaint.setColor(backgroundColor);
        } else if (backgroundKind == c_2.TEXTURE && backgroundBitmap != null) {
            BitmapShader shader = new BitmapShader(backgroundBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            Matrix local = new Matrix();
            local.setScale(textureScale, textureScale);
            shader.setLocalMatrix(local);
            backgroundPaint.setShader(shader);
        } else {
            return;
        }
        backgroundPaint.setAlpha(backgroundAlpha * alpha / 255);
        canvas.drawRect(box, backgroundPaint);
    }

    /** The 3-D rotation about the text's centre. */
    private Matrix rotation3D() {
        Matrix rotation = new Matrix();
        Camera camera = new Camera();
        camera.rotateX(a_5);
        camera.rotateY(c);
        camera.rotateZ(b);
        camera.getMatrix(rotation);
        rotation.preTranslate(-width / 2f, -height / 2f);
        rotation.postTranslate(width / 2f, height / 2f);
        return rotation;
    }

    @Override
    public int j0() {
        return width;
    }

    @Override
    public int I() {
        return height;
    }

    @Override
    public Drawable C() {
        return null;
    }

    @Override
    public g_2 E0(Drawable drawable) {
        return this;
    }

    @Override
    public int j() {
        return alpha;
    }

    @Override
    public g_2 x0(int alpha) {
        this.alpha = alpha;
        return this;
    }

    @Override
    public int e0() {
        return textColor;
    }

    @Override
    public void T0(int color) {
        A0(false);
        textColor = color;
    }

    @Override
    public g_2 clone() throws CloneNotSupportedException {
        g_2 copy = (g_2) super.clone();
        copy.paint = new TextPaint(paint);
        copy.backgroundPaint = new Paint(backgroundPaint);
        copy.d2();
        return copy;
    }
}
