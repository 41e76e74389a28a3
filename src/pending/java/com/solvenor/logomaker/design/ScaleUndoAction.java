/*
 * Undo target for the float recorded by StickerFloatListener.endCurvature; setValue applies a
 * value to the captured sticker through h2 and Y1, matching setCurvature.
 */
package com.solvenor.logomaker.design;

import com.solvenor.logomaker.design.undoredo.SetFloatCommand;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

class ScaleUndoAction implements SetFloatCommand.FloatTarget {
    @Override
    public float getValue() {
        // Reads startScale, which beginCurvature sets, from the listener at call time rather than
        // from a copy taken at construction.
        return StickerFloatListener.getStartScale(this.listener);
    }

    @Override
    public void setValue(float f) {
        if (this.sticker instanceof TextSticker) {
            ((TextSticker) this.sticker).h2(f);
            ((TextSticker) this.sticker).Y1();
        }
    }

    final   Sticker         sticker;
    final           StickerFloatListener listener;

    ScaleUndoAction(StickerFloatListener stickerFloatListener, Sticker sticker) {
        this.listener = stickerFloatListener;
        this.sticker = sticker;
    }
}
