/*
 * Wires the five font-style buttons of a ChooseFontFragment layout to that fragment. The
 * constructor finds each button in the inflated view, stores it in the fragment's field, keeps its
 * own reference, and routes its clicks to the matching fragment handler. unbind reverses this by
 * clearing the fragment's fields and the click listeners, and it may run only once per binding.
 */
package com.solvenor.logomaker.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvenor.three.logomaker.R;

public class ChooseFontFragment_ViewBinding implements Unbinder {
  private ChooseFontFragment target;

  /**
   * Each view is also kept here, apart from the fragment's button fields, so unbind can still
   * reach it to detach its listener after those fields have been nulled.
   */
  private View viewFontModern;

  private View viewFontHandWritten;

  private View viewFontContemporary;

  private View viewFontCalligraphy;

  private View viewFont3D;

  /**
   * Must run on the main thread, with source being the fragment's root view. Each lookup throws if
   * the id is absent or the view is not a Button, and the quoted description names the field or
   * method in that error message.
   */
  @UiThread
  public ChooseFontFragment_ViewBinding(final ChooseFontFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_font_modern, "field 'btnModern' and method 'onBtnFontModernClick'");
    target.btnModern = Utils.castView(view, R.id.btn_font_modern, "field 'btnModern'", Button.class);
    viewFontModern = view;
    // Clicks pass through ButterKnife's debouncing listener, so rapid repeat taps do not call the
    // handler several times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnFontModernClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_font_handwritten, "field 'btnHandWritten' and method 'onBtnFontHandWrittenClick'");
    target.btnHandWritten = Utils.castView(view, R.id.btn_font_handwritten, "field 'btnHandWritten'", Button.class);
    viewFontHandWritten = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnFontHandWrittenClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_font_contemporary, "field 'btnContemporary' and method 'onBtnFontContemporaryClick'");
    target.btnContemporary = Utils.castView(view, R.id.btn_font_contemporary, "field 'btnContemporary'", Button.class);
    viewFontContemporary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnFontContemporaryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_font_calligraphy, "field 'btnCalligraphy' and method 'onBtnFontCalligraphyClick'");
    target.btnCalligraphy = Utils.castView(view, R.id.btn_font_calligraphy, "field 'btnCalligraphy'", Button.class);
    viewFontCalligraphy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnFontCalligraphyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_font_3d, "field 'btnFont3D' and method 'onBtnFont3DClick'");
    target.btnFont3D = Utils.castView(view, R.id.btn_font_3d, "field 'btnFont3D'", Button.class);
    viewFont3D = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnFont3DClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind call hit the null check and throw, instead of
    // running the cleanup twice.
    ChooseFontFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnModern = null;
    target.btnHandWritten = null;
    target.btnContemporary = null;
    target.btnCalligraphy = null;
    target.btnFont3D = null;

    // Detaching each listener drops the anonymous class's reference to the fragment, so a view
    // that outlives the binding cannot call a handler on a fragment whose button fields are now
    // null.
    viewFontModern.setOnClickListener(null);
    viewFontModern = null;
    viewFontHandWritten.setOnClickListener(null);
    viewFontHandWritten = null;
    viewFontContemporary.setOnClickListener(null);
    viewFontContemporary = null;
    viewFontCalligraphy.setOnClickListener(null);
    viewFontCalligraphy = null;
    viewFont3D.setOnClickListener(null);
    viewFont3D = null;
  }
}
