/*
 * Binds a subscription screen to its layout: the clSub and clCongrats constraint layouts, a
 * progress bar, a banner pager with a worm-style dot indicator, the subscribe text, an image, a
 * radio group with monthly and yearly buttons, and two description texts. The close image and the
 * OK text get no fields; they only get click listeners that call onCloseClick and onOkClick on the
 * activity. unbind sets all twelve fields to null, detaches both listeners, and throws if it runs
 * twice.
 */
package com.solvenor.logomaker.purchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;
import com.solvenor.three.logomaker.R;

public class PurchaseProActivity_ViewBinding implements Unbinder {
  private PurchaseProActivity target;

  /**
   * Only the listener views are held here, because the activity keeps no field for them and unbind
   * needs them to clear the listeners.
   */
  private View viewImgClose;

  private View viewTvOk;

  @UiThread
  public PurchaseProActivity_ViewBinding(PurchaseProActivity target) {
    // Lookups start at the window's decor view, so this form needs the activity's content view to
    // be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseProActivity_ViewBinding(final PurchaseProActivity target, View source) {
    this.target = target;

    View view;
    target.clSub = Utils.findRequiredViewAsType(source, R.id.clSub, "field 'clSub'", ConstraintLayout.class);
    target.clCongrats = Utils.findRequiredViewAsType(source, R.id.clCongrats, "field 'clCongrats'", ConstraintLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.dotIndicator = Utils.findRequiredViewAsType(source, R.id.dotIndicator, "field 'dotIndicator'", WormDotsIndicator.class);
    target.tvSubscribe = Utils.findRequiredViewAsType(source, R.id.tvSubscribe, "field 'tvSubscribe'", TextView.class);
    target.imgOff = Utils.findRequiredViewAsType(source, R.id.imgOff, "field 'imgOff'", ImageView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.radioMonthly = Utils.findRequiredViewAsType(source, R.id.radioMonthly, "field 'radioMonthly'", RadioButton.class);
    target.radioYearly = Utils.findRequiredViewAsType(source, R.id.radioYearly, "field 'radioYearly'", RadioButton.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
    target.tvDes2 = Utils.findRequiredViewAsType(source, R.id.tvDes2, "field 'tvDes2'", TextView.class);
    // The error message names only the method, because this view is needed only to attach the
    // close handler.
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'onCloseClick'");
    viewImgClose = view;
    // Debouncing drops taps that come in quick succession, so a double tap calls close only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOk, "method 'onOkClick'");
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseProActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clSub = null;
    target.clCongrats = null;
    target.progressBar = null;
    target.viewPager = null;
    target.dotIndicator = null;
    target.tvSubscribe = null;
    target.imgOff = null;
    target.radioGroup = null;
    target.radioMonthly = null;
    target.radioYearly = null;
    target.tvDes = null;
    target.tvDes2 = null;

    // Detaching the listeners stops these views from holding the anonymous classes, which capture
    // the activity.
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
  }
}
