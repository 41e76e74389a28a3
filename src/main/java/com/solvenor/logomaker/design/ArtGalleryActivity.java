/*
 * Shows art grouped into swipeable category tabs and returns the chosen art file's path to the
 * caller. Categories come from the view model when it already holds them, otherwise from an RxJava
 * load that fills both the view model and the pager; each page then asks getArts for its list,
 * which is loaded on first request and cached. Picking art resolves a file in order: the art's own
 * path, a local copy, then a download, and finishes with the path under artPathKey and result code
 * 1001 for unlocked art or RESULT_OK otherwise. The selected page is kept in the view model so it
 * can be restored when categories are shown again.
 */
package com.solvenor.logomaker.design;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.adapters.ArtCategoryPagerAdapter;
import asset.firebase.AssetArtUtil;
import asset.firebase.FirebaseArtCategory;
import app.common2.AssetLoader;
import app.common2.AssetPackHelper;
import app.databinding.ActivityArtGalleryBinding;
import app.dialog.ProgressDialog2;
import app.editor.ui.ArtCategoryFragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.solvenor.logomaker.base.BaseRewardedActivity;
import com.solvenor.logomaker.helper.FirebaseAnalysisHelper;
import com.solvenor.logomaker.model.Art;
import com.solvenor.logomaker.utils.ViewPagerUtils;
import com.solvenor.logomaker.viewmodel.ArtGalleryViewModel;
import com.solvenor.three.logomaker.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;

public class ArtGalleryActivity extends BaseRewardedActivity implements ArtCategoryFragment.ArtCategoryListener {
    public static final String artPathKey = "KEY_ART_PATH";

    public ArtGalleryViewModel viewModel;

    public ActivityArtGalleryBinding binding;

    public ArtCategoryPagerAdapter adapter;
    /**
     * Per-category art lists filled by getArts; a category stays cached for the life of this
     * activity instance, even when its list is empty.
     */
    public HashMap<String, List<Art>> artCache;

