/*
 * Applies the locked text texture held in fragment.selectedTexture once a rewarded ad has been
 * watched; on failure it shows an error dialog and leaves the pending texture set.
 */
package app.editor.ui;

import android.app.AlertDialog;

import com.solvenor.logomaker.base.BaseRewardedActivity;
import com.solvenor.three.logomaker.R;

public class TextureRewardCallback implements BaseRewardedActivity.RewardedAdCallback{
   public final TextEditorFragment fragment;

    public TextureRewardCallback(TextEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRewardedVideoCompleted() {
        // Forwards the texture and marks it selected, then clears the colour and gradient
        // selections because the text fill is one of the three. It drops the pending pick last,
        // and the adapter lock stays on.
        fragment.gradientListener.onBackgroundPicked(fragment.selectedTexture);
        fragment.textureAdapter.selectBackground(fragment.selectedTexture);
        fragment.colorAdapter.clearSelection();
        fragment.gradientAdapter.clearSelection();
        fragment.selectedTexture = null;
    }

    @Override
    public void onRewardedVideoClosed() {

    }

    @Override
    public void onAdFailed() {
        new AlertDialog.Builder(fragment.requireContext())
                .setTitle(R.string.error)
                .setMessage(R.string.error_ads_message)
                .show();

    }
}
