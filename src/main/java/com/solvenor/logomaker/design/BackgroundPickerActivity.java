/*
 * Lists backgrounds in a grid and returns the chosen file's path under BACKGROUND_PATH.
 * Backgrounds load through an RxJava stream, with a lock drawn on items until billing shows
 * premium is unlocked. A free pick resolves the file from its path, a local copy or a download; a
 * locked pick first opens the purchase screen and, if premium still is not unlocked, offers a
 * one-time unlock by rewarded ad whose callback picks the stored background. Leaving by back or
 * home shows an interstitial first, and the grid scroll position survives recreation through the
 * saved instance state.
 */
package com.solvenor.logomaker.design;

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

import asset.firebase.AssetBackgroundUtil;
import app.common2.AssetPackHelper;
import app.databinding.BackgroundPickerBinding;
import app.dialog.ProgressDialog2;

import com.lanbenix.adsmodule.InterstitialAdManager;
import com.solvenor.logomaker.adapter.BackgroundAdapter;
import com.solvenor.logomaker.base.BaseRewardedActivity;
import com.solvenor.logomaker.model.Background;
import com.solvenor.logomaker.ui.purchase.ProPurchaseActivity;
import com.solvenor.three.logomaker.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import java.io.File;

public class BackgroundPickerActivity extends BaseRewardedActivity implements BackgroundAdapter.BackgroundListener {
    public static final String recyclerViewStateKey = "key_recycler_view_state";

    public BackgroundPickerBinding binding;
    public BackgroundAdapter adapter;

    /**
     * Set by onLockedBackgroundClick and read after the purchase screen or a rewarded ad returns;
     * it stays set until replaced.
     */
    public Background selectedBackground;
    /**
     * Scroll state waiting to be applied: restored from the saved bundle, applied once the
     * backgrounds load, then cleared.
     */
    public android.os.Parcelable recyclerState;

