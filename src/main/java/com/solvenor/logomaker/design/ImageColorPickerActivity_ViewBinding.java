/*
 * Binds an ImageColorPickerActivity's image view and color-picker container by id and clears both
 * references in unbind. No click listeners are attached, so unbind only nulls fields.
 */
package com.solvenor.logomaker.design;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvenor.three.logomaker.R;

public class ImageColorPickerActivity_ViewBinding implements Unbinder {
  private ImageColorPickerActivity target;

  /**
   * Looks up views under the decor view, so the content view must already be set.
   */
  @UiThread
  public ImageColorPickerActivity_ViewBinding(ImageColorPickerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of another type makes the lookup throw IllegalStateException naming the
   * quoted field.
   */
  @UiThread
  public ImageColorPickerActivity_ViewBinding(ImageColorPickerActivity target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.layout_color_picker = Utils.findRequiredViewAsType(source, R.id.layout_color_picker, "field 'layout_color_picker'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageColorPickerActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.layout_color_picker = null;
  }
}
