/*
 * Drives three sliders on the selected text sticker, for letter spacing, line spacing and
 * curvature, each through a start, change and stop call. Change calls write p2, q2 or m2 and then
 * d2 straight to a text sticker, invalidate the view and remember a copy. Stop calls record the
 * final value in history through SkewPreviewCallback, LetterSpacingPreviewCallback or
 * StrokeWidthPreviewCallback respectively. Each of these reads its start value from a field here
 * through a static getter.
 */
package com.solvenor.logomaker.design;

import com.xiaopo.flying.sticker.c_2;
import com.xiaopo.flying.sticker.g_2;

import app.editor.ui.TextEditorFragment;

/**
 * Maps text-editor slider events onto the current sticker. The onStart methods only record a start
 * value, which a later handler passes to history through a preview callback.
 */
public class StickerEffectCallback implements TextEditorFragment.TextSpacingListener {
    /**
     * Start of the letter-spacing drag, read by SkewPreviewCallback; if no start call precedes the
     * stop it keeps the previous drag's value, or 0 before any.
     */
    public float startLetterSpacing;
    /**
     * Start of the line-spacing drag, read by LetterSpacingPreviewCallback.
     */
    public float startLineSpacing;
    /**
     * Start of the curvature drag, read by StrokeWidthPreviewCallback.
     */
    public float startCurvature;
    public final LogoDesignActivity activity;

    public StickerEffectCallback(final LogoDesignActivity activity) {
        this.activity = activity;
    }

    /**
     * The previews call these getters each time history asks for a value, so they see the field as
     * it is then, not as it was when the preview was built.
     */
    public static float getStartCurvature(StickerEffectCallback callback) {
        return callback.startCurvature;
    }

    public static float getStartLetterSpacing(StickerEffectCallback callback) {
        return callback.startLetterSpacing;
    }

    public static float getStartLineSpacing(StickerEffectCallback callback) {
        return callback.startLineSpacing;
    }

    @Override
    public void onStartLetterSpacing(float spacing) {
        this.startLetterSpacing = spacing;
    }

    @Override
    public void onStopLetterSpacing(float spacing) {
        c_2 sticker = activity.binding.stickerView.getCurrentSticker();
        if (sticker != null) {
            // The callback reads startLetterSpacing and writes p2, so history gets both the start
            // value and the new spacing.
            activity.historyManager.changeSpacing(new SkewPreviewCallback(this, sticker), spacing);
            activity.binding.stickerView.invalidate();
            if (sticker instanceof g_2) {
                activity.rememberStickerCopy((g_2) sticker);
            }
        }
    }

    @Override
    public void onStopCurvature(float curvature) {
        c_2 sticker = activity.binding.stickerView.getCurrentSticker();
        if (sticker == null) {
            return;
        }
        // Curvature is recorded with the same float changeSpacing call as both spacing sliders;
        // the preview callback decides which setter undo and redo reach, here m2.
        activity.historyManager.changeSpacing(new StrokeWidthPreviewCallback(this, sticker), curvature);
        activity.binding.stickerView.invalidate();
    }

    @Override
    public void onCurvatureChanged(float curvature) {
        c_2 sticker = activity.binding.stickerView.getCurrentSticker();
        if (sticker != null && (sticker instanceof g_2)) {
            g_2 textSticker = (g_2) sticker;
            textSticker.m2(curvature);
            textSticker.d2();
            activity.binding.stickerView.invalidate();
            activity.rememberStickerCopy(textSticker);
        }
    }

    @Override
    public void onStartLineSpacing(float spacing) {
        this.startLineSpacing = spacing;
    }

    @Override
    public void onLineSpacingChanged(float spacing) {
        c_2 sticker = activity.binding.stickerView.getCurrentSticker();
        if (sticker != null && (sticker instanceof g_2)) {
            g_2 textSticker = (g_2) sticker;
            textSticker.q2(spacing);
            textSticker.d2();
            activity.binding.stickerView.invalidate();
            activity.rememberStickerCopy(textSticker);
        }
    }

    @Override
    public void onStartCurvature(float curvature) {
        this.startCurvature = curvature;
    }

    @Override
    public void onStopLineSpacing(float spacing) {
        c_2 sticker = activity.binding.stickerView.getCurrentSticker();
        if (sticker != null) {
            // Line spacing pairs with LetterSpacingPreviewCallback, whose setValue writes q2, the
            // setter onLineSpacingChanged uses.
            activity.historyManager.changeSpacing(new LetterSpacingPreviewCallback(this, sticker), spacing);
            activity.binding.stickerView.invalidate();
            if (sticker instanceof g_2) {
                activity.rememberStickerCopy((g_2) sticker);
            }
        }
    }

    @Override
    public void onLetterSpacingChanged(float spacing) {
        c_2 sticker = activity.binding.stickerView.getCurrentSticker();
        if (sticker != null && (sticker instanceof g_2)) {
            g_2 textSticker = (g_2) sticker;
            // p2 is the letter-spacing setter, the same one SkewPreviewCallback replays from
            // history.
            textSticker.p2(spacing);
            textSticker.d2();
            activity.binding.stickerView.invalidate();
            activity.rememberStickerCopy(textSticker);
        }
    }
}
