/*
 * Runs the logo wizard on a StepperLayout fed by a StepperAdapter, and its step fragments call
 * setNextEnabled or setNextEnabled2 to gate the Next button. onCreate reads the saved answers from
 * AppPrefs. On a fresh start it jumps straight to step 2 when they are complete, but after
 * recreation the saved step position wins. The toolbar arrow and system back both go through one
 * OnBackPressedDispatcher callback. The screen also shows a blocking dialog until the art asset
 * pack reaches one of the statuses that close it, or a no-internet dialog that ends the activity.
 */
package com.solvenor.logomaker.template;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.common2.AppPrefs;
import app.common2.AssetPackHelper;
import app.databinding.LogoWizardBinding;
import app.dialog.CheckboxDialog;
import app.editor.ui.CompanyInfoFragment;
import app.editor.ui.FontChooserFragment;
import app.shell.ShellPayload;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;

import com.lanbenix.adsmodule.InterstitialAdManager;
import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.android.play.core.assetpacks.model.AssetPackStatus;
import com.stepstone.stepper.StepperLayout;
import com.solvenor.logomaker.adapter.StepperAdapter;
import com.solvenor.logomaker.ui.purchase.MyBaseBillingActivity;
import com.solvenor.three.logomaker.R;

public class LogoWizardActivity extends MyBaseBillingActivity implements CompanyInfoFragment.CompanyInfoListener, FontChooserFragment.FontChooserListener, StepperLayout.StepperListener {

    /**
     * Assigned in getLayoutView; onCreate uses it right after super.onCreate, so it must exist by
     * then.
     */
    LogoWizardBinding binding;

    /**
     * Bundle key written in onSaveInstanceState and read back in onCreate.
     */
    private static final String CURRENT_STEP_KEY = "key_current_step";
    private StepperAdapter adapter;
    /**
     * True only when all four saved fields exist and the slogan and company name are not blank
     * after trimming.
     */
    private boolean isReady;
    /**
     * Created only in onCreate's network-available branch.
     */
    private AlertDialog downloadDialog;

    /**
     * Next starts disabled and marked as failing verification until a step enables it. The limit
     * of 3 keeps neighbouring step fragments alive when the user moves between steps.
     */
    private void setupStepper() {
        adapter = new StepperAdapter(getSupportFragmentManager(), this);
        binding.stepperLayout.setAdapter(adapter);
        binding.stepperLayout.setNextButtonEnabled(false);
        binding.stepperLayout.setNextButtonVerificationFailed(true);
        binding.stepperLayout.setListener(this);
        binding.stepperLayout.setOffscreenPageLimit(3);
    }

    @Override
    public void onReturn() {

    }

    @Override
    public void onStepSelected(int i) {
        // Steps 0 to 2 all show the bottom navigation, but only step 2 also runs onStepTwoReached.
        // Other positions leave the navigation as it is.
        switch (i) {
            case 2:
                binding.stepperLayout.setShowBottomNavigation(true);
                onStepTwoReached();
                break;
            case 0:
            case 1:
                binding.stepperLayout.setShowBottomNavigation(true);
                break;
            default:
                break;
        }
    }

    private void onStepTwoReached() {
    }

    /**
     * Unlike setNextEnabled, this always leaves the button enabled. For enable=false the button
     * turns grey and is flagged as failing verification instead of being disabled; for true it
     * turns white and the flag is cleared.
     */
    @Override
    public void setNextEnabled2(boolean enable) {
        binding.stepperLayout.setNextButtonEnabled(true);
        if (!enable) {
            binding.stepperLayout.setNextButtonColor(Color.GRAY);
        } else {
            binding.stepperLayout.setNextButtonColor(Color.WHITE);
        }
        binding.stepperLayout.setNextButtonVerificationFailed(!enable);
    }

    @Override
    public void onError(ShellPayload error) {
    }

    /**
     * Really disables the button, and keeps the verification flag as the inverse of enable.
     */
    @Override
    public void setNextEnabled(boolean enable) {
        binding.stepperLayout.setNextButtonEnabled(enable);
        binding.stepperLayout.setNextButtonVerificationFailed(!enable);
    }

    @Override
    public void onBillingReady() {

    }

    @Override
    public void onCompleted(View view) {

    }

