/*
 * Float target for a finished radius drag: getValue returns the value OpacityCallback stored at
 * onStartRadius, and setValue applies a value to a text sticker through u2 followed by d2, the
 * same pair onRadiusChanged uses; other stickers are left unchanged.
 */
package com.solvenor.logomaker.design;

import com.xiaopo.flying.sticker.c_2;
import com.xiaopo.flying.sticker.g_2;

import com.solvenor.logomaker.design.undoredo.SetFloatCommand;

public class OpacityPreviewCallback implements SetFloatCommand.FloatTarget {
    public final c_2 sticker;
    public final OpacityCallback owner;

    public OpacityPreviewCallback(final OpacityCallback owner, final c_2 sticker) {
        this.owner = owner;
        this.sticker = sticker;
    }

    @Override
    public float getValue() {
        return OpacityCallback.getOpacity(owner);
    }

    @Override
    public void setValue(float value) {
        if (this.sticker instanceof g_2) {
            g_2 textSticker = (g_2) this.sticker;
            textSticker.u2(value);
            textSticker.d2();
        }
    }
}
