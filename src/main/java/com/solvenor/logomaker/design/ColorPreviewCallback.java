/*
 * Adapts a sticker to the integer target that history uses for an outline-width change: getValue
 * reports the start value ColorCallback stored in onOutlineStart, and setValue writes a value back
 * through Q0 and d2, for text stickers only.
 */
package com.solvenor.logomaker.design;

import com.xiaopo.flying.sticker.c_2;
import com.xiaopo.flying.sticker.g_2;

import com.solvenor.logomaker.design.undoredo.SetIntCommand;

public class ColorPreviewCallback implements SetIntCommand.IntTarget {
    public final c_2 sticker;
    public final ColorCallback owner;

    public ColorPreviewCallback(final ColorCallback owner, final c_2 sticker) {
        this.owner = owner;
        this.sticker = sticker;
    }

    @Override
    public int getValue() {
        return ColorCallback.getShadowColorIndex(owner);
    }

    @Override
    public void setValue(int value) {
        if (this.sticker instanceof g_2) {
            this.sticker.Q0(value);
            ((g_2) this.sticker).d2();
        }
    }
}
