/*
 * Drives rewarded video ads: onCreate starts loading an ad, and showRewardedAdWithDialog shows a
 * blocking loading dialog and either plays a ready ad or fails at once. The ad listener reports
 * close, failure and reward to the caller's RewardedAdCallback. After each close or failed show
 * another ad load is started so the next request can find one ready. The progressDialog field is
 * shared between the show path and the listener, which dismisses it.
 */
package com.solvenor.logomaker.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.lanbenix.adsmodule.RewardedAdManager;
import com.solvenor.logomaker.ui.purchase.MyBaseBillingActivity;
import com.solvenor.three.logomaker.R;

import androidx.annotation.Nullable;

public abstract class BaseRewardedActivity extends MyBaseBillingActivity {

    public interface RewardedAdCallback {
        void onAdFailed();
        void onRewardedVideoCompleted();
        void onRewardedVideoClosed();
    }

    public ProgressDialog progressDialog;
    public BaseRewardedActivity.RewardedAdCallback callback;

    public final void presentRewardedAd() {
        RewardedAdManager.getInstance().loadAd(this);
    }

    public final void presentRewardedAdOnCreate() {
        presentRewardedAd();
    }

    public void showRewardedAdWithDialog(BaseRewardedActivity.RewardedAdCallback callback) {
        this.callback = callback;
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.loading_ads));
        progressDialog.show();
        loadRewardedAd(this, callback);
    }

    public void loadRewardedAd(Activity activity, BaseRewardedActivity.RewardedAdCallback callback) {
        // No waiting happens here: if the ad loaded since onCreate is not ready yet, the dialog is
        // closed and onAdFailed fires immediately.
        if (RewardedAdManager.getInstance().isReady()) {
            RewardedAdManager.getInstance().show(activity, new RewardedAdManager.RewardedCallback() {
                // Set by onRewardedVideoCompleted and read on close; it belongs to this one show,
                // so a reward never carries into the next ad.
                private boolean rewardEarned;

                @Override
                public void onAdClosed() {
                    if (getProgressDialog(BaseRewardedActivity.this) != null && getProgressDialog(BaseRewardedActivity.this).isShowing()) {
                        getProgressDialog(BaseRewardedActivity.this).dismiss();
                    }
                    // The order on close is: dismiss the dialog, report closed, start loading the
                    // next ad, then report completed, only when the reward was earned.
                    callback.onRewardedVideoClosed();

                    showAdOn(BaseRewardedActivity.this);
                    if (rewardEarned) callback.onRewardedVideoCompleted();
                }

                @Override
                public void onAdFailedToShow() {
                    if (getProgressDialog(BaseRewardedActivity.this) != null && getProgressDialog(BaseRewardedActivity.this).isShowing()) {
                        getProgressDialog(BaseRewardedActivity.this).dismiss();
                    }
                    // Nothing was watched, so nothing is completed.
                    callback.onAdFailed();
                    showAdOn(BaseRewardedActivity.this);
                }

                @Override
                public void onRewardedVideoCompleted() {
                    // Only the flag is set here; the caller's onRewardedVideoCompleted waits until
                    // the ad closes.
                    rewardEarned = true;
                    if (getProgressDialog(BaseRewardedActivity.this) != null && getProgressDialog(BaseRewardedActivity.this).isShowing()) {
                        getProgressDialog(BaseRewardedActivity.this).dismiss();
                    }
                }
            });
        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            callback.onAdFailed();
        }
    }

    /**
     * Starts loading another ad through presentRewardedAd; nothing is displayed by this call.
     */
    public static void showAdOn(BaseRewardedActivity fragment) {
        fragment.presentRewardedAd();
    }

    /**
     * Static accessor the anonymous listener uses to reach the shared dialog.
     */
    public static ProgressDialog getProgressDialog(BaseRewardedActivity fragment) {
        return fragment.progressDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading begins at creation so an ad can already be ready by the time
        // showRewardedAdWithDialog checks isReady.
        presentRewardedAdOnCreate();
    }
}
