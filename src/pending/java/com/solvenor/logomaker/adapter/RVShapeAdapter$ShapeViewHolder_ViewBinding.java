/*
 * Connects a shape row's preview image and check mark to its holder and later detaches them. The
 * constructor looks up both required views by id under the row's root view. Unbind sets both
 * fields to null and refuses a second call with an exception.
 */
package com.solvenor.logomaker.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvenor.three.logomaker.R;

public class RVShapeAdapter$ShapeViewHolder_ViewBinding implements Unbinder {
  private RVShapeAdapter.ShapeViewHolder target;

  @UiThread
  public RVShapeAdapter$ShapeViewHolder_ViewBinding(RVShapeAdapter.ShapeViewHolder target,
      View source) {
    this.target = target;

    target.imgShape = Utils.findRequiredViewAsType(source, R.id.imgShape, "field 'imgShape'", ImageView.class);
    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.imgCheck, "field 'imgCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RVShapeAdapter.ShapeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgShape = null;
    target.imgCheck = null;
  }
}
