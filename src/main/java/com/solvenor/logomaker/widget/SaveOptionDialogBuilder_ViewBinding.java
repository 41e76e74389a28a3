/*
 * Connects a SaveOptionDialogBuilder to its inflated option layout, finding the save-design and
 * save-image views and sending their clicks to the builder's two handlers. No views are stored on
 * the target; the two private View fields exist only so unbind can remove the listeners. unbind
 * works once: it clears the target first, so a second call throws.
 */
package com.solvenor.logomaker.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.solvenor.three.logomaker.R;

public class SaveOptionDialogBuilder_ViewBinding implements Unbinder {
    private SaveOptionDialogBuilder target;
    private View tvSaveDesignView;
    private View tvSaveImageView;
    @UiThread
    public SaveOptionDialogBuilder_ViewBinding(SaveOptionDialogBuilder target, View source) {
        this.target = target;
        // findRequiredView throws if the id is missing from source; the quoted text names the
        // handler in that message.
        View viewByID = butterknife.internal.Utils.findRequiredView(source, R.id.tvSaveDesign, "method 'onTvSaveDesignClick'");
        tvSaveDesignView = viewByID;
        // Debouncing drops a click that arrives before an earlier one has been handled, so a fast
        // double tap runs the handler once.
        viewByID.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvSaveDesignClick(v);
            }
        });
        View viewByID2 = butterknife.internal.Utils.findRequiredView(source, R.id.tvSaveImage, "method 'onTvSaveImageClick'");
        tvSaveImageView = viewByID2;
        viewByID2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvSaveImageClick(v);
            }
        });
    }
    @Override
    @CallSuper
    public void unbind() {
        SaveOptionDialogBuilder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Clearing the listeners drops their reference to the builder, which holds the dialog
            // and the caller's listeners.
            tvSaveDesignView.setOnClickListener(null);
            tvSaveDesignView = null;
            tvSaveImageView.setOnClickListener(null);
            tvSaveImageView = null;
        }
    }
}
