/*
 * Connects a menu entry view's four fields to the views with matching IDs inside a source view,
 * and later clears them. Construction fills the fields, and unbind nulls them exactly once.
 */
package com.solvenor.logomaker.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvenor.three.logomaker.R;

public class MainMenuButton_ViewBinding implements Unbinder {
  private MainMenuButton target;

  @UiThread
  public MainMenuButton_ViewBinding(MainMenuButton target) {
    // The target is its own search root, as when the layout was inflated into it.
    this(target, target);
  }

  @UiThread
  public MainMenuButton_ViewBinding(MainMenuButton target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent or the view is not of the named type, quoting the
    // field name in the message.
    target.layout_root = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layout_root'", ConstraintLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.imgRight, "field 'imgRight'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMenuButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any second unbind call hit the exception above.
    this.target = null;

    target.layout_root = null;
    target.mImageView = null;
    target.mTextView = null;
    target.imgRight = null;
  }
}
