/*
 * Binds ColorPickerActivity's recycler view and color image fields, and routes clicks on the
 * pick-other button to onBtnPickOtherClicK. unbind nulls the fields and detaches the click
 * listener.
 */
package com.solvenor.logomaker.design;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvenor.three.logomaker.R;

public class ColorPickerActivity_ViewBinding implements Unbinder {
  private ColorPickerActivity target;

  private View viewBtnPickOther;

  @UiThread
  public ColorPickerActivity_ViewBinding(ColorPickerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColorPickerActivity_ViewBinding(final ColorPickerActivity target, View source) {
    this.target = target;

    View view;
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    target.mImgColor = Utils.findRequiredViewAsType(source, R.id.imgColor, "field 'mImgColor'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnPickOther, "method 'onBtnPickOtherClicK'");
    // The button reference is kept only so that unbind can remove its listener later.
    viewBtnPickOther = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before
    // forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnPickOtherClicK(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorPickerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mImgColor = null;

    // Removing the listener stops the button from holding a reference back to the activity.
    viewBtnPickOther.setOnClickListener(null);
    viewBtnPickOther = null;
  }
}
