/*
 * Builds and shows an alert dialog whose custom layout offers an open action and a delete action,
 * each forwarded to a click listener the caller supplies. Callers start with create, which makes a
 * fresh builder, inflates the layout and binds its click handlers. They then chain the listener
 * and title setters and finish with show. show builds the AlertDialog that the click handlers
 * later dismiss.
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

public class DesignFileActionDialogBuilder {

    /**
     * Holds the builder from the latest create call, and every setter returns it, so chaining
     * should follow create directly.
     */
    private static DesignFileActionDialogBuilder sInstance;

    View mContentView;
    AlertDialog mDialog;
    AlertDialog.Builder mBuilder;

    View.OnClickListener mDeleteListener;
    View.OnClickListener mOpenListener;


    private DesignFileActionDialogBuilder(Context context) {
        mBuilder = new AlertDialog.Builder(context);
    }

    private void inflateView() {
        if (mContentView == null) {
            mContentView = LayoutInflater.from(mBuilder.getContext()).inflate(R.layout.layout_design_file_action_dialog, null);
            mBuilder.setView(mContentView);
        }
        // A view may have only one parent, so detaching it here lets the dialog attach the content
        // view when it is created.
        if (mContentView.getParent() != null) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }

        // Connects tvOpen and tvDelete to the click methods below, which needs the content view
        // inflated first.
        ButterKnife.bind(this, mContentView);
    }

    public static DesignFileActionDialogBuilder create(Context context) {
        sInstance = new DesignFileActionDialogBuilder(context);
        sInstance.inflateView();
        return sInstance;
    }

    public DesignFileActionDialogBuilder setDeleteListener(View.OnClickListener deleteListener){
        this.mDeleteListener=deleteListener;
        return sInstance;
    }

    public DesignFileActionDialogBuilder setOpenListener(View.OnClickListener openListener){
        this.mOpenListener=openListener;
        return sInstance;
    }


    public DesignFileActionDialogBuilder setTitle(int title) {
        // The resource id is turned into text with the builder's context before it becomes the
        // dialog title.
        mBuilder.setTitle(mBuilder.getContext().getResources().getString(title));
        return sInstance;
    }

    public DesignFileActionDialogBuilder setTitle(String title) {
        mBuilder.setTitle(title);
        return sInstance;
    }

    /**
     * Each call creates a new AlertDialog from the builder and keeps it in mDialog for the click
     * handlers to dismiss.
     */
    public void show() {
        mDialog = mBuilder.create();
        mDialog.show();
    }

    /**
     * Runs the caller's delete listener first, then closes the dialog.
     */
    @OnClick(R.id.tvDelete)
    public void onTvDeleteClick(View v) {
        mDeleteListener.onClick(v);
        mDialog.dismiss();
    }

    @OnClick(R.id.tvOpen)
    public void onTvOpenClick(View v) {
        mOpenListener.onClick(v);
        mDialog.dismiss();
    }

}
