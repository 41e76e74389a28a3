/*
 * Binds the views of a PurchaseDialog layout onto the dialog's fields with ButterKnife and
 * attaches click listeners that forward each purchase button, plus the "no thanks" button, to a
 * handler method on the dialog. The constructor runs the whole binding in one pass on the UI
 * thread, and unbind later reverses it by clearing the dialog's view fields and detaching every
 * listener. The binding must be built before the dialog touches its views, and unbind may succeed
 * only once.
 */
package com.solvenor.logomaker.widget;

import android.view.View;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvenor.three.logomaker.R;

public class PurchaseDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields are filled and whose handlers are called; unbind sets it to null, which
   * also marks the bindings as cleared.
   */
  private PurchaseDialog target;

  /**
   * Each clickable view is kept in its own field so unbind can remove its listener later, even for
   * a view the dialog has no field for.
   */
  private View preniumMonthView;

  private View preniumYearView;

  private View designerMonthView;

  private View designerYearView;

  private View allMonthView;

  private View allYearView;

  private View everyThingView;

  private View noThanksView;

  @UiThread
  public PurchaseDialog_ViewBinding(final PurchaseDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the quoted text only names the field in that error.
    target.tvPrenium = Utils.findRequiredViewAsType(source, R.id.tvPrenium, "field 'tvPrenium'", TextView.class);
    target.tvDesigner = Utils.findRequiredViewAsType(source, R.id.tvDesigner, "field 'tvDesigner'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
    target.tvEverything = Utils.findRequiredViewAsType(source, R.id.tvEverything, "field 'tvEverything'", TextView.class);
    target.mRowPack1 = Utils.findRequiredViewAsType(source, R.id.row_pack_1, "field 'mRowPack1'", TableRow.class);
    target.mRowPack2 = Utils.findRequiredViewAsType(source, R.id.row_pack_2, "field 'mRowPack2'", TableRow.class);
    target.mRowPack3 = Utils.findRequiredViewAsType(source, R.id.row_pack_3, "field 'mRowPack3'", TableRow.class);
    // The view is fetched once as a plain View, then cast into the dialog field and also kept
    // here, so the field and the listener cleanup share one reference.
    view = Utils.findRequiredView(source, R.id.btn_prenium_pack_purchase_month, "field 'mBtnPreniumMonth' and method 'onPreniumMonthClick'");
    target.mBtnPreniumMonth = Utils.castView(view, R.id.btn_prenium_pack_purchase_month, "field 'mBtnPreniumMonth'", Button.class);
    preniumMonthView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the re-enable posted
    // after the previous click has run, so a fast double tap reaches onPreniumMonthClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPreniumMonthClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_prenium_pack_purchase_year, "field 'mBtnPreniumYear' and method 'onPreniumYearClick'");
    target.mBtnPreniumYear = Utils.castView(view, R.id.btn_prenium_pack_purchase_year, "field 'mBtnPreniumYear'", Button.class);
    preniumYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPreniumYearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_designer_pack_purchase_month, "field 'mBtnDesignerMonth' and method 'onDesignerMonthClick'");
    target.mBtnDesignerMonth = Utils.castView(view, R.id.btn_designer_pack_purchase_month, "field 'mBtnDesignerMonth'", Button.class);
    designerMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDesignerMonthClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_designer_pack_purchase_year, "field 'mBtnDesignerYear' and method 'onDesignerYearClick'");
    target.mBtnDesignerYear = Utils.castView(view, R.id.btn_designer_pack_purchase_year, "field 'mBtnDesignerYear'", Button.class);
    designerYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDesignerYearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_all_pack_purchase_month, "field 'mBtnAllMonth' and method 'onAllMonthClick'");
    target.mBtnAllMonth = Utils.castView(view, R.id.btn_all_pack_purchase_month, "field 'mBtnAllMonth'", Button.class);
    allMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAllMonthClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_all_pack_purchase_year, "field 'mBtnAllYear' and method 'onAllYearClick'");
    target.mBtnAllYear = Utils.castView(view, R.id.btn_all_pack_purchase_year, "field 'mBtnAllYear'", Button.class);
    allYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAllYearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_every_thing_pack_purchase, "field 'mBtnEveryThing' and method 'onEverythinglick'");
    target.mBtnEveryThing = Utils.castView(view, R.id.btn_every_thing_pack_purchase, "field 'mBtnEveryThing'", Button.class);
    everyThingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEverythinglick();
      }
    });
    // This button has no field on the dialog, only a click handler, so unbind clears just its
    // listener and the held reference.
    view = Utils.findRequiredView(source, R.id.btn_no_thanks, "method 'onNoThanksClick'");
    noThanksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNoThanksClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is nulled; a second call finds null and
    // throws instead of touching the views again.
    PurchaseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields keeps the dialog from holding the layout's views after unbind, and
    // later use of them fails on null.
    target.tvPrenium = null;
    target.tvDesigner = null;
    target.tvAll = null;
    target.tvEverything = null;
    target.mRowPack1 = null;
    target.mRowPack2 = null;
    target.mRowPack3 = null;
    target.mBtnPreniumMonth = null;
    target.mBtnPreniumYear = null;
    target.mBtnDesignerMonth = null;
    target.mBtnDesignerYear = null;
    target.mBtnAllMonth = null;
    target.mBtnAllYear = null;
    target.mBtnEveryThing = null;

    // Each listener captures the dialog, so it is removed from its view before the reference is
    // dropped; otherwise a view could still keep the dialog reachable and trigger its handlers.
    preniumMonthView.setOnClickListener(null);
    preniumMonthView = null;
    preniumYearView.setOnClickListener(null);
    preniumYearView = null;
    designerMonthView.setOnClickListener(null);
    designerMonthView = null;
    designerYearView.setOnClickListener(null);
    designerYearView = null;
    allMonthView.setOnClickListener(null);
    allMonthView = null;
    allYearView.setOnClickListener(null);
    allYearView = null;
    everyThingView.setOnClickListener(null);
    everyThingView = null;
    noThanksView.setOnClickListener(null);
    noThanksView = null;
  }
}
