/*
 * Shows the template gallery: a vertical list of template categories plus a horizontal strip of
 * category chips, both filled by a background task that may refresh a cloud category tree file,
 * parses it with Gson and sorts asset categories ahead of cloud ones ordered by position. Tapping
 * a template resolves its access; open cloud templates are opened from a local folder or
 * downloaded as a zip, unzipped and then handed to the design screen, while gift-locked ones go
 * through a watch-ad or invite dialog guarded by a pending flag. Premium state, read on resume,
 * from billing callbacks and from child screens' results, hides the banner ad and the store menu
 * item and redraws the templates. Child fragments get prices and purchases through the host
 * interface, which queries product details.
 */
package com.solvenor.logomaker.template;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.lanbenix.adsmodule.AdConfig;
import com.lanbenix.adsmodule.InterstitialAdManager;
import com.lanbenix.adsmodule.RewardedAdManager;
import com.lanbenix.billing.BillingCache;
import com.lanbenix.billing.dialog.DiscountDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.solvenor.logomaker.base.BaseRewardedActivity;
import com.solvenor.logomaker.design.LogoDesignActivity;
import com.solvenor.logomaker.model.template.AssetTemplate;
import com.solvenor.logomaker.model.template.AssetTemplateCategory;
import com.solvenor.logomaker.model.template.CloudTemplate;
import com.solvenor.logomaker.model.template.CloudTemplateCategory;
import com.solvenor.logomaker.model.template.GSONCategory;
import com.solvenor.logomaker.model.template.Template;
import com.solvenor.logomaker.model.template.TemplateCategory;
import com.solvenor.logomaker.template.searchtemplate.SearchTemplateActivity;
import com.solvenor.logomaker.ui.purchase.ProPurchaseActivity;
import com.solvenor.three.logomaker.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.adapters.CategoryTextAdapter;
import app.adapters.TemplateCategoryAdapter;
import app.common2.AppPrefs;
import app.common2.AssetFileManager;
import app.common2.CloudTemplateLoader;
import app.common2.ProStatusKt;
import app.common2.StringCache;
import app.common2.TemplateAccess;
import app.common2.TemplateFiles;
import app.common2.UnlockTemplateMode;
import app.common2.Unzipper;
import app.databinding.ActivityTemplateGalleryBinding;
import app.dialog.InviteFriendDialog;
import app.dialog.ProgressDialog2;
import app.dialog.WatchAdUnlockDialog;
import app.editor.ui.TemplateCategoryFragment;

