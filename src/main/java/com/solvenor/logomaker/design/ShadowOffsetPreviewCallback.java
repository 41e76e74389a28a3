/*
 * Integer target for a finished alpha drag: getValue returns the value ShadowCallback stored in
 * onStartAlpha, and setValue writes a value to a text sticker through f2 and then d2, leaving any
 * other sticker unchanged.
 */
package com.solvenor.logomaker.design;

import com.xiaopo.flying.sticker.c_2;
import com.xiaopo.flying.sticker.g_2;

import com.solvenor.logomaker.design.undoredo.SetIntCommand;

public class ShadowOffsetPreviewCallback implements SetIntCommand.IntTarget {
    public final c_2 sticker;
    public final ShadowCallback owner;

    public ShadowOffsetPreviewCallback(final ShadowCallback owner, final c_2 sticker) {
        this.owner = owner;
        this.sticker = sticker;
    }

    @Override
    public int getValue() {
        return ShadowCallback.getShadowColorIndex(owner);
    }

    @Override
    public void setValue(int value) {
        if (this.sticker instanceof g_2) {
            g_2 textSticker = (g_2) this.sticker;
            textSticker.f2(value);
            textSticker.d2();
        }
    }
}
