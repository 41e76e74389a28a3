/*
 * Undo target for the float recorded by StickerFloatListener.endLineSpacing; it restores through
 * l2 and Y1, the same calls setLineSpacing makes, on the sticker captured when the entry was
 * recorded.
 */
package com.solvenor.logomaker.design;

import com.solvenor.logomaker.design.undoredo.SetFloatCommand;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

class RotationUndoAction implements SetFloatCommand.FloatTarget {
    @Override
    public float getValue() {
        // Returns the value stored by beginLineSpacing, read from the listener field each time
        // rather than copied when this object was built.
        return StickerFloatListener.getStartRotation(this.listener);
    }

    @Override
    public void setValue(float f) {
        if (this.sticker instanceof TextSticker) {
            ((TextSticker) this.sticker).l2(f);
            ((TextSticker) this.sticker).Y1();
        }
    }

    final   Sticker         sticker;
    final           StickerFloatListener listener;

    RotationUndoAction(
        StickerFloatListener stickerFloatListener,
        Sticker               sticker) {
        this.listener = stickerFloatListener;
        this.sticker = sticker;
    }
}
