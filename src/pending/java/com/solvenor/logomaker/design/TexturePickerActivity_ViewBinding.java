/*
 * Binds TexturePickerActivity's RecyclerView field and releases it in unbind; no listeners are
 * attached.
 */
package com.solvenor.logomaker.design;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvenor.three.logomaker.R;

public class TexturePickerActivity_ViewBinding implements Unbinder {
  private TexturePickerActivity target;

  @UiThread
  public TexturePickerActivity_ViewBinding(TexturePickerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TexturePickerActivity_ViewBinding(TexturePickerActivity target, View source) {
    this.target = target;

    // The layout id is recycleView while the field is recyclerView; the id must stay as the layout
    // spells it, or this lookup throws IllegalStateException.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TexturePickerActivity target = this.target;
    // Nulling target marks this binding as spent, so any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
