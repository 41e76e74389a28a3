/*
 * Undo target for the int recorded by TextStyleListener.endBackgroundAlpha, bound to the sticker
 * that was current when the entry was made.
 */
package com.solvenor.logomaker.design;

import com.solvenor.logomaker.design.undoredo.SetIntCommand;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

class TextIntUndoAction implements SetIntCommand.IntTarget {
    @Override
    public int getValue() {
        // Returns the value from beginBackgroundAlpha, held in the listener's startFontIndex field
        // and read at call time.
        return TextStyleListener.getStartFontIndex(this.listener);
    }

    @Override
    public void setValue(int i) {
        // Writes back through a2, the call setBackgroundAlpha uses live.
        if (this.sticker instanceof TextSticker) {
            ((TextSticker) this.sticker).a2(i);
            ((TextSticker) this.sticker).Y1();
        }
    }

    final   Sticker          sticker;
    final           TextStyleListener listener;

    TextIntUndoAction(TextStyleListener textStyleListener, Sticker sticker) {
        super();
        this.listener = textStyleListener;
        this.sticker = sticker;
    }
}
