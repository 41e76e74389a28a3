/*
 * Pairs with StickerEffectCallback's letter-spacing handlers: onStopLetterSpacing builds one for
 * the selected sticker and gives it to history with the final spacing, and p2 is the same setter
 * that onLetterSpacingChanged uses while dragging.
 */
package com.solvenor.logomaker.design;

import com.xiaopo.flying.sticker.c_2;
import com.xiaopo.flying.sticker.g_2;

import com.solvenor.logomaker.design.undoredo.SetFloatCommand;

/**
 * History preview that reads the owner's stored startLetterSpacing and applies values through p2,
 * then d2.
 */
public class SkewPreviewCallback implements SetFloatCommand.FloatTarget {
    public final c_2 sticker;
    public final StickerEffectCallback owner;

    public SkewPreviewCallback(final StickerEffectCallback owner, final c_2 sticker) {
        this.owner = owner;
        this.sticker = sticker;
    }

    @Override
    public float getValue() {
        return StickerEffectCallback.getStartLetterSpacing(owner);
    }

    @Override
    public void setValue(float value) {
        // The stored sticker may be any c_2; only text stickers take the value.
        if (this.sticker instanceof g_2) {
            ((g_2) this.sticker).p2(value);
            ((g_2) this.sticker).d2();
        }
    }
}
