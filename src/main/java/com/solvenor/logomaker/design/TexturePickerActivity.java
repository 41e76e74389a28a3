/*
 * Shows downloadable textures in a three-column grid and returns the chosen texture's file path to
 * the caller. Textures load on an IO thread behind a loading dialog. A tap resolves a file in
 * order: the background's own path, a previously stored local copy, then a network download. Each
 * route shows an interstitial before the path is put in the result. Locked textures open the
 * purchase screen with request 1001. On return, the picker either unlocks the grid or offers a
 * rewarded ad. RewardedCallback re-enters onBackgroundSelected through the shared
 * selectedBackground field.
 */
package com.solvenor.logomaker.design;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ActivityTexturePickerBinding;
import asset.firebase.AssetTextureUtil;

import com.lanbenix.adsmodule.InterstitialAdManager;
import com.solvenor.logomaker.adapter.BackgroundAdapter2;
import com.solvenor.logomaker.base.BaseRewardedActivity;
import com.solvenor.logomaker.model.Background;
import com.solvenor.logomaker.ui.purchase.ProPurchaseActivity;
import com.solvenor.logomaker.utils.AssetPackHelper;
import com.solvenor.logomaker.widget.ProgressDialogBuilder;
import com.solvenor.three.logomaker.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public class TexturePickerActivity extends BaseRewardedActivity implements BackgroundAdapter2.OnBackgroundClickListener {
    /**
     * Assigned only in getLayoutView, so every method that touches views depends on that having
     * run first.
     */
    private ActivityTexturePickerBinding binding;
    private BackgroundAdapter2 adapter;
    /**
     * Holds the texture-loading subscription so onDestroy can dispose it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Package-private so RewardedCallback can read it; set on a locked tap and kept so the same
     * texture can be applied after a purchase or a rewarded ad.
     */
    Background selectedBackground;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupToolbar reads binding, so getLayoutView must already have assigned it during
        // super.onCreate.
        setupToolbar();
        // The adapter must exist before setupRecyclerView attaches it, or the grid would get a
        // null adapter.
        initAdapter();
        setupRecyclerView();
        loadTextures();

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back press waits for the interstitial to report completion before finishing, so
                // the activity stays open while the ad shows.
                InterstitialAdManager.getInstance().showInterstitial(TexturePickerActivity.this, this::finishActivity);
            }

            private void finishActivity() {
                finish();
            }
        });
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.texture_select);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
    }

    private void setupRecyclerView() {
        // Three columns scrolling vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
    }

    private void initAdapter() {
        // Lock is on while premium is not unlocked; onBillingReady and onActivityResult update it
        // later.
        adapter = new BackgroundAdapter2(true, !isPremiumUnlocked());
        adapter.setListener(this);
    }

    @NonNull
    @Override
    public View getLayoutView() {
        binding = ActivityTexturePickerBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    private void loadTextures() {
        // Loading is blocked only when both sources are missing: no network and no local
        // background pack. Either one alone lets the list load.
        if (!isNetworkAvailable() && !AssetPackHelper.getInstance(this).isBackgroundPackAvailable()) {
            // Non-cancelable, so the only exit is OK, which closes the picker without a result.
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setMessage(R.string.no_internet_access)
                    .setPositiveButton(R.string.ok, (dialog, which) -> finishOnNoInternetDismiss(dialog,which)).create()
                    .show();
            return;
        }
        ProgressDialogBuilder progressDialogBuilder = new ProgressDialogBuilder(this);
        progressDialogBuilder.setProgressTextRes(R.string.loading);
        AlertDialog alertDialog = progressDialogBuilder.create();
        alertDialog.show();

        // Textures are fetched on the IO scheduler and delivered on the main thread. doOnDispose
        // dismisses the loading dialog if the activity is destroyed mid-load.
        disposables.add(AssetTextureUtil.Companion.create(this).observeTextures()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(alertDialog::dismiss)
                .subscribe( list -> onTexturesLoaded(alertDialog, list), (throwable) -> {
                            // On error the grid stays empty and the user sees no message beyond
                            // the dialog closing.
                            throwable.printStackTrace();
                            alertDialog.dismiss();
                        }
                ));
    }

    private void finishOnNoInternetDismiss(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    /**
     * Replaces the whole list and redraws every cell, then removes the loading dialog.
     */
    private void onTexturesLoaded(AlertDialog alertDialog, List list) throws Throwable {
        adapter.setBackgrounds(list);
        adapter.notifyDataSetChanged();
        alertDialog.dismiss();
    }

    @Override
    public void onLockedBackgroundClick(Background background) {
        selectedBackground = background;
        Intent intent = new Intent(this, ProPurchaseActivity.class);
        // 1001 is the code onActivityResult matches on.
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onBackgroundSelected(Background background) {
        if (background == null) {
            return;
        }
        // First try the stored path as a real file; only if that fails look for a local copy, then
        // download.
        File backgroundFile = new File(background.path);
        if (backgroundFile.exists()) {
            returnTexturePathWithAd(backgroundFile.getPath());
            return;
        }

        // Fall back to a previously downloaded copy of the asset
        backgroundFile = AssetTextureUtil.Companion.create(this).localFile(background.path);

        if (backgroundFile.exists()) {
            returnTexturePathWithAd(backgroundFile.getPath());
            return;
        }

        // The download is requested by background.name, not by path.
        if (isNetworkAvailable()) {

            // Non-cancelable so the user cannot tap again while downloading; both the success and
            // failure callbacks dismiss it.
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setView(R.layout.dialog_download_assets)
                    .setCancelable(false)
                    .create();
            alertDialog.show();

            // Success returns the downloaded file's path. Failure only dismisses the dialog,
            // leaving the user on the picker to choose again. Both lambdas return Unit.INSTANCE to
            // satisfy the Kotlin function types.
            AssetTextureUtil.Companion.create(this).downloadFile(background.name, file -> onAssetDownloaded(alertDialog, file), () -> {
                alertDialog.dismiss();
                return Unit.INSTANCE;
            });

        } else {
            // Offline with no local copy: confirming closes the whole picker with no result set.
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setMessage(R.string.no_internet_access)
                    .setPositiveButton(R.string.ok, (dialog, which) -> finishOnNoInternetDialogDismiss(dialog,which)).create()
                    .show();
        }
    }

    private Unit onAssetDownloaded(AlertDialog alertDialog, File file) {
        alertDialog.dismiss();
        returnTexturePathWithAd(file.getPath());
        return Unit.INSTANCE;
    }

    private void finishOnNoInternetDialogDismiss(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    @Override
    public void onSelectionChanged(@Nullable Background background) {

    }

    private void returnTexturePathWithAd(String texturePath) {
        // The result is set and the activity finished only from the interstitial's completion
        // callback.
        InterstitialAdManager.getInstance().showInterstitial(this, () -> returnTexturePath(texturePath));
    }

    private void returnTexturePath(String texturePath) {
        Intent intent = new Intent();
        // Callers read the chosen file path under this exact key.
        intent.putExtra("TEXTURE_PATH", texturePath);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Routes the toolbar Up button through the same interstitial-then-finish handler as
            // the system back press.
            getOnBackPressedDispatcher().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            // Success is judged by the premium state, not by resultCode. So a purchase made by any
            // route unlocks the grid and applies the pending texture.
            if (isPremiumUnlocked()) {
                adapter.setLockEnabled(false);
                if (selectedBackground != null) {
                    onBackgroundSelected(selectedBackground);
                }
            } else {
                // Without premium, offer a one-time rewarded ad; declining just closes the dialog
                // and keeps selectedBackground for a later attempt.
                new AlertDialog.Builder(this)
                        .setTitle(R.string.one_time_use)
                        .setMessage(R.string.use_prenium_art_by_watch_ads)
                        .setCancelable(false)
                        .setPositiveButton(R.string.watch_now, (dialog, which) -> onWatchAdClicked(dialog, which))
                        .setNegativeButton(R.string.no_thanks, (dialog, which) -> {})
                        .create().show();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Clearing disposes the load subscription, whose doOnDispose closes the loading dialog.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void applyInsets(@NotNull View v, @NotNull WindowInsetsCompat insets) {
        // Combines system bars and keyboard insets. The root takes left, top and right, and the
        // bottom goes to the list padding. For example, top 24 and bottom 48 give the root top
        // padding 24 and the list bottom padding 48.
        int type = WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.ime();

        Insets windowInsets = insets.getInsets(type);
        binding.getRoot().setPadding(windowInsets.left, windowInsets.top, windowInsets.right, 0);
        binding.recyclerView.setPadding(binding.recyclerView.getPaddingLeft(), binding.recyclerView.getPaddingTop(), binding.recyclerView.getPaddingRight(), windowInsets.bottom);
    }

    @Override
    public void onBillingReady() {
        // Billing may become ready after the adapter was built, so the lock is re-evaluated here.
        adapter.setLockEnabled(!isPremiumUnlocked());
    }

    private void onWatchAdClicked(DialogInterface dialog, int which) {
        // Each watch creates a callback bound to this activity; on completion it re-applies
        // selectedBackground.
        showRewardedAdWithDialog(new RewardedCallback(this));
    }
}