    /**
     * Disposed in onDestroy before super.onDestroy; disposing it also dismisses a loading dialog
     * still open through doOnDispose.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public static Background getSelectedBackground(BackgroundPickerActivity activity) {
        return activity.selectedBackground;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            recyclerState = savedInstanceState.getParcelable(recyclerViewStateKey);
        }

        setupToolbar();
        initAdapter();
        setupRecyclerView();
        loadBackgrounds();

        // Back presses, including the toolbar home arrow, wait for the interstitial's completion
        // callback before finishing.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                InterstitialAdManager.getInstance().showInterstitial(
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
            actionBar.setTitle(R.string.select_background);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
    }

    private void initAdapter() {
        // Locks are drawn until premium is known to be unlocked; onBillingReady updates this once
        // billing has answered.
        adapter = new BackgroundAdapter(isPremiumUnlocked() == false);
        adapter.setListener(this);
    }

    private void setupRecyclerView() {
        // The column count comes from a resource, so it can differ by screen configuration.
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
        // Offline is refused only when no background pack is installed.
        if (!isNetworkAvailable() && !AssetPackHelper.getInstance(this).hasBackgroundPack()) {
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setMessage(R.string.no_internet_access)
                    .setPositiveButton(R.string.ok, (dialog, which) -> exitAfterNoInternetDialog(dialog, which))
                    .create()
                    .show();
            return;
        }

        ProgressDialog2 builder = new ProgressDialog2(this);
        builder.setProgressText(R.string.loading);
        AlertDialog progressDialog = builder.create();
        progressDialog.show();

        disposables.add(AssetBackgroundUtil.Companion.create(this)
                .observeBackgrounds()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(progressDialog::dismiss)
                .subscribe(
                        backgrounds -> onBackgroundsLoaded(progressDialog, backgrounds),
                        throwable -> {
                            // A load error only closes the dialog: no message is shown and the
                            // grid stays empty.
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

        // Restoring after the data is set lets the layout manager scroll to a position that now
        // exists.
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
        // Redraws the locks to match the billing state once it is known.
        adapter.setShowLock(isPremiumUnlocked() == false);
    }

    @Override
    public void applyInsets(@NotNull View view,
                            @NotNull WindowInsetsCompat insets) {
        Insets sysBars = insets.getInsets(
                WindowInsetsCompat.Type.displayCutout() | WindowInsetsCompat.Type.systemBars()
        );

        // The view argument is not used; the binding's root gets the left, top and right insets.
        // For example insets 0, 63, 0, 48 give root padding 0, 63, 0, 0 and list bottom padding 48
        // with its other padding kept.
        binding.getRoot().setPadding(
                sysBars.left,
                sysBars.top,
                sysBars.right,
                0
        );

        // The bottom inset goes to the list instead of the root
        binding.recyclerView.setPadding(
                binding.recyclerView.getPaddingLeft(),
                binding.recyclerView.getPaddingTop(),
                binding.recyclerView.getPaddingRight(),
                sysBars.bottom
        );

    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
        }

        return true;
    }

    @NonNull
    @Override
    public View getLayoutView() {
        binding = BackgroundPickerBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onBackgroundSelected(Background background) {
        // A null background is ignored and the screen stays open.
        if (background == null) {
            return;
        }

        if (new File(background.path).exists()) {
            finishWithPath(background.path);
            return;
        }

        AssetBackgroundUtil.Companion companion = AssetBackgroundUtil.Companion;
        // The local copy is looked up by the background's path, while the download below is
        // requested by its name.
        File localBackground = companion.create(this).localFile(background.path);

        if (localBackground.exists()) {
            finishWithPath(localBackground.getPath());
            return;
        }

        if (isNetworkAvailable()) {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setView(R.layout.dialog_download_assets)
                    .setCancelable(false)
                    .create();

            dialog.show();

            // Download failure only closes the dialog, leaving the user free to pick again.
            companion.create(this).downloadFile(
                    background.name,
                    downloadedFile -> onBackgroundDownloaded(dialog, downloadedFile),
                    () -> {
                        dialog.dismiss();
                        return Unit.INSTANCE;
                    }
            );
        } else {
            // Offline with no file, OK finishes with no result set, so the caller gets
            // RESULT_CANCELED.
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setMessage(R.string.no_internet_access)
                    .setPositiveButton(R.string.ok, (d, w) -> exitAfterDownloadNoInternet(d, w))
                    .create()
                    .show();
        }
    }

    public final Unit onBackgroundDownloaded(AlertDialog dialog,
                                             File file) {
        // Closes the download dialog and returns the new file's path.
        dialog.dismiss();
        finishWithPath(file.getPath());

        return Unit.INSTANCE;
    }

    @Override
    public void onLockedBackgroundClick(Background background) {
        // Remembered so it can be picked after the purchase screen or a rewarded ad, since neither
        // passes the background back.
        selectedBackground = background;

        startActivityForResult(
                new Intent(this, ProPurchaseActivity.class),
                1001
        );
    }

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode,
                                 @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1001 is the request code from onLockedBackgroundClick. If the purchase unlocked
        // premium, the lock is removed and the stored background is picked at once. Otherwise a
        // one-time unlock by ad is offered.
        if (requestCode == 1001) {
            if (isPremiumUnlocked()) {
                // Hiding the lock here updates the grid at once instead of waiting for
                // onBillingReady.
                adapter.setShowLock(false);

                if (selectedBackground != null) {
                    onBackgroundSelected(selectedBackground);
                }
            } else {
                // Declining leaves the background locked and the screen open; watching starts the
                // rewarded ad flow.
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
        // BackgroundAdCallback shows an error dialog on failure and picks selectedBackground only
        // when the reward was earned.
        showRewardedAdWithDialog(new BackgroundAdCallback(this));
    }

    public final void exitAfterDownloadNoInternet(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    public final void finishWithPath(String path) {
        Intent intent = new Intent();
        // Always RESULT_OK; unlike the art screen, no separate code marks a background picked
        // after an unlock.
        intent.putExtra("BACKGROUND_PATH", path);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        if (binding == null) {
            return;
        }

        // A state not yet applied is saved again, so recreating twice before the load finishes
        // keeps the original scroll position.
        if (recyclerState != null) {
            outState.putParcelable(recyclerViewStateKey, recyclerState);
        } else if (binding.recyclerView.getLayoutManager() != null) {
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
            // Cleared so it is applied once; a later emission of the stream keeps the user's
            // current scroll.
            recyclerState = null;
        }
    }
}
