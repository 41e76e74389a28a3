/*
 * Undo target for the int recorded by StickerIntListener.setOutlineAlpha, bound to the sticker
 * that was current at that moment.
 */
package com.solvenor.logomaker.design;

import com.solvenor.logomaker.design.undoredo.SetIntCommand;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

class IntUndoAction implements SetIntCommand.IntTarget {
    @Override
    public int getValue() {
        // Reads the value saved by setOutlineBorder, which stays zero if that call never came
        // first.
        return StickerIntListener.getStartColorIndex(this.listener);
    }

    @Override
    public void setValue(int i) {
        if (this.sticker instanceof TextSticker) {
            // Uses I0 then Y1, the same pair setOutlineWidth applies during the live edit.
            this.sticker.I0(i);
            ((TextSticker) this.sticker).Y1();
        }
    }

    final   Sticker         sticker;
    final           StickerIntListener listener;

    IntUndoAction(StickerIntListener stickerIntListener, Sticker sticker) {
        this.listener = stickerIntListener;
        this.sticker = sticker;
    }
}
