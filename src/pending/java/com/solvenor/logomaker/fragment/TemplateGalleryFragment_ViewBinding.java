/*
 * Connects TemplateGalleryFragment to its layout by finding the required recycler view and
 * assigning it to mRecyclerView; unbind nulls that field and throws if called again.
 */
package com.solvenor.logomaker.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvenor.three.logomaker.R;

public class TemplateGalleryFragment_ViewBinding implements Unbinder {
  private TemplateGalleryFragment target;

  @UiThread
  public TemplateGalleryFragment_ViewBinding(final TemplateGalleryFragment target, View source) {
    this.target = target;

    // Fails when the layout lacks a RecyclerView with this id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    final TemplateGalleryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

  }
}
