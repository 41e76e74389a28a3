/*
 * Connects a logo details screen to its layout. It stores the preview image, the feedback frame,
 * the rating text, the other-apps list and two buttons on the activity, and it sends button taps
 * to the activity's share and more-apps handlers. unbind drops every view reference, detaches both
 * click listeners, and may run only once.
 */
package com.solvenor.logomaker.mydesign;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvenor.three.logomaker.R;

public class LogoDetailsActivity_ViewBinding implements Unbinder {
  private LogoDetailsActivity target;

  /**
   * The view is kept so that unbind can remove the share listener from the same view it was set
   * on.
   */
  private View viewBtnShare;

  private View viewBtnMoreApp;

  @UiThread
  public LogoDetailsActivity_ViewBinding(LogoDetailsActivity target) {
    // The decor view is the window's root, so any id in the content layout can be found from it
    // once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoDetailsActivity_ViewBinding(final LogoDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mImagePreview = Utils.findRequiredViewAsType(source, R.id.imagePreview, "field 'mImagePreview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnShare, "field 'mBtnShare' and method 'onBtnShareClick'");
    target.mBtnShare = Utils.castView(view, R.id.btnShare, "field 'mBtnShare'", Button.class);
    viewBtnShare = view;
    // DebouncingOnClickListener ignores taps that come in quick succession, so a double tap calls
    // the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMoreApp, "field 'mBtnMoreApp' and method 'onBtnMoreAppClick'");
    target.mBtnMoreApp = Utils.castView(view, R.id.btnMoreApp, "field 'mBtnMoreApp'", Button.class);
    viewBtnMoreApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnMoreAppClick();
      }
    });
    target.mFlFeedback = Utils.findRequiredViewAsType(source, R.id.flFeedback, "field 'mFlFeedback'", FrameLayout.class);
    target.tvRateQuestion = Utils.findRequiredViewAsType(source, R.id.tvRateQuestion, "field 'tvRateQuestion'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleOtherApps, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImagePreview = null;
    target.mBtnShare = null;
    target.mBtnMoreApp = null;
    target.mFlFeedback = null;
    target.tvRateQuestion = null;
    target.mRecyclerView = null;

    // The listeners are removed before these stored views are set to null, because after that the
    // views can no longer be reached.
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
    viewBtnMoreApp.setOnClickListener(null);
    viewBtnMoreApp = null;
  }
}
