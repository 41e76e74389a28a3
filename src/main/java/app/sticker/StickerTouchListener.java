/*
 * Callback contract for sticker touches in down, move and up phases, each receiving the view and
 * the raw MotionEvent.
 */
package app.sticker;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

public interface StickerTouchListener {
    public void onStickerDown(StickerView stickerView, MotionEvent e);

    public void onStickerMove(StickerView stickerView, MotionEvent e);

    public void onStickerUp(StickerView stickerView, MotionEvent e);
}
