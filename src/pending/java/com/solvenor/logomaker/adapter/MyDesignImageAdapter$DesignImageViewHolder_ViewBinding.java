/*
 * Fills and clears the three view fields of a MyDesignImageAdapter.DesignImageViewHolder: the
 * image, its label and a second image that shows the grid bitmap. The constructor finds each one
 * by id in the item view. Unbind nulls them and the holder reference, and a second unbind throws.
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

public class MyDesignImageAdapter$DesignImageViewHolder_ViewBinding implements Unbinder {
    private MyDesignImageAdapter.DesignImageViewHolder holder;

    @UiThread
    public MyDesignImageAdapter$DesignImageViewHolder_ViewBinding(MyDesignImageAdapter.DesignImageViewHolder designImageViewHolder, View view) {
        this.holder = designImageViewHolder;
        designImageViewHolder.mImageView = Utils.findRequiredViewAsType(view, R.id.imageView, "field 'mImageView'", ImageView.class);
        designImageViewHolder.mTextView = Utils.findRequiredViewAsType(view, R.id.textView, "field 'mTextView'", TextView.class);
        // This view is required, so the item_design_file layout these rows inflate must contain
        // this id, or binding throws.
        designImageViewHolder.mImageTransparentGrid = Utils.findRequiredViewAsType(view, R.id.imageTransparentGrid, "field 'mImageTransparentGrid'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyDesignImageAdapter.DesignImageViewHolder designImageViewHolder = this.holder;
        if (designImageViewHolder != null) {
            this.holder = null;
            designImageViewHolder.mImageView = null;
            designImageViewHolder.mTextView = null;
            designImageViewHolder.mImageTransparentGrid = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