    /**
     * Uses the root view's window token, so the keyboard closes whichever field in the wizard had
     * focus.
     */
    @Override
    public void onValidated() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);
    }

    /**
     * Each pack state reported by the helper is passed to onAssetPackStatus.
     */
    private void listenAssetPackState() {
        AssetPackHelper.getInstance(this)
                .requestPacks(assetPackState -> onAssetPackStatus(assetPackState));
    }

    private void onAssetPackStatus(AssetPackState assetPackState) {
        // The listed statuses close the dialog. Anything else, such as a download still in
        // progress, falls to default and leaves it showing.
        switch (assetPackState.status()) {
            case AssetPackStatus.UNKNOWN:
            case AssetPackStatus.NOT_INSTALLED:
            case AssetPackStatus.FAILED:
            case AssetPackStatus.CANCELED:
                dismissDownloadDialog();
                break;
            case AssetPackStatus.COMPLETED:
                dismissDownloadDialog();
                break;
            default:
                break;
        }
    }

    private void dismissDownloadDialog() {
        // Skips touching the dialog once the activity is being torn down, since its window may
        // already be gone.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
    }

    /**
     * Cancelling the download leaves the wizard entirely rather than letting it run without the
     * pack.
     */
    private void onDownloadCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    private void onNoInternetOk(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.auto_design);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
        // Example: a saved slogan of "   " trims to empty, so isReady stays false and the wizard
        // starts from the first step.
        if (!AppPrefs.getInstance(this).hasUserIndustryIndex()
                || !AppPrefs.getInstance(this).hasUserCompanyName()
                || !AppPrefs.getInstance(this).hasUserSlogan()
                || !AppPrefs.getInstance(this).hasUserFontCategoryIndex()
                || AppPrefs.getInstance(this).getUserSlogan().trim().isEmpty()
                || AppPrefs.getInstance(this).getUserCompanyName().trim().isEmpty()
        ) {
            isReady = false;
        } else {
            isReady = true;
        }

        // Must run before any setCurrentStepPosition call, because the adapter has to be attached
        // first.
        setupStepper();

        // A restored position takes priority over isReady. On a fresh start with complete answers
        // the wizard opens at step 2; otherwise the position set up by setupStepper is kept.
        if (savedInstanceState != null) {
            binding.stepperLayout.setCurrentStepPosition(savedInstanceState.getInt(CURRENT_STEP_KEY, 0));
        } else {
            if (isReady) {
                binding.stepperLayout.setCurrentStepPosition(2);
            }
        }
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // On the first step, back asks for confirmation. The negative button shows an
                // interstitial and finishes only from the ad's completion callback.
                if (binding.stepperLayout.getCurrentStepPosition() == 0) {
                    CheckboxDialog.show(LogoWizardActivity.this)
                            .setMessage(R.string.exit_template_alert)
                            .setNegativeListener(v -> {
                                InterstitialAdManager.getInstance().showInterstitial(LogoWizardActivity.this, () -> {
                                    finishWizard();
                                });
                            })
                            .showDialog();
                } else {
                    if (binding.stepperLayout.getCurrentStepPosition() == 2) {
                        // On step 2 the adapter gets the first chance to consume back. The
                        // stepper's onBackClicked() is called only if the adapter returns false.
                        if (!adapter.isTemplateValid()) {
                            binding.stepperLayout.onBackClicked();
                        }
                    } else {
                        // Steps other than 0 and 2 simply go back one step.
                        binding.stepperLayout.onBackClicked();
                    }
                }
            }

            private void finishWizard() {
                LogoWizardActivity.this.finish();
            }
        });

        // The network check decides which of the two blocking dialogs appears.
        if (isNetworkAvailable()) {
            // Not cancelable, so its Cancel button is the only way out, and that finishes the
            // activity.
            downloadDialog = new AlertDialog.Builder(this)
                    .setView(R.layout.dialog_download_assets)
                    .setPositiveButton(android.R.string.cancel, (dialog, which) -> {
                        onDownloadCancel(dialog, which);
                    })
                    .setCancelable(false)
                    .create();
            showDownloadDialog();
        } else {
            // Also not cancelable. OK is the only way to close it, and it finishes the activity.
            new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setMessage(R.string.no_internet_access)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        onNoInternetOk(dialog, which);
                    })
                    .create()
                    .show();
        }
    }

    @NonNull
    @Override
    public View getLayoutView() {
        binding = LogoWizardBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * If the art pack is already present, no dialog is shown and no listener is registered.
     * Otherwise the dialog is shown unless the activity is dying, and pack states are listened for
     * either way.
     */
    private void showDownloadDialog() {
        if (AssetPackHelper.getInstance(this).hasArtPack()) {
            dismissDownloadDialog();
            return;
        }
        if (!isDestroyed() && !isFinishing()) {
            downloadDialog.show();
        }
        listenAssetPackState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sends the toolbar arrow through the back dispatcher so it follows the same step rules as
        // system back. Returns true for every item.
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
        }
        return true;
    }

    /**
     * Stores the current step so onCreate can restore it after recreation.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (binding != null) {
            outState.putInt(CURRENT_STEP_KEY, binding.stepperLayout.getCurrentStepPosition());
        }
    }

}
