/*
 * Wires a BackgroundFragment's views and click handlers from its inflated layout, and later
 * releases them. The constructor looks up four views and stores them straight into the fragment's
 * fields. It then attaches a click listener to five more views; each listener forwards to a
 * handler on the fragment, and each view is kept in a field here. unbind() reverses this and can
 * run only once per binding, because it clears the stored target first and fails on a second call.
 */
package com.solvenor.logomaker.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvenor.three.logomaker.R;

public class BackgroundFragment_ViewBinding implements Unbinder {
  private BackgroundFragment target;

  /**
   * The five click views are held here so that unbind() can remove their listeners. The fragment
   * gets no field for them.
   */
  private View viewTvBackground;

  private View viewTvTexture;

  private View viewTvImage;

  private View viewTvGradient;

  private View viewTvColor;

  @UiThread
  public BackgroundFragment_ViewBinding(final BackgroundFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type. The quoted text names the field in that error message.
    target.mSeekbarAlpha = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekbarAlpha'", SeekBar.class);
    target.rvShape = Utils.findRequiredViewAsType(source, R.id.rvShape, "field 'rvShape'", RecyclerView.class);
    target.layout_texture_scale = Utils.findRequiredViewAsType(source, R.id.layout_texture_scale, "field 'layout_texture_scale'", LinearLayout.class);
    target.mSeekBarTextureScale = Utils.findRequiredViewAsType(source, R.id.seekbarTextureScale, "field 'mSeekBarTextureScale'", SeekBar.class);
    // A single local view variable is reused for each click target in turn, and its value is
    // copied to the matching field before the next lookup.
    view = Utils.findRequiredView(source, R.id.tvBackground, "method 'onTvBackgroundClick'");
    viewTvBackground = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so the handler is not run again for
    // a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvBackgroundClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTexture, "method 'onTvTextureClick'");
    viewTvTexture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvTextureClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvImage, "method 'oTvImageClick'");
    viewTvImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oTvImageClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGradient, "method 'onTvGradientClick'");
    viewTvGradient = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvGradientClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvColor, "method 'onTvColorClick'");
    viewTvColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvColorClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BackgroundFragment target = this.target;
    // Clearing target before the views means a second unbind() call hits this check instead of a
    // null click view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeekbarAlpha = null;
    target.rvShape = null;
    target.layout_texture_scale = null;
    target.mSeekBarTextureScale = null;

    // Removing each listener drops the anonymous listener, which holds a reference to the
    // fragment, before the view field is cleared.
    viewTvBackground.setOnClickListener(null);
    viewTvBackground = null;
    viewTvTexture.setOnClickListener(null);
    viewTvTexture = null;
    viewTvImage.setOnClickListener(null);
    viewTvImage = null;
    viewTvGradient.setOnClickListener(null);
    viewTvGradient = null;
    viewTvColor.setOnClickListener(null);
    viewTvColor = null;
  }
}
