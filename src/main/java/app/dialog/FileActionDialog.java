/*
 * Shows a dialog offering two actions on a file: tapping tvOpen runs the open listener, tapping
 * tvDelete runs the delete listener, and either tap then dismisses. show builds a fresh instance
 * into the static field, inflates the layout once and wires both views. The setters return that
 * static instance, and showDialog creates and displays the dialog.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.solvenor.three.logomaker.R;

public class FileActionDialog {
    public static FileActionDialog instance;
    public View view;
    public OnClickListener openListener, deleteListener;
    public AlertDialog dialog;
    public AlertDialog.Builder builder;

    public FileActionDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public static FileActionDialog show(Context context) {
        instance = new FileActionDialog(context);
        instance.initView();
        return instance;
    }

    public final void initView() {
        if (view == null) {
            // The layout is inflated with no parent, then handed to the builder so the created
            // dialog hosts it.
            view = LayoutInflater.from(builder.getContext()).inflate(R.layout.layout_design_file_action_dialog,null);
            builder.setView(view);
        }
        // A view that still has a parent from an earlier dialog is detached so it can be attached
        // again.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }

        view.findViewById(R.id.tvOpen).setOnClickListener(view -> onOpenClick(view));
        view.findViewById(R.id.tvDelete).setOnClickListener(view -> onDeleteClick(view));

    }

    public final void onDeleteClick(View view) {
        // Neither handler checks for null, so setDeleteListener and setOpenListener must run
        // before the matching view is tapped. The dialog field is set only by showDialog.
        deleteListener.onClick(view);
        dialog.dismiss();
    }

    public final void onOpenClick(View view) {
        openListener.onClick(view);
        dialog.dismiss();
    }

    public FileActionDialog setDeleteListener(OnClickListener deleteListener) {
        this.deleteListener = deleteListener;
        return instance;
    }

    public FileActionDialog setOpenListener(OnClickListener openListener) {
        this.openListener = openListener;
        return instance;
    }

    public FileActionDialog setTitle(int titleId) {
        String title = builder.getContext().getResources().getString(titleId);
        builder.setTitle(title);
        return instance;
    }

    public FileActionDialog setTitle(String title) {

        builder.setTitle(title);
        return instance;
    }


    public void showDialog() {
        dialog = builder.create();
        dialog.show();
    }
}
