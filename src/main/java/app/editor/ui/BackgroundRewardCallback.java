/*
 * Applies the locked sticker background held in fragment.selectedBackground once a rewarded ad has
 * been watched, and shows an error dialog when the ad fails.
 */
package app.editor.ui;

import android.app.AlertDialog;

import com.solvenor.logomaker.base.BaseRewardedActivity;
import com.solvenor.three.logomaker.R;

public class BackgroundRewardCallback implements BaseRewardedActivity.RewardedAdCallback{
    public final TextEditorFragment fragment;

    public BackgroundRewardCallback(TextEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRewardedVideoCompleted() {
        // The background is applied for this use only, with the adapter lock left on. The solid
        // colour selection is cleared because a colour and a texture background exclude each
        // other, and the pending pick is then dropped.
        fragment.backgroundListener.onBackgroundPicked(fragment.selectedBackground);
        fragment.bgTextureAdapter.selectBackground(fragment.selectedBackground);
        fragment.backgroundAdapter.clearSelection();
        fragment.selectedBackground = null;
    }

    @Override
    public void onRewardedVideoClosed() {

    }

    @Override
    public void onAdFailed() {
        // selectedBackground stays set here, so the pick is still pending after a failed ad.
        new AlertDialog.Builder(fragment.requireContext())
                .setTitle(R.string.error)
                .setMessage(R.string.error_ads_message)
                .show();
    }
}
