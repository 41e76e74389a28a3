/*
 * Builds and shows an AlertDialog offering two save choices, design or image. Each choice forwards
 * its click to a caller-supplied listener and then closes the dialog. create makes a fresh
 * builder, inflates the option layout and binds its two text views to the click methods here. The
 * setters configure the builder and return the stored instance for chaining, and show creates the
 * dialog, which must happen before any option can be tapped.
 */
package com.solvenor.logomaker.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvenor.three.logomaker.R;

public class SaveOptionDialogBuilder {
    /**
     * Holds the builder from the latest create call; every setter returns it for chaining.
     */
    private static SaveOptionDialogBuilder instance;
    View.OnClickListener saveDesignListener;
    View.OnClickListener saveImageListener;
    View view;
    AlertDialog.Builder builder;
    AlertDialog dialog;
    private SaveOptionDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }
    private void inflateAndBind() {
        if (view == null) {
            view = LayoutInflater.from(builder.getContext()).inflate(R.layout.layout_save_option_dialog, null);
            builder.setView(view);
        }
        // Detach the content view from a previous dialog before reusing it
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Wires tvSaveDesign and tvSaveImage to the @OnClick methods below through
        // SaveOptionDialogBuilder_ViewBinding.
        ButterKnife.bind(this, view);
    }
    public static SaveOptionDialogBuilder create(Context context) {
        instance = new SaveOptionDialogBuilder(context);
        instance.inflateAndBind();
        return instance;
    }
    public SaveOptionDialogBuilder setSaveDesignListener(View.OnClickListener listener) {
        saveDesignListener = listener;
        return instance;
    }
    public SaveOptionDialogBuilder setSaveImageListener(View.OnClickListener listener) {
        saveImageListener = listener;
        return instance;
    }
    public SaveOptionDialogBuilder setTitleRes(int textRes) {
        builder.setTitle(builder.getContext().getResources().getString(textRes));
        return instance;
    }
    public SaveOptionDialogBuilder setTitle(String text) {
        builder.setTitle(text);
        return instance;
    }

    @OnClick({R.id.tvSaveDesign})
    public void onTvSaveDesignClick(View view) {
        // The listener is called without a null check, so it must be set before the user taps;
        // dismiss follows so the dialog closes after the action starts.
        saveDesignListener.onClick(view);
        dialog.dismiss();
    }

    @OnClick({R.id.tvSaveImage})
    public void onTvSaveImageClick(View view) {
        saveImageListener.onClick(view);
        dialog.dismiss();
    }

    public void show() {
        // Each call creates a new dialog and overwrites the field, so dismiss in the click methods
        // acts on the most recent one.
        dialog = builder.create();
        dialog.show();
    }
}
