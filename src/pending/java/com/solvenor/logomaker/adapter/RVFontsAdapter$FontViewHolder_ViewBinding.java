/*
 * Connects a font row's text view to its holder's tvText field and later releases it. The
 * constructor finds the required view under the row's root view, and unbind clears the field,
 * throwing if it is called again.
 */
package com.solvenor.logomaker.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvenor.three.logomaker.R;

public class RVFontsAdapter$FontViewHolder_ViewBinding implements Unbinder {
  private RVFontsAdapter.FontViewHolder target;

  @UiThread
  public RVFontsAdapter$FontViewHolder_ViewBinding(RVFontsAdapter.FontViewHolder target,
      View source) {
    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RVFontsAdapter.FontViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
  }
}
