// Stand-in for the sticker-view fork's rotate icon event (the library is not served here; the editor sets
// it on the rotate corner icon by this minified name): dragging the icon turns the current sticker about
// its centre without scaling it.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

import app.sticker.StickerTouchListener;

public class b_2 implements StickerTouchListener {

    @Override
    public void onStickerDown(StickerView stickerView, MotionEvent e) {
    }

    @Override
    public void onStickerMove(StickerView stickerView, MotionEvent e) {
        stickerView.zoomAndRotateCurrentSticker(e, false);
    }

    @Override
    public void onStickerUp(StickerView stickerView, MotionEvent e) {
        stickerView.onIconGestureFinished();
    }
}
