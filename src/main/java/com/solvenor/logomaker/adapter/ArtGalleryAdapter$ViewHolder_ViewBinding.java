/*
 * Connects an ArtGalleryAdapter.ViewHolder to its item layout. The constructor finds the imageView
 * and imgLock views under the given source view and stores them in the holder's fields, and unbind
 * sets both fields back to null. Each instance can be unbound once; a second call throws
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

public class ArtGalleryAdapter$ViewHolder_ViewBinding implements Unbinder {

    private ArtGalleryAdapter.ViewHolder target;

    @UiThread
    public ArtGalleryAdapter$ViewHolder_ViewBinding(ArtGalleryAdapter.ViewHolder target, View source) {
        this.target = target;

        // Both ids must exist in the item layout as ImageViews, or the lookup throws an error
        // naming the quoted field.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.mImgLock = Utils.findRequiredViewAsType(source, R.id.imgLock, "field 'mImgLock'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArtGalleryAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.mImgLock = null;
    }
}
