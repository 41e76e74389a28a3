/*
 * Binds a layer list panel's empty-state label, lock-all checkbox, recycler, tag image, list
 * container and root layout to views found by ID, and routes taps on the tag image to the panel's
 * onLayerTagClick. The one-argument constructor searches the panel itself; the two-argument one
 * searches any given view. Unbind nulls all six fields and removes the tag image's listener, and
 * may run only once.
 */
package com.solvenor.logomaker.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvenor.three.logomaker.R;

public class LayerListView_ViewBinding implements Unbinder {
  private LayerListView target;

  /**
   * The tag image view, kept so unbind can remove its click listener.
   */
  private View lockTagClickView;

  @UiThread
  public LayerListView_ViewBinding(LayerListView target) {
    this(target, target);
  }

  @UiThread
  public LayerListView_ViewBinding(final LayerListView target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing or the view has another type, so a layout lacking
    // any of these views fails here rather than later.
    target.mTvNoLayer = Utils.findRequiredViewAsType(source, R.id.tvNoLayer, "field 'mTvNoLayer'", TextView.class);
    target.mCheckboxLockAll = Utils.findRequiredViewAsType(source, R.id.checkboxLockAll, "field 'mCheckboxLockAll'", CheckBox.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imageViewLayerTag, "field 'mImageViewLayerTag' and method 'onLayerTagClick'");
    target.mImageViewLayerTag = Utils.castView(view, R.id.imageViewLayerTag, "field 'mImageViewLayerTag'", ImageView.class);
    lockTagClickView = view;
    // Debounced, so a burst of taps calls onLayerTagClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayerTagClick();
      }
    });
    target.layout_layer_list = Utils.findRequiredViewAsType(source, R.id.layout_layer_list, "field 'layout_layer_list'", LinearLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LayerListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNoLayer = null;
    target.mCheckboxLockAll = null;
    target.mRecyclerView = null;
    target.mImageViewLayerTag = null;
    target.layout_layer_list = null;
    target.mRootView = null;

    lockTagClickView.setOnClickListener(null);
    lockTagClickView = null;
  }
}
