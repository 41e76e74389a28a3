/*
 * Shows a dialog that lets the user pick a camera or gallery image source, with a message text and
 * two tappable images in its own layout. create makes a fresh builder, inflates that layout and
 * binds the message view and the image clicks. The chained setters then set the message, the
 * title, the two click listeners and a dismiss listener. show builds the AlertDialog, and each
 * image click closes it after running its listener.
 */
package com.solvenor.logomaker.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvenor.three.logomaker.R;

public class GalleryOrCameraDialog {

    private static GalleryOrCameraDialog sInstance;

    View mContentView;
    AlertDialog mDialog;
    AlertDialog.Builder mBuilder;

    /**
     * Bound during create, so setMessage works before show.
     */
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.imgCamera)
    ImageView imgCamera;
    @BindView(R.id.imgGallery)
    ImageView imgGallery;

    View.OnClickListener mGalleryListener;
    View.OnClickListener mCameraListener;


    private GalleryOrCameraDialog(Context context) {
        mBuilder = new AlertDialog.Builder(context);
    }

    private void inflateView() {
        if (mContentView == null) {
            mContentView = LayoutInflater.from(mBuilder.getContext()).inflate(R.layout.layout_gallery_or_camera_dialog, null);
            mBuilder.setView(mContentView);
        }
        if (mContentView.getParent() != null) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }

        // Binding fills tvMessage, imgCamera and imgGallery and wires the two image clicks to the
        // methods below.
        ButterKnife.bind(this, mContentView);
    }

    public static GalleryOrCameraDialog create(Context context) {
        sInstance = new GalleryOrCameraDialog(context);
        sInstance.inflateView();
        return sInstance;
    }

    public GalleryOrCameraDialog setMessage(int message) {
        tvMessage.setText(mBuilder.getContext().getResources().getString(message));
        return sInstance;
    }

    public GalleryOrCameraDialog setMessage(String message) {
        tvMessage.setText(message);
        return sInstance;
    }

    public GalleryOrCameraDialog setCameraListener(View.OnClickListener cameraListener){
        this.mCameraListener=cameraListener;
        return sInstance;
    }

    /**
     * The dismiss listener goes on the builder, so it must be set before show to reach the dialog
     * that show creates; it also runs when an image click dismisses the dialog.
     */
    public GalleryOrCameraDialog setDismissListener(DialogInterface.OnDismissListener dismissListener){
        mBuilder.setOnDismissListener(dismissListener);
        return sInstance;
    }

    public GalleryOrCameraDialog setGalleryListener(View.OnClickListener galleryListener){
        this.mGalleryListener=galleryListener;
        return sInstance;
    }


    /**
     * Unlike the message, the title goes to the dialog's standard title area through the builder.
     */
    public GalleryOrCameraDialog setTitle(int title) {
        mBuilder.setTitle(mBuilder.getContext().getResources().getString(title));
        return sInstance;
    }

    public GalleryOrCameraDialog setTitle(String title) {
        mBuilder.setTitle(title);
        return sInstance;
    }

    /**
     * A new AlertDialog is built on each call and kept for the click handlers to dismiss.
     */
    public void show() {
        mDialog = mBuilder.create();
        mDialog.show();
    }

    /**
     * Calls the camera listener, then dismisses, which also fires any dismiss listener set on the
     * builder.
     */
    @OnClick(R.id.imgCamera)
    public void onCameraClick(View v) {
        mCameraListener.onClick(v);
        mDialog.dismiss();
    }

    @OnClick(R.id.imgGallery)
    public void onGalleryClick(View v) {
        mGalleryListener.onClick(v);
        mDialog.dismiss();
    }

}
