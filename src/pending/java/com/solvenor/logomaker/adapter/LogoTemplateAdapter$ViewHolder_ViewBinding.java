/*
 * Fills and clears the two view fields of a LogoTemplateAdapter.ViewHolder, an image and its
 * ConstraintLayout root, both found by id in the item view. A lookup throws if an id is missing or
 * belongs to a view of another type. Unbind nulls both fields and the holder reference once, and
 * any later call throws.
 */
package com.solvenor.logomaker.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvenor.three.logomaker.R;

public class LogoTemplateAdapter$ViewHolder_ViewBinding implements Unbinder {
    private LogoTemplateAdapter.ViewHolder holder;

    @UiThread
    public LogoTemplateAdapter$ViewHolder_ViewBinding(LogoTemplateAdapter.ViewHolder vH, View view) {
        this.holder = vH;
        vH.imageView = Utils.findRequiredViewAsType(view, R.id.imageView, "field 'imageView'", ImageView.class);
        vH.mRootView = Utils.findRequiredViewAsType(view, R.id.rootView, "field 'mRootView'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LogoTemplateAdapter.ViewHolder vH = this.holder;
        if (vH != null) {
            this.holder = null;
            vH.imageView = null;
            vH.mRootView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
