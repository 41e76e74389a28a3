/*
 * A full-screen text entry that returns the typed string to its caller. onCreate fills the field
 * from the key_text extra when it is present. Both back and up show an interstitial and then
 * finish without setting a result. Apply rejects an empty field with a toast; otherwise it shows
 * an interstitial and only then, in returnResult, sends the text back under key_text with
 * RESULT_OK.
 */
package com.solvenor.logomaker.design;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.lanbenix.adsmodule.InterstitialAdManager;
import com.solvenor.logomaker.base.BaseActivity;
import com.solvenor.three.logomaker.R;

import app.databinding.ActivityTextInputBinding;

public class TextInputActivity extends BaseActivity {
    /**
     * Has the same value as the literal used in onCreate and returnResult, so callers can use this
     * constant both to put the text and to read it back.
     */
    public static final String KEY_TEXT = "key_text";
    public ActivityTextInputBinding binding;

    @Override
    public void applyWindowInsets(View view, WindowInsetsCompat insets) {
        // Combining the system bar, display cutout and IME insets pads the root so the field stays
        // clear of the status bar, any cutout and the on-screen keyboard.
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout() | WindowInsetsCompat.Type.ime());
        if (view != null) {
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTextInputBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();
        // The extra is optional; without it the field starts empty.
        if (getIntent().hasExtra("key_text")) {
            binding.editText.setText(getIntent().getStringExtra("key_text"));
        }
        binding.editText.requestFocus();
        binding.editText.performClick();
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // finish runs only from the ad manager's completion callback, so the screen stays
                // open until that callback fires.
                InterstitialAdManager.getInstance().showInterstitial(TextInputActivity.this, () -> finishScreen());
            }

            private void finishScreen() {
                TextInputActivity.this.finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_text_input, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up goes through the back dispatcher, so it takes the same interstitial-then-finish
            // path as the back button.
            getOnBackPressedDispatcher().onBackPressed();
        } else if (id == R.id.item_apply) {
            if (binding.editText.getText().toString().isEmpty()) {
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this, getString(R.string.lb_check_input_text), 0).show();
            } else {
                InterstitialAdManager.getInstance().showInterstitial(this, () -> returnResult());
            }
        }
        // Returns true for every item, including ids it does not handle.
        return true;
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.input_text);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
    }

    public final void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("key_text", binding.editText.getText().toString());
        // -1 is Activity.RESULT_OK; the text is read again here, after the ad, so it is the
        // field's content at that moment.
        setResult(-1, intent);
        finish();
    }
}
