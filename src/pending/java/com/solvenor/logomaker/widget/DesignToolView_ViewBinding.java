/*
 * Binds a tool strip view to its five child tool items: background, art, text, effect and image.
 * Each item is looked up by id inside the view itself, cast to ItemToolView and stored in the
 * matching field. Each one also gets a debouncing click listener that calls the matching click
 * method on the view. The saved item references let unbind strip the listeners after it has nulled
 * the fields, and unbind may run only once.
 */
package com.solvenor.logomaker.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvenor.three.logomaker.R;

public class DesignToolView_ViewBinding implements Unbinder {
  private DesignToolView target;

  /**
   * Each of these keeps the item view whose listener unbind must remove.
   */
  private View itemBackgroundView;
  private View itemArtView;
  private View itemTextView;
  private View itemEffectView;
  private View itemImageView;

  @UiThread
  public DesignToolView_ViewBinding(DesignToolView target) {
    // A custom view binds against itself, so it is both the target and the root searched for the
    // items.
    this(target, target);
  }

  @UiThread
  public DesignToolView_ViewBinding(DesignToolView target, View source) {
    this.target = target;

    View view;
    // One lookup feeds both the field and the click method, so if itemBackground is absent the
    // error message names both.
    view = Utils.findRequiredView(source, R.id.itemBackground, "field 'itemBackground' and method 'onItemBackgroundClick'");
    // castView throws when the found view is not an ItemToolView.
    target.itemBackground = Utils.castView(view, R.id.itemBackground, "field 'itemBackground'", ItemToolView.class);
    itemBackgroundView = view;
    // Debouncing drops a click that arrives while a previous one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemBackgroundClick(p0);
      }
    });
    // The remaining four items repeat the same lookup, cast, store and listen steps with their own
    // ids and methods.
    view = Utils.findRequiredView(source, R.id.itemArt, "field 'itemArt' and method 'onItemArtClick'");
    target.itemArt = Utils.castView(view, R.id.itemArt, "field 'itemArt'", ItemToolView.class);
    itemArtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemArtClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemText, "field 'itemText' and method 'onItemTextClick'");
    target.itemText = Utils.castView(view, R.id.itemText, "field 'itemText'", ItemToolView.class);
    itemTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemEffect, "field 'itemEffect' and method 'onItemEffectClick'");
    target.itemEffect = Utils.castView(view, R.id.itemEffect, "field 'itemEffect'", ItemToolView.class);
    itemEffectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemEffectClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemImage, "field 'itemImage' and method 'onItemImageClick'");
    target.itemImage = Utils.castView(view, R.id.itemImage, "field 'itemImage'", ItemToolView.class);
    itemImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemImageClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DesignToolView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a second unbind throws.
    this.target = null;

    target.itemBackground = null;
    target.itemArt = null;
    target.itemText = null;
    target.itemEffect = null;
    target.itemImage = null;

    // Listeners are removed through the saved views, since the target's own fields were nulled
    // just above.
    itemBackgroundView.setOnClickListener(null);
    itemBackgroundView = null;
    itemArtView.setOnClickListener(null);
    itemArtView = null;
    itemTextView.setOnClickListener(null);
    itemTextView = null;
    itemEffectView.setOnClickListener(null);
    itemEffectView = null;
    itemImageView.setOnClickListener(null);
    itemImageView = null;
  }
}
