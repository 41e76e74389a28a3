package com.solvenor.logomaker.design;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BackgroundAdapter;
import asset.firebase.AssetBackgroundUtil;
import app.common2.AssetPackHelper;
import app.databinding.BackgroundPickerBinding;
import app.dialog.ProgressDialog2;

import c.h0_2;

import com.lanbenix.adsmodule.InterstitialAdManager;
import com.solvenor.logomaker.base.BaseRewardedActivity;
import com.solvenor.logomaker.model.Background;
import com.solvenor.logomaker.ui.purchase.ProPurchaseActivity;
import com.solvenor.three.logomaker.R;

import fl.l_2;

import gg.u2_2;

import h.o0_2;
import h.q0_2;

import graphics.k_2;

import java.io.File;

/**
 * Shows a grid of backgrounds and returns the chosen file path under "BACKGROUND_PATH". Premium
 * items go through the purchase screen or a one-time rewarded ad.
 */
public class BackgroundPickerActivity extends BaseRewardedActivity implements BackgroundAdapter.OnBackgroundClickListener {
    public static final String recyclerViewStateKey = "key_recycler_view_state";

    public BackgroundPickerBinding binding;
    public BackgroundAdapter adapter;

    public Background selectedBackground;
    public android.os.Parcelable recyclerState;

    public te.c_2 disposables3 = new te.c_2();

