/*
 * Shows a yes/no confirmation dialog whose title and message live in text views of its own layout
 * rather than in the dialog's title bar. create makes the builder, inflates the layout and binds
 * the text views and buttons, so the message and title setters can write straight into those views
 * before show. show hides the standard title area and displays the dialog. Each button runs its
 * listener, if one was set, and then dismisses the dialog.
 */
package com.solvenor.logomaker.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvenor.three.logomaker.R;

public class ExitConfirmDialog {

    private static ExitConfirmDialog sInstance;

    View mContentView;
    AlertDialog mDialog;
    AlertDialog.Builder mBuilder;

    /**
     * Filled by the binding during create, and the message setters write into this view.
     */
    @BindView(R.id.tvConfirm)
    TextView mTvMessage;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    View.OnClickListener mNoListener;
    View.OnClickListener mYesListener;


    private ExitConfirmDialog(Context context) {
        mBuilder = new AlertDialog.Builder(context);
    }

    private void inflateView() {
        if (mContentView == null) {
            mContentView = LayoutInflater.from(mBuilder.getContext()).inflate(R.layout.layout_exit_confirm_dialog, null);
            mBuilder.setView(mContentView);
        }
        if (mContentView.getParent() != null) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }

        // Binding here fills mTvMessage and mTvTitle, which the setters need before they can be
        // called.
        ButterKnife.bind(this, mContentView);
    }

    public static ExitConfirmDialog create(Context context) {
        sInstance = new ExitConfirmDialog(context);
        sInstance.inflateView();
        return sInstance;
    }

    /**
     * Looks the string up with the builder's context and writes it into the layout's message view.
     */
    public ExitConfirmDialog setMessage(int message) {
        mTvMessage.setText(mBuilder.getContext().getResources().getString(message));
        return sInstance;
    }

    public ExitConfirmDialog setMessage(String message) {
        mTvMessage.setText(message);
        return sInstance;
    }

    public ExitConfirmDialog setNoListener(View.OnClickListener listener){
        this.mNoListener=listener;
        return sInstance;
    }

    public ExitConfirmDialog setYesListener(View.OnClickListener listener){
        this.mYesListener=listener;
        return sInstance;
    }


    /**
     * Sets the layout's own title view, not the dialog title, because show removes the standard
     * title area.
     */
    public ExitConfirmDialog setTitle(int title) {
        mTvTitle.setText(mBuilder.getContext().getResources().getString(title));
        return sInstance;
    }

    public ExitConfirmDialog setTitle(String title) {
        mTvTitle.setText(title);
        return sInstance;
    }

    public void show() {
        mDialog = mBuilder.create();
        // Window features must be requested before the dialog builds its content, so this call
        // sits between create and show.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.show();

    }


    @OnClick(R.id.btnNo)
    void onNoClick(View view) {
        // Listeners are optional here; with none set, the button only closes the dialog.
        if (mNoListener!=null){
            mNoListener.onClick(view);
        }
        mDialog.dismiss();
    }

    @OnClick(R.id.btnYes)
    void onYesClick(View view) {
        if (mYesListener!=null){
            mYesListener.onClick(view);
        }
        mDialog.dismiss();
    }

}
