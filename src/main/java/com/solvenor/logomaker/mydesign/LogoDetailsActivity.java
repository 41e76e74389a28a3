/*
 * Displays one saved logo and offers sharing, a developer store page and a return to the main
 * menu. onCreate inflates the binding, sets up the toolbar, loads the image with Glide from the
 * KEY_IMAGE_PATH extra or else the intent's data URI, and may show the rate dialog. The imagePath
 * field set while loading later decides whether sharing uses a FileProvider URI or the original
 * data URI. Back, up and the home button all go through InterstitialAdManager first, whose
 * callback then finishes the activity or restarts the main menu.
 */
package com.solvenor.logomaker.mydesign;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.FileProvider;

import app.databinding.ActivityLogoDetailsBinding;

import com.lanbenix.adsmodule.InterstitialAdManager;
import com.lanbenix.ratemodule.RateDialog;
import com.bumptech.glide.Glide;
import com.solvenor.logomaker.MainMenuActivity;
import com.solvenor.logomaker.base.BaseActivity;
import com.solvenor.logomaker.utils.AppSettings;
import com.solvenor.logomaker.utils.ImageUtils;
import com.solvenor.three.logomaker.R;

import java.io.File;

import kotlin.Unit;

/**
 * Shows one saved logo with share, store and home actions. The image comes from a
 * KEY_IMAGE_PATH file path or, failing that, from the intent's data URI.
 */
public class LogoDetailsActivity extends BaseActivity {

    /** Boolean result extra asking the caller to finish as well */
    public static final String EXTRA_GO_HOME = "key_go_home";

    private ActivityLogoDetailsBinding binding;
    /**
     * Set only when the intent carries KEY_IMAGE_PATH; it stays null for URI launches, which makes
     * shareImage fall back to the intent's data URI.
     */
    private String imagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLogoDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar();
        loadImage();
        // The rate dialog appears on every opening until its callback, grantConsent, stores the
        // rated flag.
        if (!AppSettings.getInstance(this).isRated()) {
            showRateDialog();
        }
        setupClickListeners();

        // Back is intercepted so an interstitial can be shown first; finish runs only from the ad
        // manager's completion callback.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                InterstitialAdManager.getInstance().showInterstitial(LogoDetailsActivity.this, this::finishActivity);
            }

            private void finishActivity() {
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow is routed through the back dispatcher so it takes the same
        // ad-then-finish path as the system back gesture.
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);

        androidx.appcompat.app.ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(R.string.logo_details);
            ab.setDisplayShowHomeEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.ic_back);
        }

        // Draw a checkerboard background behind the preview once it is laid out
        binding.imgLogo.getViewTreeObserver().addOnGlobalLayoutListener(
                this::setBlurredBackground);
    }

    private void loadImage() {
        Intent intent = getIntent();
        // A present path extra wins even when a data URI is also set; otherwise the URI is loaded
        // as is.
        if (intent.hasExtra(MyDesignImageActivity.KEY_IMAGE_PATH)) {
            imagePath = intent.getStringExtra(MyDesignImageActivity.KEY_IMAGE_PATH);
            Glide.with(this)
                    .load(imagePath)
                    .into(binding.imgLogo);
        } else {
            Uri uri = intent.getData();
            Glide.with(this)
                    .load(uri)
                    .into(binding.imgLogo);
        }
    }

    /**
     * Runs on each global layout of the preview, so the checkerboard is rebuilt at the view's
     * current width and height.
     */
    private void setBlurredBackground() {
        // Converts 10 dp to pixels, e.g. a density of 2.0 gives 20 px of padding.
        int padding = (int) (10f * getResources().getDisplayMetrics().density);
        Bitmap checkerboard = null;
        try {
            checkerboard = ImageUtils.createCheckerboard(
                    binding.imgLogo.getWidth(), binding.imgLogo.getHeight(), padding);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        if (checkerboard != null) {
            try {
                binding.imgLogo.setBackground(new BitmapDrawable(getResources(), checkerboard));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The more-apps button opens the developer's store listing, and the home button returns to the
     * main menu after an interstitial.
     */
    private void setupClickListeners() {
        binding.btnShare.setOnClickListener(this::onShareClicked);
        binding.btnMoreApps.setOnClickListener(this::onRateClicked);
        binding.btnHome.setOnClickListener(this::onMoreAppsClicked);
    }

    private void onShareClicked(View view) {
        shareImage();
    }

    private void onRateClicked(View view) {
        openRateOnStore();
    }

    private void onMoreAppsClicked(View view) {
        goHomeWithAd();
    }

    /**
     * Returns Unit.INSTANCE so the method can serve as the Kotlin callback passed to RateDialog,
     * where it stores the rated flag.
     */
    private Unit grantConsent() {
        AppSettings.getInstance(LogoDetailsActivity.this).setRated(true);
        return Unit.INSTANCE;
    }

    private void showRateDialog() {
        RateDialog.Companion.create(
                this, "com.solvenor.three.logomaker", this::grantConsent)
                .show();
    }

    private void shareImage() {
        if (imagePath != null) {
            shareFile(imagePath);
        } else {
            shareUri(getIntent().getData());
        }
    }

    private void goHomeWithAd() {
        InterstitialAdManager.getInstance().showInterstitial(this, this::goToMainMenu);
    }

    private void goToMainMenu() {
        Intent intent = new Intent(this, MainMenuActivity.class);
        // NEW_TASK with CLEAR_TASK drops the whole back stack, leaving the main menu as the only
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public void openRateOnStore() {
        // Searches the store app for the publisher named by the developer string resource.
        Uri uri = Uri.parse("market://search?q=pub:" + getResources().getString(R.string.developer));
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/developer?id=" + getResources().getString(R.string.developer))));
        }
    }

    public void shareUri(Uri uri) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.a_photo));
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Photo made by\n https://play.google.com/store/apps/details?id=com.solvenor.three.logomaker");
        // Without any app that accepts the send intent, the method returns without showing
        // anything.
        if (shareIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_with)));
        }
    }

    public void shareFile(String path) {
        File file = new File(path);
        // A missing file makes sharing a silent no-op.
        if (file.exists()) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Files are exposed through a content URI, and the authority string must match a
            // FileProvider declared for the app; the read-permission flag lets the receiving app
            // open it.
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.solvenor.three.logomaker.provider", file));
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.a_photo));
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Photo made by\n https://play.google.com/store/apps/details?id=com.solvenor.three.logomaker");
            if (shareIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_with)));
            }
        }
    }
}
