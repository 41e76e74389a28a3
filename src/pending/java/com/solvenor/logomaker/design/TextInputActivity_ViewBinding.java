/*
 * Binds TextInputActivity's single EditText from the layout id editText and nulls it again in
 * unbind, which throws if the binding was already cleared.
 */
package com.solvenor.logomaker.design;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvenor.three.logomaker.R;

public class TextInputActivity_ViewBinding implements Unbinder {
  private TextInputActivity target;

  @UiThread
  public TextInputActivity_ViewBinding(TextInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lookup throws IllegalStateException when editText is missing from source or is not an
   * EditText, so the field is never left null after construction.
   */
  @UiThread
  public TextInputActivity_ViewBinding(TextInputActivity target, View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
  }
}
