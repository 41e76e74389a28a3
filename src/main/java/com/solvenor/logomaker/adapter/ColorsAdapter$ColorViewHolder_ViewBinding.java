/*
 * Connects a ColorsAdapter.ColorViewHolder to its layout. The constructor finds the img view,
 * stores it as mImg and attaches a click listener that calls the holder's onClick. unbind clears
 * mImg and detaches that listener. The view is kept in viewImg only so that unbind can still reach
 * it. A second unbind throws IllegalStateException.
 */
package com.solvenor.logomaker.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvenor.three.logomaker.R;

public class ColorsAdapter$ColorViewHolder_ViewBinding implements Unbinder {

    private ColorsAdapter.ColorViewHolder target;

    private View viewImg;

    @UiThread
    public ColorsAdapter$ColorViewHolder_ViewBinding(final ColorsAdapter.ColorViewHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img, "field 'mImg' and method 'onClick'");
        target.mImg = Utils.castView(view, R.id.img, "field 'mImg'", ImageView.class);
        viewImg = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so rapid taps on one cell reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is captured from the constructor, so this keeps calling the holder until
                // unbind removes the listener.
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ColorsAdapter.ColorViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImg = null;

        viewImg.setOnClickListener(null);
        viewImg = null;
    }
}
