package app.sticker;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

public class DeleteIconListener implements StickerTouchListener {
    @Override
    public void onStickerDown(StickerView stickerView, MotionEvent event) {

    }

    /**
     * Only move events act, by calling g0; down and up do nothing.
     */
    @Override
    public void onStickerMove(StickerView stickerView, MotionEvent event) {
        stickerView.g0();
    }

    @Override
    public void onStickerUp(StickerView stickerView, MotionEvent event) {

    }
}
