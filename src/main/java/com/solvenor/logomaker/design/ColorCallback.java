/*
 * Receives outline events from the text editor and applies them to the sticker currently selected
 * in the activity's sticker view. A colour pick goes to the history manager as a colour change.
 * Live width moves write Q0 and d2 directly. A finished width drag records an undoable count
 * change through ColorPreviewCallback, which reads the start value kept here, so onOutlineStart
 * must come before onOutlineStop of the same drag.
 */
package com.solvenor.logomaker.design;

import com.xiaopo.flying.sticker.c_2;
import com.xiaopo.flying.sticker.d_2;
import com.xiaopo.flying.sticker.g_2;

import app.editor.ui.TextEditorFragment;

public class ColorCallback implements TextEditorFragment.ColorListener {
    /**
     * Set only by onOutlineStart and read by ColorPreviewCallback.getValue as the drag's start
     * value; if a stop arrives without a start it still holds the previous drag's value, or 0
     * before any.
     */
    public int shadowColorIndex;
    public final LogoDesignActivity activity;

    public ColorCallback(final LogoDesignActivity activity) {
        this.activity = activity;
    }

    public static int getShadowColorIndex(ColorCallback callback) {
        return callback.shadowColorIndex;
    }

    @Override
    public void onColorChanged(int color) {
        c_2 sticker = activity.binding.stickerView.getCurrentSticker();
        if (sticker != null && (sticker instanceof g_2)) {
            g_2 textSticker = (g_2) sticker;
            // The change goes through history as a colour edit on the text's outline colour
            // (textOutlineColorSetting). It is not a direct write.
            activity.historyManager.changeColor(LogoDesignActivity.textOutlineColorSetting(textSticker), new d_2.b_2(color));
            activity.binding.stickerView.invalidate();
            // Each handler that changes a text sticker invalidates the view and then passes the
            // sticker to rememberStickerCopy.
            activity.rememberStickerCopy(textSticker);
        }
    }

    @Override
    public void onOutlineStart(int color) {
        this.shadowColorIndex = color;
    }

    @Override
    public void onOutlineStop(int color) {
        c_2 sticker = activity.binding.stickerView.getCurrentSticker();
        if (sticker != null) {
            // The preview's setValue writes the final width through Q0, as onOutlineWidth does,
            // while its getValue supplies shadowColorIndex as the start.
            activity.historyManager.changeCount(new ColorPreviewCallback(this, sticker), color);
            activity.binding.stickerView.invalidate();
            // The view is invalidated for any selected sticker, but only a text sticker is
            // remembered.
            if (sticker instanceof g_2) {
                activity.rememberStickerCopy((g_2) sticker);
            }
        }
    }

    @Override
    public void onOutlineWidth(int thickness) {
        c_2 sticker = activity.binding.stickerView.getCurrentSticker();
        if (sticker != null && (sticker instanceof g_2)) {
            sticker.Q0(thickness);
            g_2 textSticker = (g_2) sticker;
            textSticker.d2();
            activity.binding.stickerView.invalidate();
            activity.rememberStickerCopy(textSticker);
        }
    }
}
