/*
 * Wraps an AlertDialog around an inflated layout with title text, a message, an image button and a
 * positive button. show builds a fresh instance into the static field and wires positiveButton to
 * the positive listener and imageButton to the negative one. Each tap runs its listener, which
 * must already be set, and then dismisses. Setters return the static instance and must follow
 * show, since most of them write into the binding. showDialog creates and displays the dialog.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AlertDialog.Builder;

import app.databinding.LayoutGalleryOrCameraDialogBinding;

public class ImageDialog {
    public static ImageDialog instance;
    public LayoutGalleryOrCameraDialogBinding binding;
    public Builder builder;

    public AlertDialog dialog;

    public OnClickListener positiveListener, negativeListener;


    public ImageDialog(Context context) {
        builder = new Builder(context);
    }

    public static ImageDialog show(Context context) {
        instance = new ImageDialog(context);
        instance.initView();
        return instance;
    }


    public final void initView() {
        if (binding == null) {
            binding = LayoutGalleryOrCameraDialogBinding.inflate(LayoutInflater.from(builder.getContext()));
            builder.setView(binding.getRoot());
        }
        // A root view still attached to an earlier dialog's window is detached so it can be added
        // again.
        ViewGroup parent = (ViewGroup) binding.getRoot().getParent();
        if (parent != null) {
            parent.removeView(binding.getRoot());
        }
        binding.positiveButton.setOnClickListener(view -> onPositiveClick(view));
        binding.imageButton.setOnClickListener(view -> onNegativeClick(view));
    }


    public final void onNegativeClick(View view) {
        negativeListener.onClick(view);
        dialog.dismiss();
    }

    public final void onPositiveClick(View view) {
        positiveListener.onClick(view);
        dialog.dismiss();
    }

    public ImageDialog setImage(int imgId) {
        binding.imageButton.setImageResource(imgId);
        return instance;
    }


    public ImageDialog setMessage(int textId) {
        // setText with an int treats the value as a string resource id.
        binding.messageText.setText(textId);
        return instance;
    }

    public ImageDialog setTitle(int titleId) {
        String title = builder.getContext().getResources().getString(titleId);
        // Writes the title text inside the layout; setDialogTitle sets the builder's own window
        // title instead.
        binding.titleText.setText(title);
        return instance;
    }

    public ImageDialog setTitle(String title) {
        binding.titleText.setText(title);
        return instance;
    }

    public ImageDialog setNegativeListener(OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
        return instance;
    }
    public ImageDialog setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        // The listener is stored on the builder, so it applies to the dialog created by the next
        // showDialog.
        builder.setOnDismissListener(dismissListener);
        return instance;
    }

    public ImageDialog setPositiveListener(OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
        return instance;
    }

    public ImageDialog setDialogTitle(int titleId) {
        String title = builder.getContext().getResources().getString(titleId);
        builder.setTitle(title);
        return instance;
    }

    public ImageDialog setDialogTitle(String title) {
        builder.setTitle(title);
        return instance;
    }


    public void showDialog() {
        dialog = builder.create();
        dialog.show();
    }
}
