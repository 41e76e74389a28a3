/*
 * Handles the texture controls of the text editor for the current sticker. The scale slider
 * follows a begin, set, end pattern: beginTextureScale stores the starting value, setTextureScale
 * applies values live to a TextSticker, and endTextureScale records a SpacingUndoAction, which
 * reads that stored value. A texture colour pick goes straight to the undo manager as a colour
 * change.
 */
package com.solvenor.logomaker.design;

import com.solvenor.logomaker.fragment.TextEditorFragment;
import com.xiaopo.flying.sticker.n_2;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

class StickerFloatListenerTwo implements TextEditorFragment.TextureScaleListener {
    final   LogoDesignActivity activity;
    private float           startSpacing;

    StickerFloatListenerTwo(LogoDesignActivity logoDesignActivity) {
        super();
        this.activity = logoDesignActivity;
    }

    static float getStartSpacing(StickerFloatListenerTwo listener) {
        return listener.startSpacing;
    }

    // Remembers the old value restored on undo.
    @Override
    public void beginTextureScale(float f) {
        // Read by SpacingUndoAction through getStartSpacing; if endTextureScale arrives without a
        // prior begin, it reports zero or the previous gesture's value.
        this.startSpacing = f;
    }

    @Override
    public void endTextureScale(float f) {
        Sticker currentSticker = LogoDesignActivity.getBinding(this.activity).stickerView.getCurrentSticker();
        // The undo entry is recorded for any sticker, but redraw and notification happen only for
        // a TextSticker.
        if (currentSticker != null) {
            LogoDesignActivity.getUndoManager(this.activity).recordFloatChange(new SpacingUndoAction(this, currentSticker), f);
            if (currentSticker instanceof TextSticker) {
                LogoDesignActivity.getBinding(this.activity).stickerView.invalidate();
                LogoDesignActivity.onTextStickerChanged(this.activity, (TextSticker) currentSticker);
            }
        }
    }

    @Override
    public void setTextureColor(int i) {
        TextSticker textSticker;
        Sticker currentSticker = LogoDesignActivity.getBinding(this.activity).stickerView.getCurrentSticker();
        if (currentSticker != null && (currentSticker instanceof TextSticker)) {
            textSticker = (TextSticker) currentSticker;
            // The colour is not set on the sticker here; it is handed to recordColorChange
            // together with the target from getTextureColorTarget.
            LogoDesignActivity.getUndoManager(this.activity).recordColorChange(
                    LogoDesignActivity.getTextureColorTarget(textSticker),
                    new n_2.b_2(i));
            LogoDesignActivity.getBinding(this.activity).stickerView.invalidate();
            LogoDesignActivity.onTextStickerChanged(this.activity, textSticker);
        }
    }

    @Override
    public void setTextureScale(float f) {
        TextSticker textSticker;
        Sticker currentSticker = LogoDesignActivity.getBinding(this.activity).stickerView.getCurrentSticker();
        if (currentSticker != null && (currentSticker instanceof TextSticker)) {
            textSticker = (TextSticker) currentSticker;
            // Live update only; no undo entry is made until endTextureScale.
            textSticker.q2(f);
            textSticker.Y1();
            LogoDesignActivity.getBinding(this.activity).stickerView.invalidate();
            LogoDesignActivity.onTextStickerChanged(this.activity, textSticker);
        }
    }

}
