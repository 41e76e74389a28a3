/*
 * Handles the background controls of the text editor for the current sticker. Two sliders follow a
 * begin, set, end pattern: beginBackgroundAlpha and beginBackgroundScale store starting values,
 * the set methods apply values live to a TextSticker, and the end methods record TextIntUndoAction
 * or TextFloatUndoAction, which read those values back. Colour, texture and clearing are not
 * applied here directly; each becomes a fill change on the undo manager, targeted through
 * getBackgroundFillTarget with a ColorValue, TextureValue or NoneValue.
 */
package com.solvenor.logomaker.design;

import com.solvenor.logomaker.design.undoredo.FillValue;
import com.solvenor.logomaker.fragment.TextEditorFragment;
import com.solvenor.logomaker.model.Background;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

class TextStyleListener implements TextEditorFragment.BackgroundListener {
    final   LogoDesignActivity activity;
    /**
     * Written only by beginBackgroundAlpha and read by TextIntUndoAction; zero until the first
     * begin.
     */
    private int             startFontIndex;
    /**
     * Written only by beginBackgroundScale and read by TextFloatUndoAction.
     */
    private float           startOpacity;

    TextStyleListener(LogoDesignActivity logoDesignActivity) {
        super();
        this.activity = logoDesignActivity;
    }

    /**
     * Static accessors give the undo actions in this package the private starting values.
     */
    static int getStartFontIndex(TextStyleListener listener) {
        return listener.startFontIndex;
    }

    static float getStartOpacity(TextStyleListener listener) {
        return listener.startOpacity;
    }

    // The begin* values are the old values restored on undo.
    @Override
    public void beginBackgroundAlpha(int i) {
        this.startFontIndex = i;
    }

    @Override
    public void beginBackgroundScale(float f) {
        this.startOpacity = f;
    }

    @Override
    public void clearBackground() {
        Sticker currentSticker =
                LogoDesignActivity.getBinding(this.activity).stickerView.getCurrentSticker();
        // A null or non-text selection makes each fill method here do nothing.
        if (currentSticker != null && currentSticker instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) currentSticker;
            // Clearing is a fill change to NoneValue rather than a direct edit, so it passes
            // through the undo manager like a colour or texture choice.
            LogoDesignActivity.getUndoManager(this.activity).recordFillChange(
                    LogoDesignActivity.getBackgroundFillTarget(this.activity, textSticker),
                    FillValue.NoneValue.INSTANCE);
            LogoDesignActivity.getBinding(this.activity).stickerView.invalidate();
            LogoDesignActivity.onTextStickerChanged(this.activity, textSticker);
        }
    }

    @Override
    public void endBackgroundAlpha(int i) {
        Sticker currentSticker = LogoDesignActivity.getBinding(this.activity).stickerView.getCurrentSticker();
        // Only a null selection is skipped; the entry is recorded for any sticker type, and no
        // change notification follows.
        if (currentSticker != null) {
            LogoDesignActivity.getUndoManager(this.activity).recordIntChange(new TextIntUndoAction(this, currentSticker), i);
            LogoDesignActivity.getBinding(this.activity).stickerView.invalidate();
        }
    }

    @Override
    public void endBackgroundScale(float f) {
        Sticker currentSticker = LogoDesignActivity.getBinding(this.activity).stickerView.getCurrentSticker();
        if (currentSticker != null) {
            LogoDesignActivity.getUndoManager(this.activity).recordFloatChange(new TextFloatUndoAction(this, currentSticker), f);
            LogoDesignActivity.getBinding(this.activity).stickerView.invalidate();
            if (currentSticker instanceof TextSticker) {
                LogoDesignActivity.onTextStickerChanged(this.activity, (TextSticker) currentSticker);
            }
        }
    }

    @Override
    public void setBackground(Background background) {
        Sticker currentSticker = LogoDesignActivity.getBinding(this.activity).stickerView.getCurrentSticker();
        if (currentSticker != null && currentSticker instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) currentSticker;
            // Wraps the chosen Background in a TextureValue for the fill target of the current
            // TextSticker.
            LogoDesignActivity.getUndoManager(this.activity).recordFillChange(
                    LogoDesignActivity.getBackgroundFillTarget(this.activity, textSticker),
                    new FillValue.TextureValue(background));

        }
    }

    @Override
    public void setBackgroundAlpha(int i) {
        Sticker currentSticker = LogoDesignActivity.getBinding(this.activity).stickerView.getCurrentSticker();
        if (currentSticker != null && currentSticker instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) currentSticker;
            // Live update through a2 with no undo entry; endBackgroundAlpha records that.
            textSticker.a2(i);
            LogoDesignActivity.getBinding(this.activity).stickerView.invalidate();
            LogoDesignActivity.onTextStickerChanged(this.activity, textSticker);
        }
    }

    @Override
    public void setBackgroundColor(int i) {
        Sticker currentSticker = LogoDesignActivity.getBinding(this.activity).stickerView.getCurrentSticker();
        if (currentSticker != null && currentSticker instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) currentSticker;
            // Each colour pick records one fill change with a ColorValue holding i.
            LogoDesignActivity.getUndoManager(this.activity).recordFillChange(
                    LogoDesignActivity.getBackgroundFillTarget(this.activity, textSticker),
                    new FillValue.ColorValue(i));
            LogoDesignActivity.getBinding(this.activity).stickerView.invalidate();
            LogoDesignActivity.onTextStickerChanged(this.activity, textSticker);
        }
    }

    @Override
    public void setBackgroundScale(float f) {
        TextSticker textSticker;
        Sticker currentSticker = LogoDesignActivity.getBinding(this.activity).stickerView.getCurrentSticker();
        if (currentSticker != null && (currentSticker instanceof TextSticker)) {
            textSticker = (TextSticker) currentSticker;
            // g2 is also what TextFloatUndoAction calls when restoring a value.
            textSticker.g2(f);
            textSticker.Y1();
            LogoDesignActivity.getBinding(this.activity).stickerView.invalidate();
            LogoDesignActivity.onTextStickerChanged(this.activity, textSticker);
        }
    }
}
