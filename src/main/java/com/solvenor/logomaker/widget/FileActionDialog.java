/*
 * Shows a dialog with open and delete actions, inflated from a layout resource and set on an
 * AlertDialog.Builder. create() builds a new object and hooks both text views, and the chained
 * setters store the title and the handlers. show() creates and displays the dialog, and tapping
 * either action runs its handler, then dismisses.
 */
package com.solvenor.logomaker.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.solvenor.three.logomaker.R;

public class FileActionDialog {

    private static FileActionDialog instance;
    AlertDialog.Builder builder;
    AlertDialog dialog;
    View view;
    View.OnClickListener openListener;
    View.OnClickListener deleteListener;

    private FileActionDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    private void initView() {
        // create() always makes a new object, so view is null here and the layout is inflated once
        // per dialog with a null parent, to be attached by the builder.
        if (view==null) {
            view = LayoutInflater.from(builder.getContext()).inflate(R.layout.layout_design_file_action_dialog, null, false);
            builder.setView(view);
        }

        if (view.getParent()!=null) ((ViewGroup)view.getParent()).removeView(view);

        view.findViewById(R.id.tvOpen).setOnClickListener(v -> onOpenClick(v));

        view.findViewById(R.id.tvDelete).setOnClickListener(v -> onDeleteClick(v));

    }

    /**
     * Calls the delete handler before dismissing, so the handler runs while the dialog is still
     * open.
     */
    private void onDeleteClick(View v) {
        deleteListener.onClick(v);
        dialog.dismiss();
    }

    private void onOpenClick(View v) {
        openListener.onClick(v);
        dialog.dismiss();
    }

    public static FileActionDialog create(Context context) {
        instance = new FileActionDialog(context);
        instance.initView();
        return instance;
    }

    public FileActionDialog setDeleteListener(View.OnClickListener deleteListener) {
        this.deleteListener = deleteListener;
        return instance;
    }

    public FileActionDialog setOpenListener(View.OnClickListener openListener) {
        this.openListener = openListener;
        return instance;
    }

    public FileActionDialog setTitle(int stringRes) {
        builder.setTitle(builder.getContext().getResources().getString(stringRes));
        return instance;
    }

    public FileActionDialog setTitle(String title) {
        builder.setTitle(title);
        return instance;
    }

    public void show() {
        dialog = builder.create();
        dialog.show();
    }
}
