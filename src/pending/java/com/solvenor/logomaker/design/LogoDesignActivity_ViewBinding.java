/*
 * Binds LogoDesignActivity to its layout. The toolbar, tool panels, sticker canvas, layer list and
 * ad container are looked up by id and stored in the activity. The grid image also gets a click
 * listener that forwards to onImageShowGridClick. unbind nulls all these fields and removes that
 * one listener, using the view kept in imageShowGrid because mImageShowGrid is already cleared by
 * then.
 */
package com.solvenor.logomaker.design;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvenor.logomaker.widget.DesignToolView;
import com.solvenor.logomaker.widget.LayerListView;
import com.solvenor.three.logomaker.R;
import com.xiaopo.flying.sticker.StickerView;

public class LogoDesignActivity_ViewBinding implements Unbinder {
  private LogoDesignActivity target;

  /**
   * Kept only so unbind can detach the grid image's click listener.
   */
  private View imageShowGrid;

  @UiThread
  public LogoDesignActivity_ViewBinding(LogoDesignActivity target) {
    // Looks up views under the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoDesignActivity_ViewBinding(final LogoDesignActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mDesignToolView = Utils.findRequiredViewAsType(source, R.id.designToolView, "field 'mDesignToolView'", DesignToolView.class);
    // Field frame_tool_expand is bound to id frame_tools_expand; the id, not the field name,
    // decides which view is found.
    target.frame_tool_expand = Utils.findRequiredViewAsType(source, R.id.frame_tools_expand, "field 'frame_tool_expand'", FrameLayout.class);
    target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", ConstraintLayout.class);
    target.layout_transparent = Utils.findRequiredViewAsType(source, R.id.layout_transparent, "field 'layout_transparent'", LinearLayout.class);
    // The lookup also checks the type, so a layout that uses a different class for stickerView
    // fails binding with IllegalStateException.
    target.mStickerView = Utils.findRequiredViewAsType(source, R.id.stickerView, "field 'mStickerView'", StickerView.class);
    target.layout_designer = Utils.findRequiredViewAsType(source, R.id.layout_designer, "field 'layout_designer'", ConstraintLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imageShowGrid, "field 'mImageShowGrid' and method 'onImageShowGridClick'");
    target.mImageShowGrid = Utils.castView(view, R.id.imageShowGrid, "field 'mImageShowGrid'", ImageView.class);
    imageShowGrid = view;
    // Repeat clicks that arrive before the debouncer re-enables are dropped, so rapid taps call
    // onImageShowGridClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageShowGridClick();
      }
    });
    target.mLayerListView = Utils.findRequiredViewAsType(source, R.id.layerListView, "field 'mLayerListView'", LayerListView.class);
    target.mLnAds = Utils.findRequiredViewAsType(source, R.id.lnAds, "field 'mLnAds'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws because the first one nulled target.
    LogoDesignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mDesignToolView = null;
    target.frame_tool_expand = null;
    target.layout_bottom = null;
    target.layout_transparent = null;
    target.mStickerView = null;
    target.layout_designer = null;
    target.mImageShowGrid = null;
    target.mLayerListView = null;
    target.mLnAds = null;

    // The listener captures the activity, so removing it releases the activity from the view.
    imageShowGrid.setOnClickListener(null);
    imageShowGrid = null;
  }
}
