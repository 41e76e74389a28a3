/*
 * Binds views from a text-editor layout to fields on a TextEditorFragment and routes taps on 22 of
 * those views to the fragment's handler methods. The constructor runs on the UI thread with the
 * fragment and the root of its inflated layout. It looks up each view by resource id and stores it
 * in a fragment field, in a listener field here, or in both. unbind reverses all of it: it nulls
 * the 24 fragment fields, detaches the 22 listeners and drops every reference, and it can succeed
 * only once per instance.
 */
package com.solvenor.logomaker.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvenor.three.logomaker.R;

import uz.shift.colorpicker.LineColorPicker;

/**
 * One instance serves one fragment for one bind/unbind cycle; butterknife.Unbinder is the handle
 * the fragment keeps so it can release the views before its view hierarchy goes away.
 */
public class TextEditorFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is set to null in unbind, and that null marks the binding as
   * already cleared.
   */
  private TextEditorFragment target;

  /**
   * Each view field keeps a view that got a click listener, so unbind can detach the listener.
   * Method-only views such as the align and color-picker buttons are stored nowhere else, so these
   * fields are their only reference.
   */
  private View viewTvControls;

  private View viewTvColors;

  private View viewTv3DEffect;

  private View viewTvFonts;

  private View viewImgMoveDown;

  private View viewTvBG;

  private View viewImgMoveRight;

  private View viewTvShadow;

  private View viewImgMoveLeft;

  private View viewImgMoveUp;

  private View viewImgRemoveTexture;

  private View viewImgTextShadowColorPalette;

  private View viewImgTextShadowColorPicker;

  private View viewImgTextBGColorPalette;

  private View viewImgTextBGColorPicker;

  private View viewBtnAlignCenter;

  private View viewBtnAlignLeft;

  private View viewBtnDuplicate;

  private View viewBtnAlignRight;

  private View viewImgTextPalette;

  private View viewImgTextColorPicker;

  private View viewBtnEdit;

  @UiThread
  public TextEditorFragment_ViewBinding(final TextEditorFragment target, View source) {
    this.target = target;

    // One scratch variable is reused for each view that needs a listener; its value is copied into
    // the matching field before it is overwritten.
    View view;
    // The description names both the field and the handler, so a missing tvControls id reports
    // both bindings in the error.
    view = Utils.findRequiredView(source, R.id.tvControls, "field 'tvControls' and method 'onTvControlClick'");
    target.tvControls = Utils.c(view, R.id.tvControls, "field 'tvControls'", TextView.class);
    viewTvControls = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on a tab calls
    // onTvControlClick once rather than twice. The same wrapper is used for every listener below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvControlClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFonts, "field 'tvFonts' and method 'onTvFontsClick'");
    target.tvFonts = Utils.c(view, R.id.tvFonts, "field 'tvFonts'", TextView.class);
    viewTvFonts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvFontsClick();
      }
    });
    // The fragment field is tvColor while the id and the local field use tvColors; the description
    // strings use the fragment's field name, and renaming either side means updating these strings
    // too.
    view = Utils.findRequiredView(source, R.id.tvColors, "field 'tvColor' and method 'onTvColorClick'");
    target.tvColor = Utils.c(view, R.id.tvColors, "field 'tvColor'", TextView.class);
    viewTvColors = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvColorClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShadow, "field 'tvShadow' and method 'onTvShadowClick'");
    target.tvShadow = Utils.c(view, R.id.tvShadow, "field 'tvShadow'", TextView.class);
    viewTvShadow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvShadowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBG, "field 'tvBG' and method 'onTvBGClick'");
    target.tvBG = Utils.c(view, R.id.tvBG, "field 'tvBG'", TextView.class);
    viewTvBG = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvBGClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3DEffect, "field 'tv3DEffect' and method 'onTv3DClick'");
    target.tv3DEffect = Utils.c(view, R.id.tv3DEffect, "field 'tv3DEffect'", TextView.class);
    viewTv3DEffect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTv3DClick();
      }
    });
    // The four move buttons follow the same pattern as the tabs above: each is stored as an
    // ImageView on the fragment and also wired to its own move handler.
    view = Utils.findRequiredView(source, R.id.imgMoveLeft, "field 'mBtnMoveLeft' and method 'onImgMoveLeftClick'");
    target.mBtnMoveLeft = Utils.c(view, R.id.imgMoveLeft, "field 'mBtnMoveLeft'", ImageView.class);
    viewImgMoveLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImgMoveLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMoveUp, "field 'mBtnMoveUp' and method 'onImgMoveUpClick'");
    target.mBtnMoveUp = Utils.c(view, R.id.imgMoveUp, "field 'mBtnMoveUp'", ImageView.class);
    viewImgMoveUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImgMoveUpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMoveRight, "field 'mBtnMoveRight' and method 'onImgMoveRightClick'");
    target.mBtnMoveRight = Utils.c(view, R.id.imgMoveRight, "field 'mBtnMoveRight'", ImageView.class);
    viewImgMoveRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImgMoveRightClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMoveDown, "field 'mBtnMoveDown' and method 'onImgMoveDownClick'");
    target.mBtnMoveDown = Utils.c(view, R.id.imgMoveDown, "field 'mBtnMoveDown'", ImageView.class);
    viewImgMoveDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImgMoveDownClick();
      }
    });
    // The 14 views from here through tvZRotation get only a field and no listener, so they have no
    // local field and unbind just nulls them on the fragment. Any change listeners for these seek
    // bars, pickers and lists must be attached by the fragment itself.
    target.recyclerFont = Utils.f(source, R.id.recyclerFonts, "field 'recyclerFont'", RecyclerView.class);
    target.sbTextTransparent = Utils.f(source, R.id.sbTextTransparent, "field 'sbTextTransparent'", SeekBar.class);
    target.textLineColorPicker = Utils.f(source, R.id.textColorlinePicker, "field 'textLineColorPicker'", LineColorPicker.class);
    target.sbShadowLevel = Utils.f(source, R.id.sbShadowLevel, "field 'sbShadowLevel'", SeekBar.class);
    target.textShadowLineColorPicker = Utils.f(source, R.id.lineTextShadowLinePicker, "field 'textShadowLineColorPicker'", LineColorPicker.class);
    target.textBGLineColorPicker = Utils.f(source, R.id.lineTextBGLinePicker, "field 'textBGLineColorPicker'", LineColorPicker.class);
    target.sbTextBGTransparent = Utils.f(source, R.id.sbBGTransparent, "field 'sbTextBGTransparent'", SeekBar.class);
    target.mRecyclerViewTextBGTexture = Utils.f(source, R.id.recyclerTexture, "field 'mRecyclerViewTextBGTexture'", RecyclerView.class);
    target.seekBarXRotation = Utils.f(source, R.id.seekbarXRotation, "field 'seekBarXRotation'", SeekBar.class);
    target.seekBarYRotation = Utils.f(source, R.id.seekbarYRotation, "field 'seekBarYRotation'", SeekBar.class);
    target.seekBarZRotation = Utils.f(source, R.id.seekbarZRotation, "field 'seekBarZRotation'", SeekBar.class);
    target.tvXRotation = Utils.f(source, R.id.tvXRotation, "field 'tvXRotation'", TextView.class);
    target.tvYRotation = Utils.f(source, R.id.tvYRotation, "field 'tvYRotation'", TextView.class);
    target.tvZRotation = Utils.f(source, R.id.tvZRotation, "field 'tvZRotation'", TextView.class);
    // From here to the end, each view is bound only for its click handler and gets no fragment
    // field. The local field is therefore the only place the binding keeps it.
    view = Utils.findRequiredView(source, R.id.btnAlignLeft, "method 'onBtnAlignLeftClick'");
    viewBtnAlignLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnAlignLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAlignRight, "method 'onBtnAlignRightClick'");
    viewBtnAlignRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnAlignRightClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAlignCenter, "method 'onBtnAlignCenterClick'");
    viewBtnAlignCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnAlignCenterClick();
      }
    });
    // The handler name onBtnDupplicateClick must match the fragment's method exactly, because this
    // call is compiled against it.
    view = Utils.findRequiredView(source, R.id.btnDuplicate, "method 'onBtnDupplicateClick'");
    viewBtnDuplicate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnDupplicateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEdit, "method 'onBtnTextEditClick'");
    viewBtnEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnTextEditClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgTextColorPicker, "method 'onImgTextColorPickerClick'");
    viewImgTextColorPicker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImgTextColorPickerClick();
      }
    });
    // The image view has the id imgTextPalette and calls onImgTextPalette, the only handler here
    // whose name has no Click suffix.
    view = Utils.findRequiredView(source, R.id.imgTextPalette, "method 'onImgTextPalette'");
    viewImgTextPalette = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImgTextPalette();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgTextShadowColorPicker, "method 'onImgTextShadowColorPickerClick'");
    viewImgTextShadowColorPicker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImgTextShadowColorPickerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgTextShadowColorPalette, "method 'onImgShadowClPaletteClick'");
    viewImgTextShadowColorPalette = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImgShadowClPaletteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgTextBGColorPalette, "method 'onImgTextBGColorPalleteClick'");
    viewImgTextBGColorPalette = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImgTextBGColorPalleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgTextBGColorPicker, "method 'onImgTextBGColorPickerClick'");
    viewImgTextBGColorPicker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImgTextBGColorPickerClick();
      }
    });
    // This is the last of the 22 listener bindings; each must have a matching pair of lines in
    // unbind, or its listener stays attached after the fragment is released.
    view = Utils.findRequiredView(source, R.id.imgRemoveTexture, "method 'onImgTextBGRemoveTextureClick'");
    viewImgRemoveTexture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImgTextBGRemoveTextureClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TextEditorFragment target = this.target;
    // A second call, or a call after a failed cleanup, finds target null and throws instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment is detached before any field is cleared, so if something below throws, a retry
    // fails fast at the check above.
    this.target = null;

    // All 24 view fields the constructor assigned on the fragment are nulled here, so the fragment
    // no longer holds views from a destroyed layout; the fragment code must not read them after
    // this point.
    target.tvControls = null;
    target.tvFonts = null;
    target.tvColor = null;
    target.tvShadow = null;
    target.tvBG = null;
    target.tv3DEffect = null;
    target.mBtnMoveLeft = null;
    target.mBtnMoveUp = null;
    target.mBtnMoveRight = null;
    target.mBtnMoveDown = null;
    target.recyclerFont = null;
    target.sbTextTransparent = null;
    target.textLineColorPicker = null;
    target.sbShadowLevel = null;
    target.textShadowLineColorPicker = null;
    target.textBGLineColorPicker = null;
    target.sbTextBGTransparent = null;
    target.mRecyclerViewTextBGTexture = null;
    target.seekBarXRotation = null;
    target.seekBarYRotation = null;
    target.seekBarZRotation = null;
    target.tvXRotation = null;
    target.tvYRotation = null;
    target.tvZRotation = null;

    // Each listener is removed before its reference is dropped. The anonymous listener captured
    // the fragment, so leaving it on the view would keep the fragment reachable through the view.
    viewTvControls.setOnClickListener(null);
    viewTvControls = null;
    viewTvFonts.setOnClickListener(null);
    viewTvFonts = null;
    viewTvColors.setOnClickListener(null);
    viewTvColors = null;
    viewTvShadow.setOnClickListener(null);
    viewTvShadow = null;
    viewTvBG.setOnClickListener(null);
    viewTvBG = null;
    viewTv3DEffect.setOnClickListener(null);
    viewTv3DEffect = null;
    viewImgMoveLeft.setOnClickListener(null);
    viewImgMoveLeft = null;
    viewImgMoveUp.setOnClickListener(null);
    viewImgMoveUp = null;
    viewImgMoveRight.setOnClickListener(null);
    viewImgMoveRight = null;
    viewImgMoveDown.setOnClickListener(null);
    viewImgMoveDown = null;
    viewBtnAlignLeft.setOnClickListener(null);
    viewBtnAlignLeft = null;
    viewBtnAlignRight.setOnClickListener(null);
    viewBtnAlignRight = null;
    viewBtnAlignCenter.setOnClickListener(null);
    viewBtnAlignCenter = null;
    viewBtnDuplicate.setOnClickListener(null);
    viewBtnDuplicate = null;
    viewBtnEdit.setOnClickListener(null);
    viewBtnEdit = null;
    viewImgTextColorPicker.setOnClickListener(null);
    viewImgTextColorPicker = null;
    viewImgTextPalette.setOnClickListener(null);
    viewImgTextPalette = null;
    viewImgTextShadowColorPicker.setOnClickListener(null);
    viewImgTextShadowColorPicker = null;
    viewImgTextShadowColorPalette.setOnClickListener(null);
    viewImgTextShadowColorPalette = null;
    viewImgTextBGColorPalette.setOnClickListener(null);
    viewImgTextBGColorPalette = null;
    viewImgTextBGColorPicker.setOnClickListener(null);
    viewImgTextBGColorPicker = null;
    // After this line no field of the binding refers to a view or to the fragment, and the
    // instance cannot be reused.
    viewImgRemoveTexture.setOnClickListener(null);
    viewImgRemoveTexture = null;
  }
}
