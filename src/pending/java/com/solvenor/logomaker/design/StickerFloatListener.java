/*
 * Handles three float sliders from the text editor, each with a begin, set and end callback: begin
 * saves the starting value in a field, set applies each new value live to the current TextSticker
 * and redraws, and end records an undo entry. The end callbacks wrap the current sticker in
 * ScaleUndoAction, AlphaUndoAction or RotationUndoAction, which read the saved starting value back
 * through the static getters. Begin must come before end in each gesture, or the entry reports
 * whatever the field last held, zero at first.
 */
package com.solvenor.logomaker.design;

import com.solvenor.logomaker.fragment.TextEditorFragment;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

class StickerFloatListener implements TextEditorFragment.TextControlsListener {
    /**
     * The set and end callbacks reach the current sticker, the undo manager and the redraw through
     * this activity.
     */
    final   LogoDesignActivity activity;
    private float           startAlpha;
    private float           startRotation;
    private float           startScale;

    StickerFloatListener(LogoDesignActivity logoDesignActivity) {
        this.activity = logoDesignActivity;
    }

    /**
     * Static accessors let the undo actions in this package read the private starting values.
     */
    static float getStartScale(StickerFloatListener listener) {
        return listener.startScale;
    }

    static float getStartAlpha(StickerFloatListener listener) {
        return listener.startAlpha;
    }

    static float getStartRotation(StickerFloatListener listener) {
        return listener.startRotation;
    }

    // The begin* values are the old values restored on undo.
    @Override
    public void beginCurvature(float f) {
        // Curvature saves into startScale, letter spacing into startAlpha and line spacing into
        // startRotation; each end method picks the undo action that reads the matching field.
        this.startScale = f;
    }

    @Override
    public void beginLetterSpacing(float f) {
        this.startAlpha = f;
    }

    @Override
    public void beginLineSpacing(float f) {
        this.startRotation = f;
    }

    @Override
    public void endCurvature(float f) {
        // The selection is read again at end time, so the entry binds to whichever sticker is
        // current now; with none selected nothing is recorded.
        Sticker currentSticker = LogoDesignActivity.getBinding(this.activity).stickerView.getCurrentSticker();
        if (currentSticker != null) {
            LogoDesignActivity.getUndoManager(this.activity).recordFloatChange(new ScaleUndoAction(this, currentSticker), f);
            LogoDesignActivity.getBinding(this.activity).stickerView.invalidate();
        }
    }

    @Override
    public void endLetterSpacing(float f) {
        Sticker currentSticker = LogoDesignActivity.getBinding(this.activity).stickerView.getCurrentSticker();
        if (currentSticker != null) {
            LogoDesignActivity.getUndoManager(this.activity).recordFloatChange(new AlphaUndoAction(this, currentSticker), f);
            LogoDesignActivity.getBinding(this.activity).stickerView.invalidate();
            // The undo entry is recorded for any sticker type, but the change notification only
            // fires for a TextSticker.
            if (currentSticker instanceof TextSticker) {
                LogoDesignActivity.onTextStickerChanged(this.activity, (TextSticker) currentSticker);
            }
        }
    }

    @Override
    public void endLineSpacing(float f) {
        Sticker currentSticker = LogoDesignActivity.getBinding(this.activity).stickerView.getCurrentSticker();
        if (currentSticker != null) {
            LogoDesignActivity.getUndoManager(this.activity).recordFloatChange(new RotationUndoAction(this, currentSticker), f);
            LogoDesignActivity.getBinding(this.activity).stickerView.invalidate();
            if (currentSticker instanceof TextSticker) {
                LogoDesignActivity.onTextStickerChanged(this.activity, (TextSticker) currentSticker);
            }
        }
    }

    @Override
    public void setCurvature(float f) {
        TextSticker textSticker;
        Sticker currentSticker = LogoDesignActivity.getBinding(this.activity).stickerView.getCurrentSticker();
        if (currentSticker != null && (currentSticker instanceof TextSticker)) {
            textSticker = (TextSticker) currentSticker;
            // Applies the value during the drag without touching the undo manager; only
            // endCurvature records an entry.
            textSticker.h2(f);
            // Each setter is followed by Y1 before the view is invalidated, the same order the
            // undo actions use.
            textSticker.Y1();
            LogoDesignActivity.getBinding(this.activity).stickerView.invalidate();
            LogoDesignActivity.onTextStickerChanged(this.activity, textSticker);
        }
    }

    @Override
    public void setLetterSpacing(float f) {
        TextSticker textSticker;
        Sticker currentSticker = LogoDesignActivity.getBinding(this.activity).stickerView.getCurrentSticker();
        if (currentSticker != null && (currentSticker instanceof TextSticker)) {
            textSticker = (TextSticker) currentSticker;
            // k2 is also the call AlphaUndoAction uses to restore a value.
            textSticker.k2(f);
            textSticker.Y1();
            LogoDesignActivity.getBinding(this.activity).stickerView.invalidate();
            LogoDesignActivity.onTextStickerChanged(this.activity, (TextSticker) currentSticker);
        }
    }

    @Override
    public void setLineSpacing(float f) {
        TextSticker textSticker;
        Sticker currentSticker = LogoDesignActivity.getBinding(this.activity).stickerView.getCurrentSticker();
        if (currentSticker != null && (currentSticker instanceof TextSticker)) {
            textSticker = (TextSticker) currentSticker;
            // l2 is also what RotationUndoAction calls on undo.
            textSticker.l2(f);
            textSticker.Y1();
            LogoDesignActivity.getBinding(this.activity).stickerView.invalidate();
            LogoDesignActivity.onTextStickerChanged(this.activity, textSticker);
        }
    }

}
