package com.solvenor.logomaker.design;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.l2_2;

import c.h0_2;

import com.lanbenix.adsmodule.AdsManager;
import com.solvenor.logomaker.base.BaseActivity;
import com.solvenor.three.logomaker.R;

import app.databinding.ActivityTextInputBinding;

import graphics.k_2;

/**
 * Edits one string. It arrives in the key_text extra and is returned under the same key with
 * RESULT_OK.
 */
public class TextInputActivity extends BaseActivity {
    public static final String KEY_TEXT = "key_text";
    public ActivityTextInputBinding binding;

    @Override
    public void applyWindowInsets(View view, l2_2 insets) {
        // Pads the view by the insets of the three OR-ed inset type masks.
        k_2 bars = insets.f(l2_2.r_2.i() | l2_2.r_2.c() | l2_2.r_2.d());
        if (view != null) {
            view.setPadding(bars.a, bars.b, bars.c, bars.d);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTextInputBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();
        // Without the extra, the field starts empty.
        if (getIntent().hasExtra("key_text")) {
            binding.editText.setText(getIntent().getStringExtra("key_text"));
        }
        binding.editText.requestFocus();
        binding.editText.performClick();
        getOnBackPressedDispatcher().h(this, new h0_2(true) {
            @Override
            public void handleOnBackPressed() {
                // Back shows an ad first and finishes only in its callback. No result is set, so
                // the caller sees RESULT_CANCELED.
                AdsManager.getInstance().showAd(TextInputActivity.this, () -> finishScreen());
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
            getOnBackPressedDispatcher().p();
        } else if (id == R.id.item_apply) {
            // Empty text is refused with a short toast. Text made only of whitespace passes.
            if (binding.editText.getText().toString().isEmpty()) {
                Toast.makeText(this, getString(R.string.lb_check_input_text), 0).show();
            } else {
                // The result is returned only after the ad callback runs.
                AdsManager.getInstance().showAd(this, () -> returnResult());
            }
        }
        return true;
    }

    private void setupToolbar() {
        U0(binding.toolbar);
        androidx.appcompat.app.a_2 supportActionBar = L0();
        if (supportActionBar != null) {
            supportActionBar.t0(R.string.input_text);
            supportActionBar.S(true);
            supportActionBar.W(true);
            supportActionBar.e0(R.drawable.ic_back);
        }
    }

    public final void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("key_text", binding.editText.getText().toString());
        // -1 is Activity.RESULT_OK.
        setResult(-1, intent);
        finish();
    }
}
