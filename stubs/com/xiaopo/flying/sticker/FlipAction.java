// Stand-in for the sticker-view fork's flip icon event (the library is not served here): tapping the icon
// mirrors the current sticker left to right.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

import app.sticker.StickerTouchListener;

public class FlipAction implements StickerTouchListener {

    @Override
    public void onStickerDown(StickerView stickerView, MotionEvent e) {
    }

    @Override
    public void onStickerMove(StickerView stickerView, MotionEvent e) {
    }

    @Override
    public void onStickerUp(StickerView stickerView, MotionEvent e) {
        stickerView.flipCurrentSticker();
    }
}
