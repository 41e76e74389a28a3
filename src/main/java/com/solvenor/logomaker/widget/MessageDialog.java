/*
 * Shows a message dialog with positive and negative buttons on an AlertDialog.Builder with a bound
 * layout. create() inflates the layout and wires the buttons. The chained setters write the
 * message straight into the layout and store the title and dismiss listener on the builder. show()
 * then builds and displays the dialog, and each button runs its handler before dismissing.
 */
package com.solvenor.logomaker.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import app.databinding.MessageDialogBinding;

public class MessageDialog {

    /**
     * Holds the most recently created object; every chained setter returns it.
     */
    private static MessageDialog instance;
    AlertDialog.Builder builder;
    AlertDialog dialog;
    View.OnClickListener positiveListener;
    View.OnClickListener negativeListener;
    private MessageDialogBinding binding;

    private MessageDialog(Context context) {

        builder = new AlertDialog.Builder(context);

    }

    private void initView() {
        if (binding == null) {
            binding = MessageDialogBinding.inflate(LayoutInflater.from(builder.getContext()));
            builder.setView(binding.getRoot());

        }

        // A view can have only one parent, so the root is removed from any earlier parent before
        // the builder places it in a new window.
        if (binding.getRoot().getParent()!=null) ((ViewGroup)binding.getRoot().getParent()).removeView(binding.getRoot());

        binding.btnNegative.setOnClickListener(v -> onNegativeClick(v));

        binding.btnPositive.setOnClickListener(v -> onPositiveClick(v));

    }

    /**
     * Runs the handler, then closes the dialog from the latest show(); that dismissal also reaches
     * any listener given to setOnDismissListener before show().
     */
    private void onPositiveClick(View v) {
        positiveListener.onClick(v);
        dialog.dismiss();
    }

    private void onNegativeClick(View v) {
        negativeListener.onClick(v);
        dialog.dismiss();
    }

    public static MessageDialog create(Context context) {
        instance = new MessageDialog(context);
        instance.initView();
        return instance;
    }

    public MessageDialog setMessage(int stringRes) {
        // The binding exists from create() on, so the message can be set before show(); the text
        // comes from the builder's context resources.
        binding.tvMessage.setText(builder.getContext().getResources().getString(stringRes));

        return instance;
    }

    public MessageDialog setMessage(String message) {
        binding.tvMessage.setText(message);

        return instance;
    }

    public MessageDialog setPositiveListener(View.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
        return instance;
    }

    /**
     * Stored on the builder, so it only reaches dialogs that show() builds after this call.
     */
    public MessageDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        builder.setOnDismissListener(listener);
        return instance;
    }

    public MessageDialog setNegativeListener(View.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
        return instance;
    }

    public MessageDialog setTitle(int stringRes) {
        builder.setTitle(builder.getContext().getResources().getString(stringRes));
        return instance;
    }

    public MessageDialog setTitle(String title) {
        builder.setTitle(title);
        return instance;
    }

    public void show() {
        dialog = builder.create();
        dialog.show();
    }
}
