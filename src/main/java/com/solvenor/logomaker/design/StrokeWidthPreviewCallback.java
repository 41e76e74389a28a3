/*
 * Float target that StickerEffectCallback.onStopCurvature hands to history: getValue returns
 * startCurvature as recorded by onStartCurvature, and setValue writes to a text sticker through m2
 * then d2, the pair onCurvatureChanged uses during the drag.
 */
package com.solvenor.logomaker.design;

import com.xiaopo.flying.sticker.c_2;
import com.xiaopo.flying.sticker.g_2;

import com.solvenor.logomaker.design.undoredo.SetFloatCommand;

// Supplies the remembered start value and applies new values to the sticker
public class StrokeWidthPreviewCallback implements SetFloatCommand.FloatTarget {
    public final c_2 sticker;
    public final StickerEffectCallback owner;

    public StrokeWidthPreviewCallback(final StickerEffectCallback owner, final c_2 sticker) {
        this.owner = owner;
        this.sticker = sticker;
    }

    @Override
    public float getValue() {
        return StickerEffectCallback.getStartCurvature(owner);
    }

    @Override
    public void setValue(float value) {
        if (this.sticker instanceof g_2) {
            g_2 textSticker = (g_2) this.sticker;
            textSticker.m2(value);
            textSticker.d2();
        }
    }
}
