/*
 * Undo target for the float recorded by StickerFloatListenerTwo.endTextureScale, pairing the value
 * saved by beginTextureScale with writes through q2 and Y1, the calls setTextureScale uses.
 */
package com.solvenor.logomaker.design;

import com.solvenor.logomaker.design.undoredo.SetFloatCommand;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

class SpacingUndoAction implements SetFloatCommand.FloatTarget {
    @Override
    public float getValue() {
        return StickerFloatListenerTwo.getStartSpacing(this.listener);
    }

    @Override
    public void setValue(float f) {
        // A sticker that is not a TextSticker is held but never modified by setValue.
        if (this.sticker instanceof TextSticker) {
            ((TextSticker) this.sticker).q2(f);
            ((TextSticker) this.sticker).Y1();
        }
    }

    final   Sticker          sticker;
    final           StickerFloatListenerTwo listener;

    SpacingUndoAction(StickerFloatListenerTwo stickerFloatListenerTwo, Sticker sticker) {
        super();
        this.listener = stickerFloatListenerTwo;
        this.sticker = sticker;
    }
}
