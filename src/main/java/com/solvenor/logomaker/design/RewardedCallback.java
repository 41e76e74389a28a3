/*
 * Reacts to the outcome of a rewarded ad shown from the texture picker: a failed ad shows an error
 * dialog, closing the ad does nothing, and completing it applies the locked texture the picker
 * remembered before the purchase screen.
 */
package com.solvenor.logomaker.design;

import androidx.appcompat.app.AlertDialog;

import com.solvenor.logomaker.base.BaseRewardedActivity;
import com.solvenor.three.logomaker.R;

class RewardedCallback implements BaseRewardedActivity.RewardedAdCallback {
    final TexturePickerActivity texturePickerActivity;

    RewardedCallback(TexturePickerActivity texturePickerActivity) {
        this.texturePickerActivity = texturePickerActivity;
    }

    @Override
    public void onAdFailed() {
        new AlertDialog.Builder(texturePickerActivity)
                .setTitle(R.string.error)
                .setMessage(R.string.error_ads_message)
                .show();
    }

    @Override
    public void onRewardedVideoClosed() {
    }

    @Override
    public void onRewardedVideoCompleted() {
        // Without a remembered texture there is nothing to unlock, so completion is silently
        // ignored.
        if (texturePickerActivity.selectedBackground != null) {
            texturePickerActivity.onBackgroundSelected(texturePickerActivity.selectedBackground);
        }
    }
}