    public static Background getSelectedBackground(BackgroundPickerActivity activity) {
        return activity.selectedBackground;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The saved scroll state is held until backgrounds arrive, because restoring on an empty
        // list has nothing to scroll to.
        if (savedInstanceState != null) {
            recyclerState = savedInstanceState.getParcelable(recyclerViewStateKey);
        }

        setupToolbar();
        initAdapter();
        setupRecyclerView();
        loadBackgrounds();

        // Back shows an interstitial first. The activity finishes only from the ad's callback.
        getOnBackPressedDispatcher().h(this, new h0_2(true) {
            @Override
            public void handleOnBackPressed() {
                InterstitialAdManager.getInstance().showInterstitialAd(
                        BackgroundPickerActivity.this,
                        () -> finishActivity()
                );
            }

            private void finishActivity() {
                BackgroundPickerActivity.this.finish();
            }
        });
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.t0(R.string.select_background);
            actionBar.S(true);
            actionBar.W(true);
            actionBar.e0(R.drawable.ic_back);
        }
    }

    private void initAdapter() {
        // The lock is shown while premium is not unlocked. onBillingReady refreshes it once
        // billing state is known.
        adapter = new BackgroundAdapter(isPremiumUnlocked() == false);
        adapter.setListener(this);
    }

    private void setupRecyclerView() {
        int gridSpanCount = getResources().getInteger(R.integer.grid_span_3);

        GridLayoutManager layoutManager = new GridLayoutManager(
                this,
                gridSpanCount,
                RecyclerView.VERTICAL,
                false
        );

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
    }

    public final void loadBackgrounds() {
        // Offline, loading continues only when the background pack is present.
        if (!hasInternetConnection() && !AssetPackHelper.getInstance(this).hasBackgroundPack()) {
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setMessage(R.string.no_internet_access)
                    .setPositiveButton(R.string.ok, (dialog, which) -> exitAfterNoInternetDialog(dialog, which))
                    .create()
                    .show();
            return;
        }

        ProgressDialog2 builder = new ProgressDialog2(this);
        builder.setLoadingText(R.string.loading);
        AlertDialog progressDialog = builder.create();
        progressDialog.show();

        disposables3.c(AssetBackgroundUtil.companion.getInstance(this)
                .observeBackgrounds()
                .P1(vf.b_2.e())
                .i1(qe.b_2.f())
                .M1(
                        backgrounds -> onBackgroundsLoaded(progressDialog, backgrounds),
                        throwable -> {
                            // A failed load only dismisses the dialog. The list stays empty and no
                            // message is shown.
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                ));
    }

    public final void onBackgroundsLoaded(AlertDialog progressDialog,
                                          java.util.List<Background> backgrounds) throws Throwable {
        adapter.setBackgrounds(backgrounds);
        adapter.notifyDataSetChanged();

        // Restored after the data is set, so the saved positions exist in the list.
        restoreRecyclerState();

        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public final void exitAfterNoInternetDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    @Override
    public void onBillingReady() {
        adapter.setShowPremiumLock(isPremiumUnlocked() == false);
    }

    @Override
    public void applyInsets(@l_2 View view,
                            @l_2 WindowInsetsCompat insets) {
        k_2 sysBars = insets.f(
                WindowInsetsCompat.Type.c() | WindowInsetsCompat.Type.i()
        );

        // The bottom is left at 0 here. Otherwise the bottom bar's height would be padded twice,
        // once on the root and once on the list.
        binding.getRoot().setPadding(
                sysBars.a,
                sysBars.b,
                sysBars.c,
                0
        );

        // The bottom inset goes to the list instead of the root
        binding.recyclerView.setPadding(
                binding.recyclerView.getPaddingLeft(),
                binding.recyclerView.getPaddingTop(),
                binding.recyclerView.getPaddingRight(),
                sysBars.d
        );

    }

    @Override
    public void onDestroy() {
        disposables3.f();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().p();
        }

        return true;
    }

    @o0_2
    @Override
    public View getLayoutView() {
        binding = BackgroundPickerBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onBackgroundClick(Background background) {
        if (background == null) {
            return;
        }

        // The lookup order is the given path, then the local copy for that path, then a download
        // by name.
        if (new File(background.path).exists()) {
            finishWithPath(background.path);
            return;
        }

        AssetBackgroundUtil.Companion companion = AssetBackgroundUtil.companion;
        File localBackground = companion.getInstance(this).getLocalBackgroundFile(background.path);

        if (localBackground.exists()) {
            finishWithPath(localBackground.getPath());
            return;
        }

        if (hasInternetConnection()) {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setView(R.layout.dialog_download_assets)
                    .setCancelable(false)
                    .create();

            dialog.show();

            companion.getInstance(this).downloadBackground(
                    background.name,
                    downloadedFile -> onBackgroundDownloaded(dialog, downloadedFile),
                    () -> {
                        dialog.dismiss();
                        return u2_2.a;
                    }
            );
        } else {
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setMessage(R.string.no_internet_access)
                    .setPositiveButton(R.string.ok, (d, w) -> exitAfterDownloadNoInternet(d, w))
                    .create()
                    .show();
        }
    }

    public final u2_2 onBackgroundDownloaded(AlertDialog dialog,
                                             File file) {
        dialog.dismiss();
        finishWithPath(file.getPath());

        return u2_2.a;
    }

    @Override
    public void onPremiumBackgroundClick(Background background) {
        // Stored so the choice can resume after the purchase screen or a rewarded ad.
        selectedBackground = background;

        startActivityForResult(
                new Intent(this, ProPurchaseActivity.class),
                1001
        );
    }

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode,
                                 @q0_2 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1001 is the request code from onPremiumBackgroundClick. If the purchase unlocked
        // premium, the lock is removed and the stored background is picked at once. Otherwise a
        // one-time unlock by ad is offered.
        if (requestCode == 1001) {
            if (isPremiumUnlocked()) {
                adapter.setShowPremiumLock(false);

                if (selectedBackground != null) {
                    onBackgroundClick(selectedBackground);
                }
            } else {
                new AlertDialog.Builder(this)
                        .setTitle(R.string.one_time_use)
                        .setMessage(R.string.use_prenium_art_by_watch_ads)
                        .setCancelable(false)
                        .setPositiveButton(R.string.watch_now, (dialog, which) -> onWatchAdClicked(dialog, which))
                        .setNegativeButton(R.string.no_thanks, (dialog, which) -> {
                        })
                        .create()
                        .show();
            }
        }
    }

    public final void onWatchAdClicked(DialogInterface dialog, int which) {
        showRewardedAdWithDialog(new BackgroundAdCallback(this));
    }

    public final void exitAfterDownloadNoInternet(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    public final void finishWithPath(String path) {
        Intent intent = new Intent();
        intent.putExtra("BACKGROUND_PATH", path);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSaveInstanceState(@o0_2 Bundle outState) {
        super.onSaveInstanceState(outState);

        // The state can be saved before the layout is inflated, while binding is still null.
        if (binding == null) {
            return;
        }

        if (binding.recyclerView.getLayoutManager() != null) {
            outState.putParcelable(
                    recyclerViewStateKey,
                    binding.recyclerView.getLayoutManager()
                            .onSaveInstanceState()
            );
        }
    }

    public final void restoreRecyclerState() {
        if (recyclerState != null && binding.recyclerView.getLayoutManager() != null) {
            binding.recyclerView.getLayoutManager()
                    .onRestoreInstanceState(recyclerState);
            // Cleared so a later reload does not jump back to the old position.
            recyclerState = null;
        }
    }
}
