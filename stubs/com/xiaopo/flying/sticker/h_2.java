// Stand-in for the sticker-view fork's zoom icon event (the library is not served here; the editor sets
// it on the zoom corner icon by this minified name): dragging the icon scales and turns the current
// sticker about its centre.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

import app.sticker.StickerTouchListener;

public class h_2 implements StickerTouchListener {

    @Override
    public void onStickerDown(StickerView stickerView, MotionEvent e) {
    }

    @Override
    public void onStickerMove(StickerView stickerView, MotionEvent e) {
        stickerView.zoomAndRotateCurrentSticker(e, true);
    }

    @Override
    public void onStickerUp(StickerView stickerView, MotionEvent e) {
        stickerView.onIconGestureFinished();
    }
}
