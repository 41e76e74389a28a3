/*
 * Binds an EffectAdapter.EffectViewHolder's imageView field to R.id.imageView in the inflated item
 * when constructed, and unbind later clears that field. Each binding can be unbound only once.
 */
package com.solvenor.logomaker.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvenor.three.logomaker.R;

/**
 * Connects the holder's single image field to the inflated item.
 */
public class EffectAdapter$TextureViewHolder_ViewBinding implements Unbinder {
    private EffectAdapter.EffectViewHolder holder;

    @UiThread
    public EffectAdapter$TextureViewHolder_ViewBinding(EffectAdapter.EffectViewHolder textureViewHolder, View view) {
        this.holder = textureViewHolder;
        // The quoted field name is used only in the error raised when the view is missing or is
        // not an ImageView.
        textureViewHolder.imageView = Utils.findRequiredViewAsType(view, R.id.imageView, "field 'imageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EffectAdapter.EffectViewHolder textureViewHolder = this.holder;
        if (textureViewHolder != null) {
            // Clearing holder first makes a second unbind call reach the exception below.
            this.holder = null;
            textureViewHolder.imageView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
