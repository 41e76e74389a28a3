/*
 * Binds EffectEditorFragment's RecyclerView and SeekBar fields to views in its inflated layout,
 * and routes the cancel image's clicks to onImageCancelClick. unbind clears those fields and the
 * click listener, and throws if it is called a second time.
 */
package com.solvenor.logomaker.fragment;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvenor.three.logomaker.R;

public class EffectEditorFragment_ViewBinding implements Unbinder {
  private EffectEditorFragment target;

  private View viewImageCancel;

  @UiThread
  public EffectEditorFragment_ViewBinding(final EffectEditorFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSeekbarTransparent = Utils.findRequiredViewAsType(source, R.id.seekBarTransparent, "field 'mSeekbarTransparent'", SeekBar.class);
    // The cancel view is looked up only for its click handler, so it is kept here rather than in a
    // fragment field, which lets unbind detach the listener later.
    view = Utils.findRequiredView(source, R.id.imageCancel, "method 'onImageCancelClick'");
    viewImageCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EffectEditorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSeekbarTransparent = null;

    viewImageCancel.setOnClickListener(null);
    viewImageCancel = null;
  }
}
