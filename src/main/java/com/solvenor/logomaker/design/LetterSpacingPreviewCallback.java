package com.solvenor.logomaker.design;

import com.xiaopo.flying.sticker.c_2;
import com.xiaopo.flying.sticker.g_2;

import com.solvenor.logomaker.design.undoredo.SetFloatCommand;

/**
 * History preview. getValue gives the owner's stored startLineSpacing, and setValue writes to a
 * g_2 sticker through q2, then d2.
 */
public class LetterSpacingPreviewCallback implements SetFloatCommand.FloatTarget {
    public final c_2 sticker;
    public final StickerEffectCallback owner;

    public LetterSpacingPreviewCallback(final StickerEffectCallback owner, final c_2 sticker) {
        this.owner = owner;
        this.sticker = sticker;
    }

    @Override
    public float getValue() {
        return StickerEffectCallback.getStartLineSpacing(owner);
    }

    @Override
    public void setValue(float value) {
        // Stickers that are not g_2 ignore the value.
        if (this.sticker instanceof g_2) {
            ((g_2) this.sticker).q2(value);
            ((g_2) this.sticker).d2();
        }
    }
}
