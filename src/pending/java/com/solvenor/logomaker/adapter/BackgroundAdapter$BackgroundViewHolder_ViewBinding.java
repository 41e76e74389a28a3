/*
 * Connects a BackgroundAdapter.BackgroundViewHolder to its item layout by finding the imageView
 * and imgLock views under the source view and storing them in the holder's imageView and mImgLock
 * fields. unbind sets both fields back to null. It can run once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.solvenor.logomaker.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvenor.three.logomaker.R;

public class BackgroundAdapter$BackgroundViewHolder_ViewBinding implements Unbinder {

    private BackgroundAdapter.BackgroundViewHolder target;

    @UiThread
    public BackgroundAdapter$BackgroundViewHolder_ViewBinding(
            BackgroundAdapter.BackgroundViewHolder target, View source) {
        this.target = target;

        // Both ids must exist in the item layout as ImageViews, or the lookup throws an error
        // naming the quoted field.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.mImgLock = Utils.findRequiredViewAsType(source, R.id.imgLock, "field 'mImgLock'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BackgroundAdapter.BackgroundViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.mImgLock = null;
    }
}
