/*
 * Fills and clears the two view fields of a MyDesignAdapter.DesignViewHolder. The constructor
 * looks up the image and text views by id in the item view. Unbind nulls both fields and its own
 * holder reference. Unbind works once per binding: a second call finds the reference already null
 * and throws.
 */
package com.solvenor.logomaker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvenor.three.logomaker.R;

public class MyDesignAdapter$DesignViewHolder_ViewBinding implements Unbinder {
    private MyDesignAdapter.DesignViewHolder holder;

    @UiThread
    public MyDesignAdapter$DesignViewHolder_ViewBinding(MyDesignAdapter.DesignViewHolder designViewHolder, View view) {
        this.holder = designViewHolder;
        // A missing id or a view of another type raises an exception that names the quoted field.
        designViewHolder.mImageView = Utils.findRequiredViewAsType(view, R.id.imageView, "field 'mImageView'", ImageView.class);
        designViewHolder.mTextView = Utils.findRequiredViewAsType(view, R.id.textView, "field 'mTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyDesignAdapter.DesignViewHolder designViewHolder = this.holder;
        if (designViewHolder != null) {
            this.holder = null;
            designViewHolder.mImageView = null;
            designViewHolder.mTextView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
