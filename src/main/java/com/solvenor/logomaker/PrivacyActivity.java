/*
 * Shows the bundled privacy policy HTML in a WebView under a toolbar with an up button. Back and
 * up both simply close the screen.
 */
package com.solvenor.logomaker;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvenor.logomaker.base.BaseActivity;
import com.solvenor.three.logomaker.R;

public class PrivacyActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        ConstraintLayout container = findViewById(R.id.clContainer);
        setupToolbar();
        WebView webView = findViewById(R.id.webView);
        String url = "file:///android_asset/policy.html";
        webView.loadUrl(url);
        // The enabled callback replaces default back handling with a plain finish.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }

    public final void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getResources().getString(R.string.privacy_policy));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==android.R.id.home) {
            // Up goes through the dispatcher, so it hits the same callback as the back key and
            // finishes the screen.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
