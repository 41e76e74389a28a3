/*
 * Binds BackgroundPickerActivity's recycler view field to the view with id recycleView, and nulls
 * it on unbind.
 */
package com.solvenor.logomaker.design;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvenor.three.logomaker.R;

public class BackgroundPickerActivity_ViewBinding implements Unbinder {
  private BackgroundPickerActivity target;

  @UiThread
  public BackgroundPickerActivity_ViewBinding(BackgroundPickerActivity target) {
    // Resolves views from the activity window's decor view, so the layout must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackgroundPickerActivity_ViewBinding(BackgroundPickerActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackgroundPickerActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
