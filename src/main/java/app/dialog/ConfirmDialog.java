/*
 * Wraps an AlertDialog around an inflated two-option layout. Tapping tvSaveImage runs the positive
 * listener and tapping tvSaveDesign runs the negative one; either tap then dismisses the dialog.
 * show builds a fresh instance into the static field and wires both views. The setters return that
 * static instance, and showDialog creates and shows the dialog. Both listeners are called without
 * a null check, so they must be set before any tap, and the dialog exists only after showDialog.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AlertDialog.Builder;

import app.databinding.SaveOptionDialogBinding;

public class ConfirmDialog {
    public static ConfirmDialog instance;
    public Builder builder;
    public SaveOptionDialogBinding binding;
    public AlertDialog dialog;

    public OnClickListener positiveListener, negativeListener;


    public ConfirmDialog(Context context) {
        builder = new Builder(context);
    }

    public static ConfirmDialog show(Context context) {
        instance = new ConfirmDialog(context);
        instance.initView();
        return instance;
    }

    public final void initView() {
        if (binding == null) {
            binding = SaveOptionDialogBinding.inflate(LayoutInflater.from(builder.getContext()));
            builder.setView(binding.getRoot());
        }

        // If the root view is still attached to an earlier dialog's window, it is detached here so
        // it can be added to a new window.
        ViewGroup parent = (ViewGroup) binding.getRoot().getParent();
        if (parent != null) {
            parent.removeView(binding.getRoot());
        }
        binding.tvSaveImage.setOnClickListener(this::onPositiveClick);
        binding.tvSaveDesign.setOnClickListener(this::onNegativeClick);
    }


    public final void onPositiveClick(View view) {
        positiveListener.onClick(view);
        dialog.dismiss();
    }

    public final void onNegativeClick(View view) {
        negativeListener.onClick(view);
        dialog.dismiss();
    }


    public ConfirmDialog setPositiveListener(OnClickListener listener) {
        this.positiveListener = listener;
        return instance;
    }

    public ConfirmDialog setNegativeListener(OnClickListener listener) {
        this.negativeListener = listener;
        return instance;
    }

    public ConfirmDialog setTitle(int titleId) {
        String title = builder.getContext().getResources().getString(titleId);
        // The title is set on the builder, so it affects only dialogs created by a later
        // showDialog.
        builder.setTitle(title);
        return instance;
    }

    public ConfirmDialog setTitle(String title) {
        builder.setTitle(title);
        return instance;
    }


    public void showDialog() {
        dialog = builder.create();
        dialog.show();
    }
}
