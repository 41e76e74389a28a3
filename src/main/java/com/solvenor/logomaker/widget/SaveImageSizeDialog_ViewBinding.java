/*
 * Connects a SaveImageSizeDialog to its inflated layout. It looks up the custom-size input, the
 * invalid-size label and three preset rows, stores them in the dialog's fields, and routes clicks
 * on the presets and the apply button to the dialog's handler methods. The constructor does every
 * lookup at once and must run on the UI thread. unbind reverses it exactly once, clearing the
 * dialog's fields and the click listeners.
 */
package com.solvenor.logomaker.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.solvenor.three.logomaker.R;

public class SaveImageSizeDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already cleared.
     */
    private SaveImageSizeDialog target;
    private View layoutDefaultView;
    private View layoutHdView;
    private View layoutHdPlusView;
    /**
     * The apply button has no field on the dialog, so this is the only handle unbind has to detach
     * its listener.
     */
    private View btnApplyCustomView;
    @UiThread
    public SaveImageSizeDialog_ViewBinding(SaveImageSizeDialog target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent from source or the view is not an
        // EditText; the quoted text names the field in that error.
        target.mEdtCustomSize = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edtCustomSize, "field 'mEdtCustomSize'", EditText.class);
        target.mTvInvalidSize = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvInvalidSize, "field 'mTvInvalidSize'", TextView.class);
        // One lookup serves both the field and the click handler, so the description names both;
        // castView then checks the LinearLayout type separately.
        View viewByID = butterknife.internal.Utils.findRequiredView(source, R.id.layout_default, "field 'layout_default' and method 'onDefaultClick'");
        target.layout_default = butterknife.internal.Utils.castView(viewByID, R.id.layout_default, "field 'layout_default'", LinearLayout.class);
        layoutDefaultView = viewByID;
        // The debouncing listener drops a click that arrives while an earlier click is still being
        // handled, so a fast double tap calls onDefaultClick once.
        viewByID.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDefaultClick(v);
            }
        });
        View viewByID2 = butterknife.internal.Utils.findRequiredView(source, R.id.layout_hd, "field 'layout_hd' and method 'onHDClick'");
        target.layout_hd = butterknife.internal.Utils.castView(viewByID2, R.id.layout_hd, "field 'layout_hd'", LinearLayout.class);
        layoutHdView = viewByID2;
        viewByID2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHDClick(v);
            }
        });
        View viewByID3 = butterknife.internal.Utils.findRequiredView(source, R.id.layout_hd_plus, "field 'layout_hd_plus' and method 'onHDPlusClick'");
        target.layout_hd_plus = butterknife.internal.Utils.castView(viewByID3, R.id.layout_hd_plus, "field 'layout_hd_plus'", LinearLayout.class);
        layoutHdPlusView = viewByID3;
        viewByID3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHDPlusClick(v);
            }
        });
        // Bound only to a method, so it is looked up without a cast and never stored on the
        // dialog.
        View viewByID4 = butterknife.internal.Utils.findRequiredView(source, R.id.btnApplyCustom, "method 'onBtnCustomApplyClick'");
        btnApplyCustomView = viewByID4;
        viewByID4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnCustomApplyClick(v);
            }
        });
    }
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the null check and the clearing act on the same reference.
        SaveImageSizeDialog target = this.target;
        if (target == null) {
            // A second unbind fails here rather than calling setOnClickListener on views already
            // set to null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mEdtCustomSize = null;
            target.mTvInvalidSize = null;
            target.layout_default = null;
            target.layout_hd = null;
            target.layout_hd_plus = null;
            // Removing each listener breaks the view-to-dialog reference held by the anonymous
            // listener.
            layoutDefaultView.setOnClickListener(null);
            layoutDefaultView = null;
            layoutHdView.setOnClickListener(null);
            layoutHdView = null;
            layoutHdPlusView.setOnClickListener(null);
            layoutHdPlusView = null;
            btnApplyCustomView.setOnClickListener(null);
            btnApplyCustomView = null;
        }
    }
}
