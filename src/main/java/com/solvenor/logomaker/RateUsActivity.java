/*
 * Hosts the rating module's fragment for this package, under a titled toolbar. On the back path an
 * interstitial is shown, and the activity finishes when that call reports back. Rating instead
 * records the rated flag in AppPrefs and finishes directly, with no ad.
 */
package com.solvenor.logomaker;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lanbenix.adsmodule.InterstitialAdManager;
import com.solvenor.logomaker.base.BaseActivity;
import com.solvenor.three.logomaker.R;

import app.common2.AppPrefs;

import com.lanbenix.ratemodule.RateFragment;
import com.lanbenix.ratemodule.RateHelper;

public class RateUsActivity extends BaseActivity implements RateHelper.OnRateListener {
    public static final String TAG = "RateUsActivity";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_us);

        setupToolbar();
        // The package id passed here is the same one used as App_ID in App's analytics events.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.contentRate, RateFragment.Companion.newInstance("com.solvenor.three.logomaker"), "RateFragment")
                .commit();
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // finish is only called from the interstitial manager's completion callback, so
                // the screen stays open until that callback fires.
                InterstitialAdManager.getInstance().showInterstitial(RateUsActivity.this, () -> finish());
            }
        });

    }


    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getResources().getString(R.string.how_you_feel));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onRated() {
        // The rated flag is saved before finishing.
        AppPrefs.getInstance(this).setRated(true);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==android.R.id.home) {
            // Up is routed through the dispatcher, so it follows the same ad-then-finish path as
            // the back key.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
