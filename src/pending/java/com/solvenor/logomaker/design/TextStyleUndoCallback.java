/*
 * Exposes one TextSticker's typeface settings as a target for SetTypefaceCommand, bundling three
 * values into a Triple.
 */
package com.solvenor.logomaker.design;

import android.graphics.Typeface;

import com.solvenor.logomaker.design.undoredo.SetTypefaceCommand;

import kotlin.Triple;

import org.jetbrains.annotations.Nullable;

import com.xiaopo.flying.sticker.TextSticker;

class TextStyleUndoCallback implements SetTypefaceCommand.TypefaceTarget {
    final   LogoDesignActivity activity;
    final           TextSticker textSticker;

    TextStyleUndoCallback(LogoDesignActivity logoDesignActivity, TextSticker textSticker) {
        super();
        this.activity = logoDesignActivity;
        this.textSticker = textSticker;
    }

    @Override
    @Nullable
    public Triple<Typeface, Integer, String> getTypeface() {
        // Reads V1, T1 and U1 in that order as first, second and third; setTypeface expects the
        // same positions.
        return new Triple<>(this.textSticker.V1(),
                this.textSticker.T1(),
                this.textSticker.U1());
    }

    @Override
    public void setTypeface(@Nullable Triple<? extends Typeface, Integer, String> pair) {
        if (pair == null) {
            // A null Triple leaves the sticker untouched.
            return;
        }
        // The second element is unboxed, so a Triple with a null Integer would throw
        // NullPointerException here.
        this.textSticker.y2(pair.getFirst(), pair.getSecond().intValue());
        this.textSticker.z2(pair.getThird());
        // Y1 follows both setters, as in the other write paths of this package.
        this.textSticker.Y1();
    }
}
