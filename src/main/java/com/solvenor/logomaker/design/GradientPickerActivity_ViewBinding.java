/*
 * Connects a GradientPickerActivity to its layout. The constructor looks up each view by id and
 * stores it in a field of the activity. For clickable views it also attaches a listener that
 * forwards to the activity's handler method, and unbind undoes both steps. The views that got
 * listeners are also kept in this object's own fields, because unbind needs them to remove the
 * listeners after the activity's fields are nulled. Binding must happen after the layout is in the
 * window, and unbind may run only once per instance.
 */
package com.solvenor.logomaker.design;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvenor.three.logomaker.R;

public class GradientPickerActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private GradientPickerActivity target;

  /**
   * Views kept only so unbind can detach their click listeners, since by then the matching
   * activity fields have already been cleared.
   */
  private View imgStartColor;

  private View imgEndColor;

  private View imgSwap;

  private View imgDirDown;

  private View imgDirRight;

  private View imgDirDownLeft;

  private View imgDirDownRight;

  /**
   * The apply button has no matching activity field and is bound only for its click handler, so
   * this reference is the only handle for removing that listener.
   */
  private View btnApply;

  /**
   * Uses the window's decor view as the lookup root, so setContentView must already have run or
   * the required lookups below fail.
   */
  @UiThread
  public GradientPickerActivity_ViewBinding(GradientPickerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the quoted field or method when the
   * id is absent from source or the view has a different type. A layout edit that drops or retypes
   * one of these views therefore fails here, not later with a null field.
   */
  @UiThread
  public GradientPickerActivity_ViewBinding(final GradientPickerActivity target, View source) {
    this.target = target;

    target.imgPreview = Utils.findRequiredViewAsType(source, R.id.imgPreview, "field 'imgPreview'", ImageView.class);
    // Reused for each clickable view: it holds the untyped view so the same object can be cast
    // into the activity field, kept for unbind and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.imgStartColor, "field 'imgStartColor' and method 'onImgStartColorClick'");
    target.imgStartColor = Utils.castView(view, R.id.imgStartColor, "field 'imgStartColor'", ImageView.class);
    imgStartColor = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable, posted to the main
    // thread, has run. Its flag is shared by all such listeners, so a double tap or two of these
    // views pressed in one frame invokes only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so the view keeps the activity reachable until
        // unbind removes the listener.
        target.onImgStartColorClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgEndColor, "field 'imgEndColor' and method 'onImgEndColorClick'");
    target.imgEndColor = Utils.castView(view, R.id.imgEndColor, "field 'imgEndColor'", ImageView.class);
    imgEndColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgEndColorClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSwap, "field 'imgSwap' and method 'onImgSwapClick'");
    target.imgSwap = Utils.castView(view, R.id.imgSwap, "field 'imgSwap'", ImageView.class);
    imgSwap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgSwapClick();
      }
    });
    // Views with no click binding use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.rbLinear = Utils.findRequiredViewAsType(source, R.id.rbLinear, "field 'rbLinear'", RadioButton.class);
    target.rbRadial = Utils.findRequiredViewAsType(source, R.id.rbRadial, "field 'rbRadial'", RadioButton.class);
    target.layout_linear_direction = Utils.findRequiredViewAsType(source, R.id.layout_linear_direction, "field 'layout_linear_direction'", LinearLayout.class);
    target.layout_radial_radius = Utils.findRequiredViewAsType(source, R.id.layout_radial_radius, "field 'layout_radial_radius'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgDirDown, "field 'imgDirDown' and method 'onImgDirDownClick'");
    target.imgDirDown = Utils.castView(view, R.id.imgDirDown, "field 'imgDirDown'", ImageView.class);
    imgDirDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgDirDownClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDirRight, "field 'imgDirRight' and method 'onImgDirRightClick'");
    target.imgDirRight = Utils.castView(view, R.id.imgDirRight, "field 'imgDirRight'", ImageView.class);
    imgDirRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgDirRightClick();
      }
    });
    // Clicks here call onImgDirDownLeftDownClick, the handler name the activity declares, not one
    // built from the field name.
    view = Utils.findRequiredView(source, R.id.imgDirDownLeft, "field 'imgDirDownLeft' and method 'onImgDirDownLeftDownClick'");
    target.imgDirDownLeft = Utils.castView(view, R.id.imgDirDownLeft, "field 'imgDirDownLeft'", ImageView.class);
    imgDirDownLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgDirDownLeftDownClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDirDownRigh, "field 'imgDirDownRight' and method 'onImgDirDownRightClick'");
    target.imgDirDownRight = Utils.castView(view, R.id.imgDirDownRigh, "field 'imgDirDownRight'", ImageView.class);
    imgDirDownRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgDirDownRightClick();
      }
    });
    target.seekBarRadial = Utils.findRequiredViewAsType(source, R.id.seekBarRadial, "field 'seekBarRadial'", SeekBar.class);
    target.layout_preview = Utils.findRequiredViewAsType(source, R.id.layout_preview, "field 'layout_preview'", ConstraintLayout.class);
    // Only a click handler is bound here, with no field assignment, so the description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.btnApply, "method 'onBtnApplyClick'");
    btnApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnApplyClick();
      }
    });
  }

  /**
   * Nulls the activity's view fields so it stops pointing at views of a layout being torn down. It
   * then detaches each listener, because each one holds the activity through its captured target.
   */
  @Override
  @CallSuper
  public void unbind() {
    GradientPickerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the resets makes a repeat call throw even if a later step fails.
    this.target = null;

    target.imgPreview = null;
    target.imgStartColor = null;
    target.imgEndColor = null;
    target.imgSwap = null;
    target.radioGroup = null;
    target.rbLinear = null;
    target.rbRadial = null;
    target.layout_linear_direction = null;
    target.layout_radial_radius = null;
    target.imgDirDown = null;
    target.imgDirRight = null;
    target.imgDirDownLeft = null;
    target.imgDirDownRight = null;
    target.seekBarRadial = null;
    target.layout_preview = null;

    // These fields are non-null here because the constructor either set every one of them or
    // threw, leaving no instance to unbind.
    imgStartColor.setOnClickListener(null);
    imgStartColor = null;
    imgEndColor.setOnClickListener(null);
    imgEndColor = null;
    imgSwap.setOnClickListener(null);
    imgSwap = null;
    imgDirDown.setOnClickListener(null);
    imgDirDown = null;
    imgDirRight.setOnClickListener(null);
    imgDirRight = null;
    imgDirDownLeft.setOnClickListener(null);
    imgDirDownLeft = null;
    imgDirDownRight.setOnClickListener(null);
    imgDirDownRight = null;
    btnApply.setOnClickListener(null);
    btnApply = null;
  }
}
