/*
 * Handles the text editor's background panel for the selected sticker. The alpha and scale sliders
 * each follow a start, change and stop cycle. The start call stores the first value, and change
 * calls write f2 or l2 straight to a text sticker. The stop call hands the final value to history
 * through ShadowOffsetPreviewCallback or ShadowBlurPreviewCallback, which read the stored start.
 * Colour, texture and reset all go to history as a style change on createBackgroundSetting and
 * differ only in the FillValue passed.
 */
package com.solvenor.logomaker.design;

import com.solvenor.logomaker.model.Background;
import com.xiaopo.flying.sticker.c_2;
import com.xiaopo.flying.sticker.g_2;

import com.solvenor.logomaker.design.undoredo.FillValue;

import app.editor.ui.TextEditorFragment;

public class ShadowCallback implements TextEditorFragment.BackgroundListener {
    /**
     * Start value of the alpha slider from onStartAlpha, read by ShadowOffsetPreviewCallback; if
     * no start precedes a stop it keeps the last drag's value, or 0 initially.
     */
    public int shadowColorIndex;
    /**
     * Start value of the scale slider from onStartScale, read by ShadowBlurPreviewCallback as the
     * value before the drag.
     */
    public float shadowBlur;
    public final LogoDesignActivity activity;

    public ShadowCallback(final LogoDesignActivity activity) {
        this.activity = activity;
    }

    /**
     * The static getters let each preview read the owner's field at the moment history asks, not
     * when the preview was built.
     */
    public static int getShadowColorIndex(ShadowCallback callback) {
        return callback.shadowColorIndex;
    }

    public static float getShadowBlur(ShadowCallback callback) {
        return callback.shadowBlur;
    }

    @Override
    public void onStartAlpha(int newValue) {
        this.shadowColorIndex = newValue;
    }

    @Override
    public void onAlphaChanged(int newValue) {
        c_2 sticker = activity.binding.stickerView.getCurrentSticker();
        if (sticker != null && (sticker instanceof g_2)) {
            g_2 textSticker = (g_2) sticker;
            textSticker.f2(newValue);
            activity.binding.stickerView.invalidate();
            activity.rememberStickerCopy(textSticker);
        }
    }

    @Override
    public void onStartScale(float newDx) {
        this.shadowBlur = newDx;
    }

    @Override
    public void onScaleChanged(float dx) {
        c_2 sticker = activity.binding.stickerView.getCurrentSticker();
        if (sticker != null && (sticker instanceof g_2)) {
            g_2 textSticker = (g_2) sticker;
            textSticker.l2(dx);
            textSticker.d2();
            activity.binding.stickerView.invalidate();
            activity.rememberStickerCopy(textSticker);
        }
    }

    @Override
    public void onColorChosen(int newColor) {
        c_2 sticker = activity.binding.stickerView.getCurrentSticker();
        if (sticker != null && (sticker instanceof g_2)) {
            g_2 textSticker = (g_2) sticker;
            // The colour is wrapped as FillValue.Color and recorded through changeStyle, so the
            // pick can be undone like any other style change.
            activity.historyManager.changeStyle(activity.createBackgroundSetting(textSticker), new FillValue.Color(newColor));
            activity.binding.stickerView.invalidate();
            activity.rememberStickerCopy(textSticker);
        }
    }

    @Override
    public void onReset() {
        c_2 sticker = activity.binding.stickerView.getCurrentSticker();
        if (sticker != null && (sticker instanceof g_2)) {
            g_2 textSticker = (g_2) sticker;
            // NoneValue.INSTANCE is a single shared empty fill, so reset clears the background
            // through the same history path as a colour pick.
            activity.historyManager.changeStyle(activity.createBackgroundSetting(textSticker), FillValue.NoneValue.INSTANCE);
            activity.binding.stickerView.invalidate();
            activity.rememberStickerCopy(textSticker);
        }
    }

    @Override
    public void onBackgroundPicked(Background background) {
        c_2 sticker = activity.binding.stickerView.getCurrentSticker();
        if (sticker != null && (sticker instanceof g_2)) {
            // Texture fills use the same setting object as colour fills; only the FillValue
            // variant differs.
            activity.historyManager.changeStyle(activity.createBackgroundSetting((g_2) sticker), new FillValue.Texture(background));
        }
    }

    @Override
    public void onStopScale(float newDx) {
        c_2 sticker = activity.binding.stickerView.getCurrentSticker();
        if (sticker != null) {
            // ShadowBlurPreviewCallback reports shadowBlur as the start value and applies the
            // final one through l2, so history holds both the value before the drag and the value
            // after it.
            activity.historyManager.changeSpacing(new ShadowBlurPreviewCallback(this, sticker), newDx);
            activity.binding.stickerView.invalidate();
            if (sticker instanceof g_2) {
                activity.rememberStickerCopy((g_2) sticker);
            }
        }
    }

    @Override
    public void onStopAlpha(int newValue) {
        c_2 sticker = activity.binding.stickerView.getCurrentSticker();
        if (sticker == null) {
            return;
        }
        // With no selection this returns early; otherwise the final alpha is recorded as an
        // integer change whose preview writes f2 and then d2.
        activity.historyManager.changeCount(new ShadowOffsetPreviewCallback(this, sticker), newValue);
        activity.binding.stickerView.invalidate();
    }
}
