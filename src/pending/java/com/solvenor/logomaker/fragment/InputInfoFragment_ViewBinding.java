/*
 * Fills InputInfoFragment's spinner, its two EditText fields and its root layout field from the
 * inflated view, and sends root clicks to onRootClick. unbind nulls those fields, detaches the
 * click listener, and throws if the binding was already cleared.
 */
package com.solvenor.logomaker.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvenor.three.logomaker.R;

public class InputInfoFragment_ViewBinding implements Unbinder {
  private InputInfoFragment target;

  private View viewLayoutRoot;

  @UiThread
  public InputInfoFragment_ViewBinding(final InputInfoFragment target, View source) {
    this.target = target;

    View view;
    target.mSpinnerIndustry = Utils.findRequiredViewAsType(source, R.id.spinner_industry, "field 'mSpinnerIndustry'", Spinner.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtSlogan = Utils.findRequiredViewAsType(source, R.id.edt_slogan, "field 'edtSlogan'", EditText.class);
    // The root layout is both a bound field and a click target, so it is found once, cast for the
    // field and kept here for unbinding. A missing id, or a view that is not a LinearLayout,
    // throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.layout_root, "field 'layout_root' and method 'onRootClick'");
    target.layout_root = Utils.castView(view, R.id.layout_root, "field 'layout_root'", LinearLayout.class);
    viewLayoutRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpinnerIndustry = null;
    target.edtName = null;
    target.edtSlogan = null;
    target.layout_root = null;

    viewLayoutRoot.setOnClickListener(null);
    viewLayoutRoot = null;
  }
}
