/*
 * Routes shadow-panel events from the text editor to the selected sticker. A picked colour goes to
 * history as a colour change on textShadowSetting. Live radius moves write u2 and d2 at once. A
 * finished radius drag records a float change through OpacityPreviewCallback, which reads the
 * start value stored by onStartRadius.
 */
package com.solvenor.logomaker.design;

import com.xiaopo.flying.sticker.c_2;
import com.xiaopo.flying.sticker.d_2;
import com.xiaopo.flying.sticker.g_2;

import app.editor.ui.TextEditorFragment;

public class OpacityCallback implements TextEditorFragment.ShadowListener {
    /**
     * Holds the radius value passed to onStartRadius; OpacityPreviewCallback returns it as the
     * drag's start value, and it keeps the last drag's value, or 0 initially, if no start precedes
     * a stop.
     */
    public float opacity;
    public final LogoDesignActivity activity;

    public OpacityCallback(final LogoDesignActivity activity) {
        this.activity = activity;
    }

    public static float getOpacity(OpacityCallback callback) {
        return callback.opacity;
    }

    @Override
    public void onColorPicked(int color) {
        c_2 sticker = activity.binding.stickerView.getCurrentSticker();
        if (sticker != null && (sticker instanceof g_2)) {
            g_2 textSticker = (g_2) sticker;
            activity.historyManager.changeColor(LogoDesignActivity.textShadowSetting(textSticker), new d_2.b_2(color));
            activity.binding.stickerView.invalidate();
            activity.rememberStickerCopy(textSticker);
        }
    }

    @Override
    public void onStartRadius(float newDx) {
        this.opacity = newDx;
    }

    @Override
    public void onStopRadius(float newDx) {
        c_2 sticker = activity.binding.stickerView.getCurrentSticker();
        if (sticker != null) {
            activity.historyManager.changeSpacing(new OpacityPreviewCallback(this, sticker), newDx);
            // Here the view is invalidated only for text stickers, whereas the other stop handlers
            // invalidate for any selected sticker.
            if (sticker instanceof g_2) {
                g_2 textSticker = (g_2) sticker;
                activity.binding.stickerView.invalidate();
                activity.rememberStickerCopy(textSticker);
            }
        }
    }

    @Override
    public void onRadiusChanged(float dx) {
        c_2 sticker = activity.binding.stickerView.getCurrentSticker();
        if (sticker != null && (sticker instanceof g_2)) {
            g_2 textSticker = (g_2) sticker;
            textSticker.u2(dx);
            textSticker.d2();
            activity.binding.stickerView.invalidate();
            activity.rememberStickerCopy(textSticker);
        }
    }
}
