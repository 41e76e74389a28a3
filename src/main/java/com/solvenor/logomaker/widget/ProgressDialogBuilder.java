/*
 * An AlertDialog builder whose content is an inflated progress layout and which cannot be
 * cancelled by the user. Callers set the message through the two text setters, which write to the
 * TextView held from that layout.
 */
package com.solvenor.logomaker.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.solvenor.three.logomaker.R;

public class ProgressDialogBuilder extends AlertDialog.Builder {
    private View contentView;
    private ProgressBar progressBar;
    private TextView progressText;

    public ProgressDialogBuilder(Context context) {
        super(context);
        disableCancel();
        initViews();
    }

    private void disableCancel() {
        // Back presses and outside taps don't dismiss the dialog, so the caller has to dismiss it.
        setCancelable(false);
    }

    private void initViews() {
        // The layout is inflated with no parent because setView hands it to the dialog, which
        // supplies the parent.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_progress_dialog, null);
        progressBar = contentView.findViewById(R.id.progress_bar);
        progressText = contentView.findViewById(R.id.tv_progress_text);
        setView(contentView);
    }

    public void setProgressTextRes(int resId) {
        progressText.setText(resId);
    }

    public void setProgressText(String string) {
        progressText.setText(string);
    }
}
