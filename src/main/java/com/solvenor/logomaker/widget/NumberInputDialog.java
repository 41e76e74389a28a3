/*
 * Asks for a size as a number and checks it against the range MIN_SIZE to maxSize before reporting
 * it through NumberInputCallback. setUnlocked and setSize set maxSize. While the dialog is locked,
 * a valid value above MEDIUM_LIMIT goes to onLargeSizeSelected instead of onSizeSelected.
 * Out-of-range or unparsable input shows an error line and keeps the dialog open. Confirm, cancel
 * and premium buttons forward to their own listeners, and show() builds the dialog with no title
 * on a transparent window background.
 */
package com.solvenor.logomaker.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import app.databinding.NumberInputBinding;

import com.solvenor.three.logomaker.R;

public class NumberInputDialog {

    public static final int SMALL_LIMIT = 512;
    public static final int MEDIUM_LIMIT = 1024;
    public static final int LARGE_LIMIT = 2048;

    public static final int MIN_SIZE = 10;

    /**
     * Upper bound checked on submit; starts at MEDIUM_LIMIT and is changed only by
     * setUnlocked(true) and setSize.
     */
    public int maxSize = MEDIUM_LIMIT;
    public int size = MEDIUM_LIMIT;

    private static NumberInputDialog instance;
    AlertDialog.Builder builder;
    AlertDialog dialog;
    private NumberInputBinding binding;
    View.OnClickListener confirmListener;
    View.OnClickListener cancelListener;
    View.OnClickListener premiumListener;

    /**
     * When false, valid sizes above MEDIUM_LIMIT go to onLargeSizeSelected.
     */
    private boolean unlocked = false;
    NumberInputCallback callback;

    private NumberInputDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    private void initView() {
        if (binding == null) {
            binding = NumberInputBinding.inflate(LayoutInflater.from(builder.getContext()));
            builder.setView(binding.getRoot());
        }

        if (binding.getRoot().getParent()!=null) ((ViewGroup)binding.getRoot().getParent()).removeView(binding.getRoot());

        // INVISIBLE rather than GONE keeps the error line's space, so showing it later does not
        // shift the layout.
        binding.tvError.setVisibility(View.INVISIBLE);

        bindListeners();
    }

    private void onSubmitClick(View v) {
        try {
            // parseInt throws NumberFormatException for empty text, non-digits or values beyond
            // int range, which lands in the catch below.
            int value = Integer.parseInt(binding.edtSize.getText().toString());
            // Example with maxSize 1024: 5 shows the too-small message with 10, and 3000 shows the
            // too-large message with 1024; the dialog stays open either way.
            if (value<MIN_SIZE||value>maxSize) {
                callback.onError(new Exception("Out of range!!"));
                String message = (value<MIN_SIZE ? builder.getContext().getResources().getString(R.string.size_can_not_less_than) + " " + MIN_SIZE
                        : builder.getContext().getResources().getString(R.string.size_can_not_greater_than) + " " + maxSize);

                binding.tvError.setText(message);
                binding.tvError.setVisibility(View.VISIBLE);

            } else {
                // Sizes above the medium limit need the unlocked state
                if (!unlocked&&value>MEDIUM_LIMIT) {
                    // Locked with maxSize 2048, 1500 lands here, while 800 goes to onSizeSelected
                    // below.
                    callback.onLargeSizeSelected(value);
                    dialog.dismiss();
                } else {
                    callback.onSizeSelected(value);
                    dialog.dismiss();
                }
            }
        } catch (NumberFormatException e) {
            callback.onError(e);
            binding.tvError.setText(builder.getContext().getResources().getString(R.string.invalid_number_format));
            binding.tvError.setVisibility(View.VISIBLE);
        }

    }

    private void onConfirmClick(View v) {
        confirmListener.onClick(v);
        dialog.dismiss();
    }

    private void onCancelClick(View v) {
        cancelListener.onClick(v);
        dialog.dismiss();
    }

    private void onPremiumClick(View v) {
        // Does not dismiss: while locked it reports LARGE_LIMIT to onLargeSizeSelected, and once
        // unlocked it hands the click to premiumListener.
        if (unlocked) premiumListener.onClick(v);
        else callback.onLargeSizeSelected(LARGE_LIMIT);
    }

    private void bindListeners() {
        binding.btnConfirm.setOnClickListener(v -> onConfirmClick(v));

        binding.btnCancel.setOnClickListener(v -> onCancelClick(v));

        binding.btnPremium.setOnClickListener(v -> onPremiumClick(v));

        binding.btnSubmit.setOnClickListener(v -> onSubmitClick(v));
    }

    public static NumberInputDialog create(Context context) {
        instance = new NumberInputDialog(context);
        instance.initView();
        return instance;
    }

    /**
     * dialog is assigned in show(), so dismiss and isShowing rely on show() having run.
     */
    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public NumberInputDialog setCallback(NumberInputCallback callback) {
        this.callback = callback;
        return instance;
    }

    public NumberInputDialog setPremiumListener(View.OnClickListener premiumListener) {
        this.premiumListener = premiumListener;
        return instance;
    }

    public NumberInputDialog setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return instance;
    }

    public NumberInputDialog setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return instance;
    }

    public NumberInputDialog setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
        // Only true changes the limit and icon; passing false clears the flag but leaves maxSize
        // and the icon as they were.
        if (unlocked) {
            maxSize = LARGE_LIMIT;
            binding.imgPremium.setVisibility(View.INVISIBLE);
        }

        return this;
    }

    public NumberInputDialog setSize(int size) {
        this.size = size;
        // Sizes up to SMALL_LIMIT leave maxSize alone. Example: 800 sets maxSize to 1024 and hides
        // the premium button, and 1024 or more sets 2048; calling this after setUnlocked(true)
        // with 800 lowers the limit back to 1024.
        if (size > SMALL_LIMIT) {
            if (size < MEDIUM_LIMIT) {
                maxSize = MEDIUM_LIMIT;
                binding.btnPremium.setVisibility(View.GONE);
            } else maxSize = LARGE_LIMIT;
        }
        return instance;
    }

    public NumberInputDialog setTitle(int stringRes) {
        builder.setTitle(builder.getContext().getResources().getString(stringRes));
        return instance;
    }

    public NumberInputDialog setTitle(String title) {
        builder.setTitle(title);
        return instance;
    }

    public void show() {
        dialog = builder.create();
        // requestWindowFeature has to come before the dialog installs its content, which happens
        // during show(), so it sits between create() and show().
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        Window window = dialog.getWindow();
        if (window!=null) {
            // Replaces the window's default background, so only the layout draws behind the
            // content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public interface NumberInputCallback {
        void onSizeSelected(int value);

        void onLargeSizeSelected(int value);

        void onError(Exception e);
    }
}
