/*
 * Undo target for the float recorded by StickerFloatListener.endLetterSpacing, writing values back
 * to the same sticker that was current when the entry was made.
 */
package com.solvenor.logomaker.design;

import com.solvenor.logomaker.design.undoredo.SetFloatCommand;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

class AlphaUndoAction implements SetFloatCommand.FloatTarget {
    @Override
    public float getValue() {
        // Reports the value saved by beginLetterSpacing, read from the listener at call time
        // rather than copied at construction.
        return StickerFloatListener.getStartAlpha(this.listener);
    }

    @Override
    public void setValue(float f) {
        // Writes back through k2 then Y1, the same calls setLetterSpacing makes during the drag; a
        // sticker that is not a TextSticker is left unchanged.
        if (this.sticker instanceof TextSticker) {
            ((TextSticker) this.sticker).k2(f);
            ((TextSticker) this.sticker).Y1();
        }
    }

    final   Sticker         sticker;
    final           StickerFloatListener listener;

    AlphaUndoAction(StickerFloatListener stickerFloatListener, Sticker sticker) {
        this.listener = stickerFloatListener;
        this.sticker = sticker;
    }
}
