/*
 * Shows a confirm/cancel dialog with a message, a subtitle and an optional checkbox, built on an
 * AlertDialog.Builder with a bound layout. create() returns a new object whose layout is already
 * inflated, so the text and visibility setters write straight into the views and chain by
 * returning this. show() builds the dialog with no title on a transparent window background. Each
 * button runs its listener, if set, before dismissing.
 */
package com.solvenor.logomaker.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import databinding.CheckboxDialogBinding;

public class CheckboxDialog {

    private static CheckboxDialog instance;
    AlertDialog.Builder builder;
    AlertDialog dialog;
    private CheckboxDialogBinding binding;
    View.OnClickListener confirmListener;
    View.OnClickListener cancelListener;
    /**
     * Starts false, so the checkbox is hidden (GONE) until setCheckboxVisible(true) is called.
     */
    private boolean checkboxVisible = false;

    private CheckboxDialog(Context context) {
        builder = new AlertDialog.Builder(context);

    }

    private void initView() {

        binding = CheckboxDialogBinding.inflate(LayoutInflater.from(builder.getContext()));
        builder.setView(binding.getRoot());

        binding.btnConfirm.setOnClickListener(v -> onConfirmClick(v));

        binding.btnCancel.setOnClickListener(v -> onCancelClick(v));

        binding.checkBox.setVisibility(checkboxVisible ? View.VISIBLE : View.GONE);

    }

    private void onCancelClick(View v) {
        // Listeners are optional here; the dialog closes even when none was set.
        if (cancelListener!=null) cancelListener.onClick(v);
        dialog.dismiss();
    }

    private void onConfirmClick(View v) {
        if (confirmListener!=null) confirmListener.onClick(v);
        dialog.dismiss();
    }

    public static CheckboxDialog create(Context context) {
        CheckboxDialog checkboxDialog = new CheckboxDialog(context);
        checkboxDialog.initView();
        return checkboxDialog;
    }

    public CheckboxDialog setMessage(int stringRes) {
        binding.tvMessage.setText(builder.getContext().getResources().getString(stringRes));
        return this;
    }

    public CheckboxDialog setMessage(String message) {
        binding.tvMessage.setText(message);
        return this;
    }

    public CheckboxDialog setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public CheckboxDialog setCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        // The listener is attached only if the checkbox is already visible, so
        // setCheckboxVisible(true) has to come first; otherwise it is dropped.
        if (checkboxVisible) binding.checkBox.setOnCheckedChangeListener(listener);
        return this;
    }

    public CheckboxDialog setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public CheckboxDialog setHint(int stringRes) {
        // Writes to the same subtitle view as setSubtitle, so whichever of the two runs last sets
        // the text.
        binding.tvSubtitle.setText(builder.getContext().getResources().getString(stringRes));
        return this;
    }

    public CheckboxDialog setSubtitle(int stringRes) {
        binding.tvSubtitle.setText(builder.getContext().getResources().getString(stringRes));
        return this;
    }

    public CheckboxDialog setSubtitle(String title) {
        binding.tvSubtitle.setText(title);
        return this;
    }

    public void show() {
        dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        Window window = dialog.getWindow();
        if (window!=null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public CheckboxDialog setCheckboxVisible(boolean checkboxVisible) {
        this.checkboxVisible = checkboxVisible;
        // Updates the view at once, since initView has already run by the time a caller holds the
        // object.
        binding.checkBox.setVisibility(checkboxVisible ? View.VISIBLE : View.GONE);
        return this;
    }
}
