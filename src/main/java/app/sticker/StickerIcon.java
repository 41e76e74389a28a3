/*
 * Draws a control icon as a white filled circle with a black outline, centered at centerX and
 * centerY, and then draws the sticker's own drawable on top. Touch callbacks are passed on to an
 * optional listener set through setIconEvent, so one icon class can carry different actions. The
 * position constants 0 to 3 are checked only at compile time through the IconPosition annotation.
 */
package app.sticker;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class StickerIcon extends EffectDrawableSticker implements StickerTouchListener {

    /**
     * Retained only in source, so it serves compile-time checks and is gone at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IconPosition {

    }

    public static final int POSITION_TOP_LEFT = 0;
    public static final int POSITION_TOP_RIGHT = 1;
    public static final int POSITION_BOTTOM_LEFT = 2;
    public static final int POSITION_BOTTOM_RIGHT = 3;

    public static final float DEFAULT_ICON_RADIUS = 10f;
    public static final float DEFAULT_TOUCH_RADIUS = 10f;

    public float iconRadius = DEFAULT_ICON_RADIUS;

    /**
     * Only stored and returned here, separately from iconRadius, which sets the drawn circle's
     * size.
     */
    public float touchRadius = DEFAULT_TOUCH_RADIUS;

    public float centerX;

    public float centerY;

    public int position = POSITION_TOP_LEFT;

    public StickerTouchListener listener;

    /**
     * MULTIPLY with opaque black turns every color channel black while keeping the drawable's
     * alpha, so the icon draws as a black silhouette.
     */
    public StickerIcon(Drawable drawable, @IconPosition int position) {
        super(drawable);
        drawable.setColorFilter(0xFF000000, PorterDuff.Mode.MULTIPLY);
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public void setIconEvent(StickerTouchListener listener) {
        this.listener = listener;
    }

    public void setTouchRadius(float touchRadius) {
        this.touchRadius = touchRadius;
    }

    public void setIconRadius(float iconRadius) {
        this.iconRadius = iconRadius;
    }

    public void setPosition(@IconPosition int position) {
        this.position = position;
    }

    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    @Override
    public void onStickerDown(StickerView stickerView, MotionEvent event) {
        // Each callback does nothing when no listener is set.
        if (listener != null) {
            listener.onStickerDown(stickerView, event);
        }
    }

    @Override
    public void onStickerMove(StickerView stickerView, MotionEvent event) {
        if (listener != null) {
            listener.onStickerMove(stickerView, event);
        }
    }

    @Override
    public void onStickerUp(StickerView stickerView, MotionEvent event) {
        if (listener != null) {
            listener.onStickerUp(stickerView, event);
        }
    }

    /**
     * The first circle uses whatever style the paint has on entry; the method leaves it in FILL,
     * so repeated calls with the same paint fill correctly.
     */
    public void drawIcon(Canvas canvas, Paint paint) {
        // Draw the icon background
        paint.setColor(Color.WHITE);
        canvas.drawCircle(centerX, centerY, iconRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        canvas.drawCircle(centerX, centerY, iconRadius, paint);
        paint.setStyle(Paint.Style.FILL);

        super.i(canvas);
    }

    public float getTouchRadius() {
        return touchRadius;
    }

    public float getIconRadius() {
        return iconRadius;
    }

    public StickerTouchListener getListener() {
        return listener;
    }
}
