/*
 * Fills a tool item view's text, image and root layout fields from its own children and clears
 * them on unbind; no clicks are wired here.
 */
package com.solvenor.logomaker.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvenor.three.logomaker.R;

public class ItemToolView_ViewBinding implements Unbinder {
  private ItemToolView target;

  @UiThread
  public ItemToolView_ViewBinding(ItemToolView target) {
    // The view serves as its own search root for tv, img and rootView.
    this(target, target);
  }

  @UiThread
  public ItemToolView_ViewBinding(ItemToolView target, View source) {
    this.target = target;

    // Each lookup is required and type-checked, so a missing view or one of the wrong class throws
    // an IllegalStateException naming the field.
    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemToolView target = this.target;
    // Fails fast on a second unbind, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so the item view must not use them again.
    target.mTv = null;
    target.mImg = null;
    target.mRootView = null;
  }
}
