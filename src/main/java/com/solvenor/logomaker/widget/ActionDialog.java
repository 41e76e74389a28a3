/*
 * Shows a two-button dialog built on an AlertDialog.Builder with a bound layout. create() makes a
 * fresh object and wires both buttons, and the chained setters store the title and the two click
 * handlers. show() then builds and displays the dialog, and each button runs its handler before
 * closing that dialog.
 */
package com.solvenor.logomaker.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import app.databinding.ActionDialogBinding;

public class ActionDialog {

    /**
     * Points at the object most recently made by create(); the chained setters return it rather
     * than this.
     */
    private static ActionDialog instance;
    AlertDialog.Builder builder;
    AlertDialog dialog;
    View.OnClickListener primaryListener;
    View.OnClickListener secondaryListener;
    private ActionDialogBinding binding;

    private ActionDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    private void initView() {
        if (binding == null) {
            binding = ActionDialogBinding.inflate(LayoutInflater.from(builder.getContext()));
            builder.setView(binding.getRoot());
        }

        // A view can have only one parent, so the root is detached from any earlier parent before
        // the builder attaches it to a new dialog window.
        if (binding.getRoot().getParent()!=null) ((ViewGroup)binding.getRoot().getParent()).removeView(binding.getRoot());

        binding.btnPrimary.setOnClickListener(v -> onPrimaryClick(v));

        binding.btnSecondary.setOnClickListener(v -> onSecondaryClick(v));

    }

    /**
     * dialog is assigned only in show(), so the handler runs first and the dialog it then closes
     * is the one last shown.
     */
    private void onPrimaryClick(View v) {
        primaryListener.onClick(v);
        dialog.dismiss();
    }

    private void onSecondaryClick(View v) {
        secondaryListener.onClick(v);
        dialog.dismiss();
    }

    public static ActionDialog create(Context context) {
        instance = new ActionDialog(context);
        instance.initView();
        return instance;
    }

    public ActionDialog setPrimaryListener(View.OnClickListener primaryListener) {
        this.primaryListener = primaryListener;
        return instance;
    }

    public ActionDialog setSecondaryListener(View.OnClickListener secondaryListener) {
        this.secondaryListener = secondaryListener;
        return instance;
    }

    public ActionDialog setTitle(int stringRes) {
        builder.setTitle(builder.getContext().getResources().getString(stringRes));
        return instance;
    }

    public ActionDialog setTitle(String title) {
        builder.setTitle(title);
        return instance;
    }

    public void show() {
        dialog = builder.create();
        dialog.show();
    }
}
