/*
 * Undo target for the float recorded by TextStyleListener.endBackgroundScale; setValue writes to
 * the captured sticker through g2 and Y1, the same calls setBackgroundScale makes during the drag.
 */
package com.solvenor.logomaker.design;

import com.solvenor.logomaker.design.undoredo.SetFloatCommand;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

class TextFloatUndoAction implements SetFloatCommand.FloatTarget {
    @Override
    public float getValue() {
        // Reads startOpacity, set by beginBackgroundScale, from the listener each time it is
        // called.
        return TextStyleListener.getStartOpacity(this.listener);
    }

    @Override
    public void setValue(float f) {
        if (this.sticker instanceof TextSticker) {
            ((TextSticker) this.sticker).g2(f);
            ((TextSticker) this.sticker).Y1();
        }
    }

    final   Sticker          sticker;
    final           TextStyleListener listener;

    TextFloatUndoAction(TextStyleListener textStyleListener, Sticker sticker) {
        super();
        this.listener = textStyleListener;
        this.sticker = sticker;
    }
}
