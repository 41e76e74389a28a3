/*
 * Float target for a finished scale drag: getValue returns ShadowCallback's shadowBlur, recorded
 * in onStartScale, and setValue applies a value to a text sticker through l2 then d2, matching
 * onScaleChanged; non-text stickers ignore it.
 */
package com.solvenor.logomaker.design;

import com.xiaopo.flying.sticker.c_2;
import com.xiaopo.flying.sticker.g_2;

import com.solvenor.logomaker.design.undoredo.SetFloatCommand;

public class ShadowBlurPreviewCallback implements SetFloatCommand.FloatTarget {
    public final c_2 sticker;
    public final ShadowCallback owner;

    public ShadowBlurPreviewCallback(final ShadowCallback owner, final c_2 sticker) {
        this.owner = owner;
        this.sticker = sticker;
    }

    @Override
    public float getValue() {
        return ShadowCallback.getShadowBlur(owner);
    }

    @Override
    public void setValue(float value) {
        if (this.sticker instanceof g_2) {
            g_2 textSticker = (g_2) this.sticker;
            textSticker.l2(value);
            textSticker.d2();
        }
    }
}
