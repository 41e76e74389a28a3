package com.solvenor.logomaker.design;

import androidx.appcompat.app.AlertDialog;

import com.solvenor.logomaker.base.BaseRewardedActivity;
import com.solvenor.three.logomaker.R;

/**
 * After a rewarded ad, picks the background stored by onLockedBackgroundClick.
 */
public class BackgroundAdCallback implements BaseRewardedActivity.RewardedAdCallback {
    public final BackgroundPickerActivity activity;

    public BackgroundAdCallback(final BackgroundPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailed() {
        new AlertDialog.Builder(activity).setTitle(R.string.error).setMessage(R.string.error_ads_message).show();

    }

    @Override
    public void onRewardedVideoCompleted() {
        // Called on close only when the reward was earned, and then picks the stored background.
        activity.onBackgroundSelected(BackgroundPickerActivity.getSelectedBackground(activity));

    }

    @Override
    public void onRewardedVideoClosed() {

    }

}