    /**
     * Disposed in onDestroy before super.onDestroy; disposing it also dismisses a loading dialog
     * still open through doOnDispose.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setupToolbar and setupViewPager read binding, which only getLayoutView assigns, so
        // binding must be set by the time super.onCreate returns.
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(ArtGalleryViewModel.class);

        setupToolbar();
        initCache();
        setupViewPager();

        // Categories kept by the view model across a configuration change are shown again without
        // a new load or progress dialog.
        if (viewModel.getCategories() != null) {
            showCategories(viewModel.getCategories());
        } else {
            loadArtCategories();
        }
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.select_art);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
    }

    private void initCache() {
        artCache = new HashMap<>();
    }

    public static ArtGalleryViewModel getViewModel(ArtGalleryActivity activity) {
        return activity.viewModel;
    }

    private void setupViewPager() {
        adapter = new ArtCategoryPagerAdapter(this);
        binding.viewPager.setAdapter(adapter);

        new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                (tab, position) -> bindTabTitle(tab, position)).attach();

        ViewPagerUtils.tweakScrolling(ViewPagerUtils.getInnerRecyclerView(binding.viewPager));

        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Each page change is stored so showCategories can return to it after the
                // categories are set again.
                getViewModel(ArtGalleryActivity.this).setSelectedPage(position);
            }
        });
    }

    public final void bindTabTitle(TabLayout.Tab tab, int position) {
        String name = adapter.getTitle(position);
        tab.setText(name);
    }

    public final void loadArtCategories() {
        // Offline use is refused only when no art pack is present; with a pack the load goes ahead
        // offline.
        if (!isNetworkAvailable() && !AssetPackHelper.getInstance(this).hasArtPack()) {
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setMessage(R.string.no_internet_access)
                    .setPositiveButton(R.string.ok, (dialog, which) -> exitAfterNoInternet(dialog, which))
                    .create()
                    .show();
            return;
        }

        ProgressDialog2 builder = new ProgressDialog2(this);
        builder.setProgressText(R.string.loading);
        AlertDialog progressDialog = builder.create();
        progressDialog.show();

        disposables.add(AssetArtUtil.Companion.create(this).observeCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(progressDialog::dismiss)
                .subscribe(
                        categories -> onCategoriesLoaded(progressDialog, categories),
                        throwable -> onCategoriesLoadFailed(progressDialog, throwable)
                ));
    }

    public final void onCategoriesLoaded(AlertDialog progressDialog,
                                         List<FirebaseArtCategory> artCategories) throws Throwable {
        LinkedHashMap<String, String> categoryItems = new LinkedHashMap<>();

        for (FirebaseArtCategory category : artCategories) {
            // The display name swaps underscores for spaces while the value keeps the raw id, so
            // key hand drawn maps to hand_drawn. Two ids that differ only by underscore versus
            // space share one key: the later value wins and the first position is kept.
            String categoryName = category.getCategory().replace('_', ' ');
            categoryItems.put(categoryName, category.getCategory());
        }

        viewModel.setCategories(categoryItems);

        showCategories(categoryItems);
        progressDialog.dismiss();
    }

    public final void onCategoriesLoadFailed(AlertDialog progressDialog,
                                             Throwable throwable) throws Throwable {
        progressDialog.dismiss();
        // The error's message is toasted as is and the screen stays open with no categories.
        Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    public final void showCategories(LinkedHashMap<String, String> categoryItems) {
        if (adapter == null || categoryItems == null) {
            return;
        }

        adapter.setCategories(categoryItems);

        int pageCount = adapter.getItemCount();
        // The saved page is clamped into range: saved page 5 with 3 pages gives 2; with no pages
        // it gives 0, which scrollToPosition then ignores.
        int targetPage = Math.max(0, Math.min(
                viewModel.getSelectedPage(),
                pageCount - 1
        ));

        // The scroll runs 100 ms later on the pager's message queue instead of right away.
        binding.viewPager.postDelayed(
                () -> scrollToPosition(targetPage),
                100
        );
    }

    public final void exitAfterNoInternet(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    public final void scrollToPosition(int position) {
        // Guards against the page count having dropped between posting and running the scroll.
        if (position < adapter.getItemCount()) {
            binding.viewPager.setCurrentItem(position, false);
        }
    }

    public final void exitAfterDownloadNoInternet(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    @Override
    public String getSelectedCategory() {
        int position = binding.viewPager.getCurrentItem();
        return adapter.getTitle(position);
    }

    @Override
    public List<Art> getArts(String categoryName) {
        // Returned as is for a null name, and as the result if loading throws before anything is
        // assigned.
        List<Art> arts = new ArrayList<>();

        if (categoryName == null) {
            return arts;
        }

        // A cached list is returned as the same instance on each call.
        if (artCache.containsKey(categoryName)) {
            return artCache.get(categoryName);
        }

        try {
            arts = AssetLoader.getInstance(this).listArt(categoryName);

            // Bundled art from AssetLoader wins; the remote helper is asked only when that list is
            // null or empty, and its result is cached even if empty.
            if (arts == null || arts.isEmpty()) {
                arts = AssetArtUtil.Companion
                        .create(this)
                        .getArtsForCategory(categoryName);
            }

            artCache.put(categoryName, arts);

        } catch (IOException e) {
            // On an IOException nothing is cached, so the next call for this category tries again.
            e.printStackTrace();
        }

        return arts;
    }

    @Override
    public void applyArt(String categoryName, Art art) {
    }

    @Override
    public void setArtFavorite(String categoryName, Art art, boolean unlocked) {
        // Analytics is logged before any check, so a selection with no path is still counted.
        FirebaseAnalysisHelper.INSTANCE.logArtSelected(this, categoryName, art.getmTitle());

        if (art.getPath() == null) {
            return;
        }

        if (new File(art.getPath()).exists()) {
            finishWithResult(art.getPath(), unlocked ? 1001 : RESULT_OK);
            return;
        }

        AssetArtUtil.Companion companion = AssetArtUtil.Companion;
        // A missing file at the art's path falls back to a local copy looked up by category and
        // title.
        File localArt = companion.create(this)
                .getLocalFile(categoryName, art.getmTitle());

        if (localArt.exists()) {
            finishWithResult(localArt.getPath(), unlocked ? 1001 : RESULT_OK);
            return;
        }

        if (isNetworkAvailable()) {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setView(R.layout.dialog_download_assets)
                    .setCancelable(false)
                    .create();

            dialog.show();

            // On success the dialog closes and the activity finishes with the downloaded path; on
            // failure only the dialog closes and the user stays on the screen.
            companion.create(this).downloadArt(
                    categoryName,
                    art.getmTitle(),
                    downloadedFile -> onArtDownloaded(dialog, unlocked, downloadedFile),
                    () -> dismissDialogIfActive(dialog)
            );
        } else {
            // Offline with no local file, acknowledging the dialog finishes the activity without
            // setting a result, so the caller sees RESULT_CANCELED.
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setMessage(R.string.no_internet_access)
                    .setPositiveButton(R.string.ok, (d, w) -> exitAfterDownloadNoInternet(d, w))
                    .create()
                    .show();
        }
    }

    public final Unit onArtDownloaded(AlertDialog dialog,
                                      boolean unlocked,
                                      File downloadedFile) {
        // The dialog is only dismissed while the window still exists, but the result is set and
        // finish called either way.
        if (!isFinishing() && !isDestroyed()) {
            dialog.dismiss();
        }

        finishWithResult(
                downloadedFile.getPath(),
                unlocked ? 1001 : RESULT_OK
        );

        return Unit.INSTANCE;
    }

    public final Unit dismissDialogIfActive(AlertDialog dialog) {
        if (!isFinishing() && !isDestroyed()) {
            dialog.dismiss();
        }

        return Unit.INSTANCE;
    }

    public final void finishWithResult(String path, int resultCode) {
        Intent result = new Intent();
        result.putExtra(artPathKey, path);
        setResult(resultCode, result);
        finish();
    }

    @Override
    public void onProUnlocked() {
        // Rebuilds the pager pages after a pro unlock.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home arrow goes through the back dispatcher, and every menu item is reported as
            // handled by returning true.
            getOnBackPressedDispatcher().onBackPressed();
        }

        return true;
    }

    @Override
    public void onBillingReady() {

    }

    @NonNull
    @Override
    public View getLayoutView() {
        binding = ActivityArtGalleryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
}
