package com.solvenor.logomaker.design;

import android.graphics.Typeface;

import com.xiaopo.flying.sticker.g_2;

import edit.FontStateProvider;

import fl.m_2;

import gg.u1_2;

/**
 * Captures and restores a text sticker's font state as a triple, so that history can swap it.
 */
public class FontStateCallback implements FontStateProvider.Callback {
    public final g_2 sticker;
    public final LogoDesignActivity activity;

    public FontStateCallback(final LogoDesignActivity activity, final g_2 sticker) {
        this.activity = activity;
        this.sticker = sticker;
    }

    @Override
    @m_2
    public u1_2<Typeface, Integer, String> getFontState() {
        // Built from a2, Y1 and Z1 in that order. applyFontState reads them back as a, b and c.
        return new u1_2<>(this.sticker.a2(), this.sticker.Y1(), this.sticker.Z1());
    }

    @Override
    public void applyFontState(@m_2 u1_2<? extends Typeface, Integer, String> state) {
        // A null state is ignored and leaves the sticker unchanged.
        if (state == null) {
            return;
        }
        // intValue unboxes the second element, so a null there throws.
        this.sticker.B2(state.a(), state.b().intValue());
        this.sticker.C2(state.c());
        this.sticker.d2();
    }
}