import billing.BillingActivityLifecycle;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class TemplateActivity extends BaseRewardedActivity implements TemplateCategoryFragment.TemplateHost {
    public static final String TEMPLATE_PATH_KEY = "KEY_TEMPLATE_PATH";
    public static final String TEMPLATE_FREE_KEY = "KEY_TEMPLATE_FREE";
    public static final String CLOUD_CATEGORY_KEY = "cloud_category";
    /**
     * Request codes for the category and search screens; onActivityResult handles both the same
     * way, redrawing templates when either returns RESULT_OK.
     */
    public static final int REQUEST_CATEGORY = 1002;
    public static final int REQUEST_SEARCH = 1003;

    public ActivityTemplateGalleryBinding binding;
    public TemplateCategoryAdapter templateAdapter;
    public CategoryTextAdapter categoryAdapter;

    /**
     * Bundle key under which the template list's layout manager state is saved and restored across
     * recreation.
     */
    public static final String RECYCLER_STATE_KEY = "key_recycler_view_state";
    /**
     * Scroll state read in onCreate and held until onPostExecute has filled the adapters, because
     * there are no items to position before then; it is cleared once applied.
     */
    public Parcelable savedRecyclerState;
    /**
     * Per-category template lists looked up by requestTemplates and getTemplatesForCategory before
     * any list is built; an entry, when present, is returned as is.
     */
    public HashMap<TemplateCategory, List<Template>> templateCache;
    /**
     * Loading dialog created by LoadTemplatesTask and closed through dismissProgressDialog,
     * including from onDestroy.
     */
    public AlertDialog progressDialog2;
    public FirebaseAnalytics analytics;
    public DiscountDialog discountBanner;
    /**
     * cloudCategories receives one entry per parsed category in doInBackground, while
     * gsonCategories keeps the raw parsed entries so template names can later be found by category
     * title through indexOfCategory.
     */
    public List<CloudTemplateCategory> cloudCategories = new ArrayList<>();
    public List<GSONCategory> gsonCategories = new ArrayList<>();
    public DatabaseReference templateVersionRef = FirebaseDatabase.getInstance().getReference()
            .child("logo_3d_maker/template-version");

    /**
     * Set while an unlock dialog is open so repeated taps cannot stack dialogs; only the dialogs'
     * dismiss callbacks clear it.
     */
    public boolean rewardPending = false;
    /**
     * Makes applyPremiumState do its UI work once per activity instance, even though onResume
     * calls it every time.
     */
    public boolean premiumApplied = false;

    /**
     * Called from onResume. Once premium is detected it sets the static ad flag, rebuilds the
     * options menu so onPrepareOptionsMenu hides the store item, hides the banner and redraws
     * templates.
     */
    private void applyPremiumState() {
        if (premiumApplied) return;
        if (!isPremiumUnlocked()) return;
        premiumApplied = true;
        AdConfig.isPremium = true;
        invalidateOptionsMenu();
        binding.adView.setVisibility(View.GONE);
        refreshAdapters();
    }

    private void refreshAdapters() {
        if (templateAdapter != null) templateAdapter.notifyDataSetChanged();
    }

    /**
     * Orders asset categories before cloud ones and cloud categories by ascending position. Two
     * asset categories compare equal, so the stable Collections.sort keeps their order. Example:
     * asset A, cloud at 3, cloud at 1 sort to A, cloud 1, cloud 3.
     */
    public Comparator<TemplateCategory> categoryComparator = ((o1, o2) -> {
        if (o1 instanceof AssetTemplateCategory) {
            return o2 instanceof AssetTemplateCategory ? 0 : -1;
        } else {
            //o2 is an asset category
            if (o2 instanceof AssetTemplateCategory) return 1;
            //if both is cloud category: sort by its position
            CloudTemplateCategory first = (CloudTemplateCategory) o1;
            CloudTemplateCategory second = (CloudTemplateCategory) o2;
            // Three-way comparison written out so that equal positions give 0 rather than an
            // order.
            return first.position < second.position ? -1 : (first.position == second.position ? 0 : 1);
        }
    });

    /**
     * Loads the category list off the main thread: it builds its progress dialog at construction,
     * shows it before the work and hands the sorted categories to both adapters afterwards.
     */
    public class LoadTemplatesTask extends AsyncTask<String, Integer, List<TemplateCategory>> {
        public LoadTemplatesTask() {
            // The created dialog is stored on the activity field so that dismissProgressDialog and
            // onDestroy can close it.
            ProgressDialog2 progressDialog2 = new ProgressDialog2(TemplateActivity.this);
            progressDialog2.setProgressText(R.string.loading);
            TemplateActivity.this.progressDialog2 = progressDialog2.create();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog2.show();
        }

        /**
         * Returns an empty list when the network is unavailable, after posting an alert to the UI
         * thread. Otherwise it may refresh the tree file first and then parses whatever copy is on
         * disk.
         */
        @Override
        public List<TemplateCategory> doInBackground(String... strings) {
            List<TemplateCategory> categories = new ArrayList<>();
            AssetFileManager assetFileManager = AssetFileManager.getInstance(TemplateActivity.this);
            if (!isNetworkAvailable()) {
                runOnUiThread(() -> new AlertDialog.Builder(TemplateActivity.this)
                        .setCancelable(false)
                        .setMessage(R.string.no_internet_access)
                        .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                        .create()
                        .show());
            } else {
                // Latch of one, released by whichever branch finishes: download success, download
                // failure, or no download needed; this background thread blocks on it below.
                CountDownLatch latch = new CountDownLatch(1);
                // No local tree file yet: download it and store the loader's version so later
                // launches can compare against it.
                if (!assetFileManager.fileExistsInFiles("cloud_template_tree.json")) {
                    CloudTemplateLoader.getInstance(TemplateActivity.this)
                            .downloadTreeFile(TemplateActivity.this)
                            .addOnSuccessListener(taskSnapshot -> {
                                int version = CloudTemplateLoader.getInstance(TemplateActivity.this).getVersion();
                                AppPrefs.getInstance(TemplateActivity.this).setTemplateCloudVersion(version);
                                latch.countDown();
                            }).addOnFailureListener(e -> latch.countDown());

                } else {
                    AppPrefs appPrefs = AppPrefs.getInstance(TemplateActivity.this);
                    int sharedVersion = CloudTemplateLoader.getInstance(TemplateActivity.this).getVersion();
                    // A local file exists, so it is downloaded again only when the stored version
                    // differs from the loader's current one. Example: stored 4 and current 5
                    // trigger a download and store 5 on success; equal versions release the latch
                    // at once.
                    if (appPrefs.getTemplateCloudVersion() != sharedVersion) {
                        CloudTemplateLoader.getInstance(TemplateActivity.this).downloadTreeFile(TemplateActivity.this).addOnSuccessListener(taskSnapshot -> {
                            latch.countDown();
                            appPrefs.setTemplateCloudVersion(sharedVersion);
                        }).addOnFailureListener(e -> {
                            latch.countDown();
                        });
                    } else {
                        latch.countDown();
                    }
                }
                try {
                    // Waits at most 20 seconds; the listeners are not cancelled, so a late
                    // download can still finish and write the file after this returns.
                    latch.await(20000, TimeUnit.MILLISECONDS);
                } catch (InterruptedException exception) {
                    exception.printStackTrace();
                }
                // A non-zero count means neither listener fired within the wait. The loading
                // dialog closes and a timeout message shows, but parsing below still goes ahead
                // with any file already on disk.
                if (latch.getCount() != 0) {
                    runOnUiThread(() -> {
                        if (!isFinishing() && !isDestroyed()) {
                            if (progressDialog2.isShowing()) progressDialog2.dismiss();
                            new AlertDialog.Builder(TemplateActivity.this)
                                    .setMessage(R.string.timeout)
                                    .setPositiveButton(R.string.ok, null)
                                    .create().show();
                        }
                    });
                }
                // Parses the tree file if it exists, whether freshly downloaded or left from an
                // earlier run. A failed first download leaves no file, and the result stays empty.
                if (assetFileManager.fileExistsInFiles("cloud_template_tree.json")) {
                    Gson gson = new Gson();
                    FileReader reader = null;
                    try {
                        reader = new FileReader(new File(assetFileManager.getFilesDirectory(), "cloud_template_tree.json"));

                        JsonReader jsonReader = new JsonReader(reader);
                        // Gson can return null here, for example for an empty document; the guard
                        // below replaces it with an empty list so the loop is safe.
                        gsonCategories = gson.fromJson(jsonReader, new TypeToken<List<GSONCategory>>() {
                        }.getType());
                        if (gsonCategories == null) gsonCategories = new ArrayList<>();
                        if (gsonCategories.isEmpty()) {
                            logItemEvent(TemplateActivity.class.getName(), "cloud category null", "");
                        }
                        // Each parsed entry becomes a CloudTemplateCategory carrying title,
                        // position, product id and pro flag, plus its free and gift template
                        // lists.
                        for (GSONCategory gsonCategory : gsonCategories) {
                            CloudTemplateCategory cloudCategory = new CloudTemplateCategory(
                                    gsonCategory.getTitle(),
                                    gsonCategory.getPosition(),
                                    gsonCategory.getProductId(),
                                    gsonCategory.isPro());
                            cloudCategory.setFreeTemplates(gsonCategory.getFreeTemplates());
                            cloudCategory.setGiftTemplates(gsonCategory.getGiftTemplates());
                            cloudCategories.add(cloudCategory);
                        }
                    } catch (FileNotFoundException | JsonSyntaxException e) {
                        e.printStackTrace();
                    } finally {
                        // Closed in finally so the reader is released on a parse failure as well.
                        if (reader != null) {
                            try {
                                reader.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    categories.addAll(cloudCategories);
                }
            }

            // The sort puts asset categories first and cloud categories by position; on the
            // no-network path the list is empty.
            Collections.sort(categories, categoryComparator);
            return categories;
        }

        /**
         * Runs on the main thread: pushes the same list into the template list and the chip strip,
         * then reapplies the saved scroll state now that items exist.
         */
        @Override
        public void onPostExecute(List<TemplateCategory> categories) {
            super.onPostExecute(categories);
            templateAdapter.updateData(categories);
            categoryAdapter.updateData(categories);
            //Restore recycler state
            if (savedRecyclerState != null && binding.recyclerView.getLayoutManager() != null) {
                binding.recyclerView.getLayoutManager().onRestoreInstanceState(savedRecyclerState);
                savedRecyclerState = null;
            }

            // Skips dismissal when the activity is finishing or destroyed; onDestroy dismisses the
            // dialog in that case.
            if (!isFinishing() && !isDestroyed()) dismissProgressDialog();
        }
    }


    /**
     * Runs in onCreate before setupViews, so templateCache exists before any adapter callback can
     * look it up.
     */
    private void initFields() {
        templateCache = new HashMap<>();
        analytics = FirebaseAnalytics.getInstance(this);
    }
    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.select_template);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
    }
    /**
     * Shows the discount dialog only when the pro status check allows it; accepting buys the
     * discount product and closing shows an interstitial.
     */
    private void initDiscountBanner() {
        if (ProStatusKt.shouldShowProDiscount(this)) {
            discountBanner = new DiscountDialog(
                    this,
                    "pro_yearly_discount_2",
                    () -> purchaseDiscount(),
                    () -> onDiscountDismissed()
            );
            discountBanner.show();
        }
    }
    /**
     * Opens a cloud template from its local folder when TemplateFiles finds one. Otherwise it
     * downloads the template, but only with a network; without one it shows a connection error and
     * returns.
     */
    private void openTemplate(CloudTemplate template, boolean isFree) {
        File file = TemplateFiles.getTemplateFile(this, template);

        if (file == null) {
            if (!isNetworkAvailable()) {
                new AlertDialog.Builder(TemplateActivity.this)
                        .setMessage(R.string.cannot_connect_to_server)
                        .setPositiveButton(R.string.ok, null)
                        .create()
                        .show();
                return;
            }
            downloadTemplate(template, isFree);
        } else {
            startActivity(LogoDesignActivity.createIntent(
                    TemplateActivity.this,
                    template.getCategory().title,
                    file.getAbsolutePath(),
                    isFree));
        }
    }
    /**
     * Downloads the template zip from cloud storage into template/<category>/, unzips it into a
     * folder named after the template, deletes the zip and opens the design screen. A watcher
     * thread waits on a latch and shows a timeout if the latch is still set after 20 seconds.
     */
    private void downloadTemplate(CloudTemplate template, boolean isFree) {
        ProgressDialog2 progressDialog2 = new ProgressDialog2(this);
        progressDialog2.setProgressText(R.string.downloading);
        AlertDialog progressDialog = progressDialog2.create();
        progressDialog.show();


        AssetFileManager assetFileManager = AssetFileManager.getInstance(this);
        CloudTemplateCategory category = template.getCategory();
        //Check if sub directory is exists
        if (!assetFileManager.isDirectoryInFiles("template/" + category.title)) {
            assetFileManager.getOrCreateDirectory(assetFileManager.getFilesDirectory(), "template/" + category.title);
        }
        CountDownLatch latch = new CountDownLatch(1);
        // localFile is the download target and targetFile the unzip folder, with a trailing slash.
        // Example: category Sport, zip name a.zip and name a give template/Sport/a.zip and
        // template/Sport/a/ under the files directory.
        final File localFile = new File(assetFileManager.getFilesDirectory(), "template/" + category.title + "/" + template.getZipName());
        final String targetFile = assetFileManager.getFilesDirectory().getPath() + "/" + "template/" + category.title + "/" + template.getName() + "/";
        StorageReference downloadRef = FirebaseStorage.getInstance().getReference()
                .child("logo-3d-template/templates/" + category.title + "/" + template.getZipName());
        downloadRef
                .getFile(localFile)
                .addOnSuccessListener(taskSnapshot -> {
                    // UI work is skipped if the activity went away during the download.
                    if (isDestroyed() || isFinishing()) return;

                    progressDialog.dismiss();
                    ProgressDialog2 unzippingDialog2 = new ProgressDialog2(TemplateActivity.this);
                    unzippingDialog2.setProgressText(R.string.unzipping);
                    AlertDialog unzippingDialog = unzippingDialog2.create();
                    unzippingDialog.show();
                    // Unzipping runs on a plain thread to keep the main thread free. The latch is
                    // released after the zip is deleted, just before switching back to open the
                    // editor.
                    new Thread(() -> {
                        Unzipper unzipper = new Unzipper(localFile.getPath(), targetFile);
                        unzipper.unzip();
                        assetFileManager.deleteRecursively(localFile);
                        latch.countDown();
                        runOnUiThread(() -> {
                            if (isDestroyed() || isFinishing()) return;
                            unzippingDialog.dismiss();
                            // This path is targetFile without its trailing slash, the folder the
                            // zip was extracted into.
                            startActivity(LogoDesignActivity.createIntent(TemplateActivity.this, template.getCategory().title, assetFileManager.getFilesDirectory().getPath() + "/" + "template/" + category.title + "/" + template.getName(),
                                    isFree));
                        });
                    }).start();
                }).addOnFailureListener(exception -> {
                    // On failure the dialog closes, a toast reports it, and the latch is released
                    // so the watcher shows no timeout.
                    progressDialog.dismiss();
                    Toast.makeText(TemplateActivity.this, R.string.open_template_failed, Toast.LENGTH_SHORT).show();
                    latch.countDown();
                });
        // The 20-second budget covers both download and unzip, because the success path releases
        // the latch only after unzipping and deleting the zip.
        new Thread(() -> {
            try {
                latch.await(20000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException exception) {
                exception.printStackTrace();
            }
            if (latch.getCount() != 0) {
                runOnUiThread(() -> {
                    if (!isFinishing() && !isDestroyed()) {
                        progressDialog.dismiss();
                        new AlertDialog.Builder(TemplateActivity.this)
                                .setMessage(R.string.timeout)
                                .setPositiveButton(R.string.ok, null)
                                .create().show();
                    }
                });
            }
        }).start();
    }
    /**
     * Queries in-app product details on the IO scheduler and delivers them on the main thread. A
     * null or empty id reports onDisconnected at once on the caller's thread; a query error
     * reports it later. The subscription goes into the base class's disposables.
     */
    private void loadProductDetails(String productId, @NonNull BillingListener listener) {
        if (productId == null || productId.isEmpty()) {
            listener.onDisconnected();
            return;
        }
        queryProductDetails(productId, "inapp")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ProductDetails>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                        getDisposables().add(d);
                    }

                    @Override
                    public void onSuccess(@io.reactivex.rxjava3.annotations.NonNull ProductDetails productDetails) {
                        listener.onResult(productDetails);
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        listener.onDisconnected();
                    }
                });
    }

    /**
     * The template list is set up before the chip strip; both adapters start empty until
     * LoadTemplatesTask delivers categories.
     */
    private void setupViews() {
        setupTemplateList();
        setupCategoryList();
    }

    /**
     * The chip adapter gets isCategoryLocked to show locks and onCategoryChipClicked for taps;
     * chips are laid out horizontally.
     */
    public final void setupCategoryList() {
        categoryAdapter = new CategoryTextAdapter(new ArrayList<>(),
                this::isCategoryLocked,
                this::onCategoryChipClicked);
        binding.btnSearch.setOnClickListener(this::onSearchClicked);
        binding.rvCategoryBadge.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvCategoryBadge.setAdapter(categoryAdapter);
    }

    /**
     * The template adapter pulls its data through callbacks: templates per category, lock state
     * per category and the local file of a cloud template.
     */
    public final void setupTemplateList() {

        templateAdapter = new TemplateCategoryAdapter(
                new ArrayList<>(),
                this::getTemplatesForCategory,
                this::checkCategoryLocked,
                this::getTemplateFile
        );
        templateAdapter.setTemplateClickListener(this::onTemplateClicked);
        templateAdapter.setCategoryClickListener(this::openCategoryWithTransition);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(templateAdapter);
    }

    /**
     * Hands the current category list to the search screen; its result comes back under
     * REQUEST_SEARCH.
     */
    public final void onSearchClicked(View view) {
        startActivityForResult(SearchTemplateActivity.Companion.createIntent(
                this,
                templateAdapter.getData()
        ), REQUEST_SEARCH);
    }


    /**
     * getLayoutView dereferences binding, which is why onCreate inflates the binding before
     * calling super.onCreate.
     */
    @Override
    public @NonNull View getLayoutView() {
        return binding.getRoot();
    }

    /**
     * Same list building as getTemplatesForCategory, but delivered to a listener with a
     * downloading dialog shown and then dismissed on every path. Asset categories are loaded
     * through CloudTemplateLoader instead; an unknown cloud title delivers an empty list.
     */
    @Override
    public void requestTemplates(TemplateCategory category, TemplateCategoryFragment.TemplatesLoadedListener listener) {
        ProgressDialog2 progressDialog2 = new ProgressDialog2(this);
        progressDialog2.setProgressText(R.string.downloading);
        AlertDialog progressDialog = progressDialog2.create();
        progressDialog.show();

        //Check exists cache
        if (templateCache.containsKey(category)) {
            listener.onTemplatesLoaded(templateCache.get(category));
            progressDialog.dismiss();
            return;
        }
        List<Template> templates = new ArrayList<>();
        if (category instanceof AssetTemplateCategory) {
            listener.onTemplatesLoaded(CloudTemplateLoader.getInstance(this).loadTemplates(category));
            progressDialog.dismiss();
        } else {
            CloudTemplateCategory cloudCategory = (CloudTemplateCategory) category;
            int position = indexOfCategory(gsonCategories, cloudCategory.title);
            if (position == -1) {
                listener.onTemplatesLoaded(templates);
                progressDialog.dismiss();
                return;
            }
            gsonCategories.get(position).getOrderedTemplates().forEach(name -> {
                templates.add(new CloudTemplate(cloudCategory, name));
            });
            UnlockTemplateMode mode = AppPrefs.getInstance(this).getUnlockTemplateMode();
            // Names keep the order given by getOrderedTemplates, and the result is filtered by the
            // category's lock state and the stored unlock mode.
            listener.onTemplatesLoaded(TemplateAccess.filterTemplates(templates, isCategoryLocked(category), mode));
            progressDialog.dismiss();
        }


    }

    /**
     * Serves a price from StringCache when present; otherwise it queries one and caches it under
     * the product id and, the first time any price arrives, under the key default. Example: the
     * first success for product p stores its price under p and default, and a later failure for q
     * shows that default price.
     */
    @Override
    public void requestPrice(String productId, TemplateCategoryFragment.PriceLoadedListener listener) {

        if (StringCache.getInstance().contains(productId)) {
            listener.onPriceLoaded(StringCache.getInstance().get(productId));
        } else {
            loadProductDetails(productId, new BillingListener() {
                @Override
                public void onResult(ProductDetails productDetails) {
                    if (!StringCache.getInstance().contains("default"))
                        StringCache.getInstance().put("default", getProductPrice(productDetails));
                    StringCache.getInstance().put(productId, getProductPrice(productDetails));
                    runOnUiThread(() -> listener.onPriceLoaded(getProductPrice(productDetails)));
                }

                @Override
                public void onDisconnected() {
                    // runOnUiThread matters here because, for an empty id, onDisconnected runs
                    // synchronously on whatever thread called requestPrice.
                    runOnUiThread(() -> listener.onPriceLoaded(StringCache.getInstance().get("default")));
                }
            });
        }
    }

    /**
     * Fetches product details, then starts the purchase flow through ProductQueryCallback, which
     * reports completion to the fragment's listener.
     */
    @Override
    public void requestPurchase(String productId, TemplateCategoryFragment.PurchaseDoneListener listener) {

        loadProductDetails(productId, new ProductQueryCallback(this, productId, listener));
    }

    /**
     * Unlocked if the user is premium or BillingCache records this product as purchased.
     */
    private boolean checkTemplateUnlocked(String productId) {
        boolean purchased = BillingCache.getInstance().isProductPurchased(productId);
        return isPremiumUnlocked() || purchased;
    }

    /**
     * Links the product query to the purchase flow. On details it launches the purchase with a
     * PurchaseResultListener that points back here, so the result handler can read activity,
     * productId and listener; on failure it shows an error toast on the UI thread.
     */
    public class ProductQueryCallback implements BillingListener {

        public final TemplateActivity activity;
        public final String productId;
        public final TemplateCategoryFragment.PurchaseDoneListener listener;

        public ProductQueryCallback(TemplateActivity activity, String productId, TemplateCategoryFragment.PurchaseDoneListener listener) {
            this.activity = activity;
            this.productId = productId;
            this.listener = listener;
        }

        @Override
        public void onResult(ProductDetails productDetails) {
            activity.launchPurchase(productDetails, new PurchaseResultListener(this));
        }

        @Override
        public void onDisconnected() {
            activity.runOnUiThread(this::showErrorToast);
        }

        public final void showErrorToast() {
            Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
        }
    }

    public class PurchaseResultListener implements BillingActivityLifecycle.PurchaseListener {

        public final ProductQueryCallback owner;

        public PurchaseResultListener(ProductQueryCallback owner) {
            this.owner = owner;
        }

        /**
         * The billing result code is not read; unlock state is checked again and onPurchaseDone
         * fires only if the product is now purchased or premium holds.
         */
        @Override
        public void onPurchaseResult(BillingResult billingResult, List<? extends Purchase> purchases) {
            if (owner.activity.checkTemplateUnlocked(owner.productId)) {
                owner.listener.onPurchaseDone();
            }
        }

        @Override
        public void onPurchaseDismissed() {

        }
    }

    /**
     * For premium users the root takes the top and side insets while the list takes the bottom
     * inset as padding, so its last rows clear the navigation bar; otherwise the superclass
     * handles insets.
     */
    @Override
    public void applyInsets(@NonNull View top, @NonNull WindowInsetsCompat insets) {
        if (isPremiumUnlocked()) {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            binding.getRoot().setPadding(bars.left, bars.top, bars.right, 0);
            binding.recyclerView.setPadding(bars.left, 0, bars.right, bars.bottom);
        } else {
            super.applyInsets(top, insets);
        }
    }

    /**
     * Syncs the static ad flag with premium status once billing is ready and redraws templates
     * when premium.
     */
    @Override
    public void onBillingReady() {
        super.onBillingReady();
        AdConfig.isPremium = isPremiumUnlocked();
        if (isPremiumUnlocked()) refreshAdapters();
    }

    /**
     * Used by purchaseDiscount; null details do nothing. After the flow, if premium now holds, it
     * stores the purchase flag, closes the discount dialog, hides the ad and the store item,
     * redraws templates and shows a toast.
     */
    private void launchPurchase(ProductDetails productDetails) {
        if (productDetails != null) {
            launchPurchase(productDetails, new BillingActivityLifecycle.PurchaseListener() {
                @Override
                public void onPurchaseResult(@NonNull BillingResult billingResult, List<? extends Purchase> purchases) {
                    if (isPremiumUnlocked()) {
                        AdConfig.isPremium = true;
                        AppPrefs.setPurchased(TemplateActivity.this, true);
                        // Dismissed only while it is showing and the activity window is still
                        // alive.
                        if (discountBanner != null && discountBanner.isShowing() && !isFinishing() && !isDestroyed())
                            discountBanner.dismiss();
                        invalidateOptionsMenu();
                        binding.adView.setVisibility(View.GONE);
                        refreshAdapters();
                        Toast.makeText(TemplateActivity.this, R.string.you_are_premium_now, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onPurchaseDismissed() {

                }
            });
        }
    }

    /**
     * Asset templates open only from the category titled free, case-insensitive, after an
     * interstitial. Cloud templates are classified by TemplateAccess: GIFT goes to the unlock flow
     * picked from the stored unlock mode, and any other access opens the template.
     */
    @Override
    public void onTemplateChosen(TemplateCategory category, Template template) {
        Intent intent = new Intent(this, LogoDesignActivity.class);

        if (template instanceof AssetTemplate) {
            //When open one of the first category (free)
            AssetTemplateCategory templateCategory = (AssetTemplateCategory) category;
            if (templateCategory.title.equalsIgnoreCase("free")) {
                // The asset template opens in the completion callback, after the interstitial.
                InterstitialAdManager.getInstance().showInterstitial(this, () -> openAssetTemplate(templateCategory, template));
            }
            return;
        }

        CloudTemplate cloudTemplate = (CloudTemplate) template;
        TemplateAccess.AccessType access = TemplateAccess.resolveAccess(this, cloudTemplate, isCategoryLocked(category));
        if (access == TemplateAccess.AccessType.GIFT) {
            TemplateAccess.UnlockMethod resolvedUnlock = TemplateAccess.resolveUnlock(
                    cloudTemplate,
                    AppPrefs.getInstance(this).getUnlockTemplateMode()
            );
            handleLockedTemplate(resolvedUnlock, cloudTemplate);
            return;
        }

        // The free flag passed on to the design screen is true only when TemplateAccess reports
        // NONE.
        openTemplate(cloudTemplate, access == TemplateAccess.AccessType.NONE);
    }

    /**
     * Locked unless the user is premium or the title equals Free, case-insensitive. Example: FREE
     * without premium gives false; Sport without premium gives true; Sport with premium gives
     * false.
     */
    public final boolean isCategoryLocked(TemplateCategory category) {
        boolean isFree = category.title.equalsIgnoreCase("Free");
        boolean isPremium = isPremiumUnlocked();
        return !(isPremium || isFree);
    }

    /**
     * Boxed wrapper, passed to the template adapter as a function reference.
     */
    public final Boolean checkCategoryLocked(TemplateCategory it) {
        return isCategoryLocked(it);
    }

    /**
     * Opens the category screen with the category and its lock flag as extras under
     * REQUEST_CATEGORY, using the transition bundle when one is given. Returns Unit so it fits
     * Kotlin function-typed callbacks.
     */
    public final Unit openCategory(TemplateCategory category, Boolean aBoolean, @Nullable ActivityOptions options) {
        Intent intent = new Intent(this, ListCategoryTemplateActivity.class);
        intent.putExtra("template_category", category);
        intent.putExtra("lock", aBoolean);
        if (options != null) {
            startActivityForResult(intent, REQUEST_CATEGORY, options.toBundle());
        } else {
            startActivityForResult(intent, REQUEST_CATEGORY);
        }
        return Unit.INSTANCE;
    }

    public final Unit openCategoryWithTransition(TemplateCategory category, Boolean aBoolean, View view) {
        // The tapped view becomes a shared element under the name category_name for the
        // transition.
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this, view, "category_name");
        return openCategory(category, aBoolean, options);
    }

    /**
     * Jumps the chip strip to the position, then centers the chip in a post; findViewByPosition
     * can only return the chip after that scroll has been laid out.
     */
    public final void scrollToCategory(int position) {
        LinearLayoutManager lm = (LinearLayoutManager) binding.rvCategoryBadge.getLayoutManager();
        if (lm == null) return;
        lm.scrollToPosition(position);
        binding.rvCategoryBadge.post(() -> centerItem(lm, position));
    }

    /**
     * dx is the chip's center minus the strip's center, and the strip scrolls by it. Example:
     * width 1000, chip left 700 and width 200 give 800 - 500 = 300. For the first and last chip,
     * dx is clamped using the chip's gap to the strip edge; moves of 5 pixels or fewer are
     * skipped.
     */
    public final void centerItem(LinearLayoutManager lm, int position) {
        View child = lm.findViewByPosition(position);
        if (child == null) return;
        int recyclerWidth = binding.rvCategoryBadge.getWidth();
        int recyclerCenter = recyclerWidth / 2;
        int childCenter = child.getLeft() + child.getWidth() / 2;
        int dx = childCenter - recyclerCenter;
        int itemCount = lm.getItemCount();
        if (position == 0 && dx < 0) {
            dx = Math.max(dx, -child.getLeft());
        } else if (position == itemCount - 1 && dx > 0) {
            int rightGap = recyclerWidth - (child.getLeft() + child.getWidth());
            dx = Math.min(dx, -rightGap);
        }
        if (Math.abs(dx) > 5) {
            binding.rvCategoryBadge.smoothScrollBy(dx, 0);
        }
    }

    /**
     * Adapter callback building a category's cloud templates: the cached list if present, else the
     * matching parsed category's names in order, mapped to CloudTemplate and filtered by lock
     * state and unlock mode. Apart from a cache hit, the category has to be a
     * CloudTemplateCategory, or the cast fails. An unknown title yields an empty list.
     */
    public final List getTemplatesForCategory(TemplateCategory category) {
        ProgressDialog2 progressDialog2 = new ProgressDialog2(this);
        progressDialog2.setProgressText(R.string.downloading);

        //Check exists cache
        if (templateCache.containsKey(category)) {
            return templateCache.get(category);
        }
        List<Template> templates = new ArrayList<>();
        CloudTemplateCategory cloudCategory = (CloudTemplateCategory) category;
        int position = indexOfCategory(gsonCategories, cloudCategory.title);
        if (position == -1) {
            return templates;
        }
        gsonCategories.get(position).getOrderedTemplates().forEach(name -> {
            templates.add(new CloudTemplate(cloudCategory, name));
        });
        UnlockTemplateMode mode = AppPrefs.getInstance(this).getUnlockTemplateMode();
        return TemplateAccess.filterTemplates(templates, isCategoryLocked(category), mode);
    }

    public final File getTemplateFile(CloudTemplate template) {
        return TemplateFiles.getTemplateFile(this, template);
    }

    /**
     * Adapter click callbacks return Unit to match Kotlin function types.
     */
    public final Unit onTemplateClicked(TemplateCategory templateCategory, Template template) {
        onTemplateChosen(templateCategory, template);
        return Unit.INSTANCE;
    }

    public final Unit onCategoryChipClicked(TemplateCategory category, Boolean isPremium, TextView chip, Integer position) {
        // A chip tap opens the category without a transition, passing the adapter's Boolean on as
        // the lock extra, then centers the tapped chip.
        openCategory(category, isPremium, null);
        scrollToCategory(position);
        return Unit.INSTANCE;
    }

    // ====== reward logic ======

    public final Unit onAdRewarded(CloudTemplate cloudTemplate) {
        // Called from the watch-ad dialog's primary action; it only starts the rewarded ad, and
        // the unlock waits for the video to complete.
        showRewardedOrGift(cloudTemplate);
        return Unit.INSTANCE;
    }

    /**
     * Dismiss callbacks clear rewardPending so another locked template can be tapped.
     */
    public final Unit onAdDismissed() {
        rewardPending = false;
        return Unit.INSTANCE;
    }

    public final Unit onGiftRewarded() {
        // Completing an invite only redraws templates; rewardPending stays set until the invite
        // dialog's dismiss callback runs.
        refreshAdapters();
        return Unit.INSTANCE;
    }

    public final Unit onGiftDismissed() {
        rewardPending = false;
        return Unit.INSTANCE;
    }

    public final void openAssetTemplate(AssetTemplateCategory category, Template it) {
        // Asset templates are opened by their asset path with the free flag set to true.
        startActivity(LogoDesignActivity.createIntent(this, category.title, ((AssetTemplate) it).assetPath, true));
    }

    public final Unit onDiscountDismissed() {
        // Closing the discount dialog shows an interstitial with an empty completion.
        InterstitialAdManager.getInstance().showInterstitial(this, () -> {
        });
        return Unit.INSTANCE;
    }

    public final Unit purchaseDiscount() {
        // Uses the details already held by BillingCache; if it yields null, launchPurchase does
        // nothing.
        launchPurchase(BillingCache.getInstance().getProductDetail("pro_yearly_discount_2"));
        return Unit.INSTANCE;
    }

    /**
     * Linear search by exact, case-sensitive title that returns the first match or -1. Example:
     * titles Free and Sport searched for Sport give 1, while sport gives -1.
     */
    public final int indexOfCategory(List<GSONCategory> gsonCategories, String title) {
        for (int i = 0; i < gsonCategories.size(); i++) {
            if (gsonCategories.get(i).getTitle().equals(title)) return i;
        }
        return -1;
    }

    /**
     * The category and search screens redraw templates on RESULT_OK, also hiding the ad and store
     * item when premium. Request 1001, the store screen opened from the menu, is acted on only
     * when premium now holds, whatever its result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CATEGORY || requestCode == REQUEST_SEARCH) {
            if (resultCode == RESULT_OK) {
                if (isPremiumUnlocked()) {
                    invalidateOptionsMenu();
                    binding.adView.setVisibility(View.GONE);
                }
                refreshAdapters();
            }
        } else if (requestCode == 1001) {
            if (isPremiumUnlocked()) {
                invalidateOptionsMenu();
                binding.adView.setVisibility(View.GONE);
                refreshAdapters();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        binding = ActivityTemplateGalleryBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);
        // Restored scroll state waits in savedRecyclerState until LoadTemplatesTask has delivered
        // data.
        if (savedInstanceState != null) {
            savedRecyclerState = savedInstanceState.getParcelable(RECYCLER_STATE_KEY);
        }
        // Order matters: the adapters must exist before the load task's onPostExecute updates
        // them, and templateCache before adapter callbacks read it.
        setupToolbar();
        initFields();
        setupViews();
        RewardedAdManager.getInstance().preload(this, true);
        new LoadTemplatesTask().execute();
        // A back press, from the system or from the toolbar home item, shows an interstitial and
        // finishes the activity in its completion callback.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                InterstitialAdManager.getInstance().showInterstitial(TemplateActivity.this, this::finishActivity);
            }

            private void finishActivity() {
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Closes the loading dialog before the window goes away, so a load still in progress does not
     * leave it attached.
     */
    @Override
    public void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Home goes through the back dispatcher so it shares the interstitial-then-finish path;
        // the store item opens the purchase screen under request code 1001.
        if (itemId == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
        } else if (itemId == R.id.itemStore) {
            startActivityForResult(new Intent(this, ProPurchaseActivity.class), 1001);
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hidden once premium; invalidateOptionsMenu calls elsewhere make this run again after
        // premium changes.
        MenuItem item = menu.findItem(R.id.itemStore);
        item.setVisible(!isPremiumUnlocked());
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        applyPremiumState();
    }

    /**
     * If the restored state has not been applied yet because loading is still running, that saved
     * state is kept; otherwise the live layout manager state is saved.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (savedRecyclerState != null) {
            outState.putParcelable(RECYCLER_STATE_KEY, savedRecyclerState);
        } else if (binding != null && binding.recyclerView.getLayoutManager() != null) {
            outState.putParcelable(RECYCLER_STATE_KEY, binding.recyclerView.getLayoutManager().onSaveInstanceState());
        }
    }

    /**
     * Null-checked close of the loading dialog, shared by onPostExecute, the timeout path and
     * onDestroy.
     */
    public final void dismissProgressDialog() {
        if (progressDialog2 != null && progressDialog2.isShowing()) {
            progressDialog2.dismiss();
        }
    }

    /**
     * Shows a rewarded ad through the base class. Only a completed video unlocks and opens the
     * template; a failure shows an error dialog and closing early does nothing.
     */
    public final void showRewardedOrGift(CloudTemplate template) {
        showRewardedAdWithDialog(new BaseRewardedActivity.RewardedAdCallback() {
            @Override
            public void onAdFailed() {
                new AlertDialog.Builder(TemplateActivity.this)
                        .setTitle(R.string.error)
                        .setMessage(R.string.error_ads_message)
                        .show();
            }

            @Override
            public void onRewardedVideoCompleted() {
                openDownloadedTemplate(template);
            }

            @Override
            public void onRewardedVideoClosed() {
            }
        });
    }

    /**
     * rewardPending blocks a second dialog while one is open. WATCH_AD shows the watch-ad dialog,
     * whose variant depends on whether the mode is INVITE_FRIEND_WATCH_AD; any other method shows
     * the invite dialog.
     */
    public final void handleLockedTemplate(TemplateAccess.UnlockMethod unlockMethod, CloudTemplate template) {
        if (rewardPending) return;
        rewardPending = true;
        if (unlockMethod == TemplateAccess.UnlockMethod.WATCH_AD) {
            WatchAdUnlockDialog watchAdUnlockDialog = WatchAdUnlockDialog.newInstanceWithTemplate(AppPrefs.getInstance(TemplateActivity.this).getUnlockTemplateMode() == UnlockTemplateMode.INVITE_FRIEND_WATCH_AD);
            watchAdUnlockDialog.setPrimaryCallback(() -> onAdRewarded(template));
            watchAdUnlockDialog.setDismissCallback(this::onAdDismissed);
            watchAdUnlockDialog.showDialog(getSupportFragmentManager());
        } else {
            InviteFriendDialog inviteFriendDialog = InviteFriendDialog.newInstance();
            inviteFriendDialog.setOnInviteCallback(this::onGiftRewarded);
            inviteFriendDialog.setOnDismissCallback(this::onGiftDismissed);
            inviteFriendDialog.showDialog(getSupportFragmentManager());
        }
    }

    /**
     * Records the template as ad-unlocked under its zip name and, when different, its plain name,
     * then opens it as free. Templates are redrawn even for a null template.
     */
    public final Unit openDownloadedTemplate(CloudTemplate cloudTemplate) {
        AppPrefs appPrefs = AppPrefs.getInstance(TemplateActivity.this);
        if (cloudTemplate != null) {
            appPrefs.addWatchAdUnlockedTemplate(cloudTemplate.getZipName());
            if (!cloudTemplate.getName().equals(cloudTemplate.getZipName())) {
                appPrefs.addWatchAdUnlockedTemplate(cloudTemplate.getName());
            }
            openTemplate(cloudTemplate, true);
        }
        refreshAdapters();
        return Unit.INSTANCE;
    }
}
