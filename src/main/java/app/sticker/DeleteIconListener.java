package app.sticker;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

public class DeleteIconListener implements StickerTouchListener {
    @Override
    public void onStickerDown(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onStickerMove(StickerView stickerView, MotionEvent event) {

    }

    /**
     * Only the finger lifting off the icon acts, by calling g0; down and move do nothing.
     */
    @Override
    public void onStickerUp(StickerView stickerView, MotionEvent event) {
        stickerView.g0();
    }
}
