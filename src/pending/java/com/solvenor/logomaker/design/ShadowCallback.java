package com.solvenor.logomaker.design;

import com.solvenor.logomaker.model.Background;
import com.xiaopo.flying.sticker.c_2;
import com.xiaopo.flying.sticker.g_2;

import edit.EffectEdit;

import app.editor.ui.TextEditorFragment;

/**
 * Background and shadow events for the current sticker. onStartAlpha and onStartScale record start
 * values, which onStopAlpha and onStopScale pass to history. The Changed methods write directly
 * for live feedback and leave no history entry.
 */
public class ShadowCallback implements TextEditorFragment.BackgroundListener {
    public int shadowColorIndex;
    public float shadowBlur;
    public final LogoDesignActivity activity;

    public ShadowCallback(final LogoDesignActivity activity) {
        this.activity = activity;
    }

    public static int getShadowColorIndex(ShadowCallback callback) {
        return callback.shadowColorIndex;
    }

    public static float getShadowBlur(ShadowCallback callback) {
        return callback.shadowBlur;
    }

    @Override
    public void onStartAlpha(int newValue) {
        // ShadowOffsetPreviewCallback.getValue reads this as the value from before the drag.
        this.shadowColorIndex = newValue;
    }

    @Override
    public void onAlphaChanged(int newValue) {
        c_2 sticker = LogoDesignActivity.getBinding(activity).stickerView.getCurrentSticker();
        if (sticker != null && (sticker instanceof g_2)) {
            g_2 textSticker = (g_2) sticker;
            textSticker.f2(newValue);
            LogoDesignActivity.getBinding(activity).stickerView.invalidate();
            LogoDesignActivity.runRememberSticker(activity, textSticker);
        }
    }

    @Override
    public void onStartScale(float newDx) {
        // ShadowBlurPreviewCallback.getValue reads this as the value from before the drag.
        this.shadowBlur = newDx;
    }

    @Override
    public void onScaleChanged(float dx) {
        c_2 sticker = LogoDesignActivity.getBinding(activity).stickerView.getCurrentSticker();
        if (sticker != null && (sticker instanceof g_2)) {
            g_2 textSticker = (g_2) sticker;
            // Live write while dragging. The history entry comes only from onStopScale.
            textSticker.l2(dx);
            textSticker.d2();
            LogoDesignActivity.getBinding(activity).stickerView.invalidate();
            LogoDesignActivity.runRememberSticker(activity, textSticker);
        }
    }

    @Override
    public void onColorChosen(int newColor) {
        c_2 sticker = LogoDesignActivity.getBinding(activity).stickerView.getCurrentSticker();
        if (sticker != null && (sticker instanceof g_2)) {
            g_2 textSticker = (g_2) sticker;
            // Colour, reset and background picks all go through history's applyBackground, using
            // the setting from backgroundSettingFor.
            LogoDesignActivity.getHistory(activity).applyBackground(LogoDesignActivity.backgroundSettingFor(activity, textSticker), new EffectEdit.ColorEdit(newColor));
            LogoDesignActivity.getBinding(activity).stickerView.invalidate();
            LogoDesignActivity.runRememberSticker(activity, textSticker);
        }
    }

    @Override
    public void onReset() {
        c_2 sticker = LogoDesignActivity.getBinding(activity).stickerView.getCurrentSticker();
        if (sticker != null && (sticker instanceof g_2)) {
            g_2 textSticker = (g_2) sticker;
            // ResetEdit is a single shared instance. The reset goes through history like any other
            // background edit.
            LogoDesignActivity.getHistory(activity).applyBackground(LogoDesignActivity.backgroundSettingFor(activity, textSticker), EffectEdit.ResetEdit.INSTANCE);
            LogoDesignActivity.getBinding(activity).stickerView.invalidate();
            LogoDesignActivity.runRememberSticker(activity, textSticker);
        }
    }

    @Override
    public void onBackgroundPicked(Background background) {
        c_2 sticker = LogoDesignActivity.getBinding(activity).stickerView.getCurrentSticker();
        if (sticker != null && (sticker instanceof g_2)) {
            // Unlike the other background handlers, this one neither invalidates the view nor
            // calls runRememberSticker.
            LogoDesignActivity.getHistory(activity).applyBackground(LogoDesignActivity.backgroundSettingFor(activity, (g_2) sticker), new EffectEdit.BackgroundEdit(background));
        }
    }

    @Override
    public void onStopScale(float newDx) {
        c_2 sticker = LogoDesignActivity.getBinding(activity).stickerView.getCurrentSticker();
        if (sticker != null) {
            // The preview is built for any non-null sticker. Afterwards only g_2 stickers are
            // remembered.
            LogoDesignActivity.getHistory(activity).previewFloat(new ShadowBlurPreviewCallback(this, sticker), newDx);
            LogoDesignActivity.getBinding(activity).stickerView.invalidate();
            if (sticker instanceof g_2) {
                LogoDesignActivity.runRememberSticker(activity, (g_2) sticker);
            }
        }
    }

    @Override
    public void onStopAlpha(int newValue) {
        c_2 sticker = LogoDesignActivity.getBinding(activity).stickerView.getCurrentSticker();
        if (sticker == null) {
            return;
        }
        // No runRememberSticker call follows this preview.
        LogoDesignActivity.getHistory(activity).previewInt(new ShadowOffsetPreviewCallback(this, sticker), newValue);
        LogoDesignActivity.getBinding(activity).stickerView.invalidate();
    }
}
