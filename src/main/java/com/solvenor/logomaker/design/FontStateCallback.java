/*
 * Lets history read and restore a text sticker's typeface state as one Triple of typeface, integer
 * and string, captured with a2, Y1 and Z1 and replayed with B2, C2 and then d2.
 */
package com.solvenor.logomaker.design;

import android.graphics.Typeface;

import com.xiaopo.flying.sticker.g_2;

import com.solvenor.logomaker.design.undoredo.SetTypefaceCommand;

import org.jetbrains.annotations.Nullable;

import kotlin.Triple;

public class FontStateCallback implements SetTypefaceCommand.TypefaceTarget {
    public final g_2 sticker;
    public final LogoDesignActivity activity;

    public FontStateCallback(final LogoDesignActivity activity, final g_2 sticker) {
        this.activity = activity;
        this.sticker = sticker;
    }

    @Override
    @Nullable
    public Triple<Typeface, Integer, String> getTypeface() {
        // Built from a2, Y1 and Z1 in that order. setTypeface reads them back as first, second and third.
        return new Triple<>(this.sticker.a2(), this.sticker.Y1(), this.sticker.Z1());
    }

    @Override
    public void setTypeface(@Nullable Triple<? extends Typeface, Integer, String> state) {
        // A null state leaves the sticker untouched; the second element must be non-null, because
        // intValue unboxing would throw NullPointerException.
        if (state == null) {
            return;
        }
        this.sticker.B2(state.getFirst(), state.getSecond().intValue());
        this.sticker.C2(state.getThird());
        this.sticker.d2();
    }
}
