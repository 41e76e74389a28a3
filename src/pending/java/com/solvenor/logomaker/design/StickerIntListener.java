/*
 * Handles the outline controls of the text editor for the current sticker. setOutlineBorder stores
 * a starting value, setOutlineWidth applies values live through I0 and Y1, and setOutlineAlpha
 * records an IntUndoAction that pairs the new value with that stored one. An outline colour is
 * passed to the undo manager as a colour change, bound to the target from getOutlineColorTarget.
 */
package com.solvenor.logomaker.design;

import com.solvenor.logomaker.fragment.TextEditorFragment;
import com.xiaopo.flying.sticker.n_2;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

class StickerIntListener implements TextEditorFragment.OutlineListener {
    final   LogoDesignActivity activity;
    /**
     * Only setOutlineBorder writes this; it stays zero until then.
     */
    private int             startColorIndex;

    StickerIntListener(LogoDesignActivity logoDesignActivity) {
        this.activity = logoDesignActivity;
    }

    static int getStartColorIndex(StickerIntListener listener) {
        return listener.startColorIndex;
    }

    @Override
    public void setOutlineAlpha(int i) {
        Sticker currentSticker = LogoDesignActivity.getBinding(this.activity).stickerView.getCurrentSticker();
        // Records for any non-null sticker; the notification below is limited to a TextSticker.
        if (currentSticker != null) {
            LogoDesignActivity.getUndoManager(this.activity).recordIntChange(new IntUndoAction(this, currentSticker), i);
            LogoDesignActivity.getBinding(this.activity).stickerView.invalidate();
            if (currentSticker instanceof TextSticker) {
                LogoDesignActivity.onTextStickerChanged(this.activity, (TextSticker) currentSticker);
            }
        }
    }

    // Remembers the old value restored on undo.
    @Override
    public void setOutlineBorder(int i) {
        // IntUndoAction reads this field whenever its getValue is called, not at construction, so
        // this call has to come first in each gesture.
        this.startColorIndex = i;
    }

    @Override
    public void setOutlineColor(int i) {
        Sticker currentSticker = LogoDesignActivity.getBinding(this.activity).stickerView.getCurrentSticker();
        if (currentSticker != null && (currentSticker instanceof TextSticker)) {
            TextSticker textSticker = (TextSticker) currentSticker;
            LogoDesignActivity.getUndoManager(this.activity).recordColorChange(LogoDesignActivity.getOutlineColorTarget(textSticker),
                                                                  new n_2.b_2(i));
            LogoDesignActivity.getBinding(this.activity).stickerView.invalidate();
            LogoDesignActivity.onTextStickerChanged(this.activity, textSticker);
        }
    }

    @Override
    public void setOutlineWidth(int i) {
        TextSticker textSticker;
        Sticker currentSticker = LogoDesignActivity.getBinding(this.activity).stickerView.getCurrentSticker();
        if (currentSticker != null && (currentSticker instanceof TextSticker)) {
            // Live update only; the undo entry is recorded later by setOutlineAlpha.
            currentSticker.I0(i);
            textSticker = (TextSticker) currentSticker;
            textSticker.Y1();
            LogoDesignActivity.getBinding(this.activity).stickerView.invalidate();
            LogoDesignActivity.onTextStickerChanged(this.activity, textSticker);
        }
    }

}
