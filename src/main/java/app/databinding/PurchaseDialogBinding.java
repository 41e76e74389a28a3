/*
 * Exposes the fifteen child views of the layout_purchase_dialog layout, under a LinearLayout root,
 * as typed final fields: eight buttons, three table rows and four text views. Callers get an
 * instance from either inflate overload or from bind on an existing view. Every route goes through
 * bind, which looks the views up one by one in a fixed order and builds the object only after all
 * fifteen are found. A missing view stops the lookups and raises a NullPointerException carrying
 * that view's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

public final class PurchaseDialogBinding implements ViewBinding {
  /**
   * Root of the dialog. bind casts the passed view to LinearLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Button fields have shorter names than their ids. For example, allMonthButton comes from
   * btn_all_pack_purchase_month, and the other month and year buttons follow the same pattern.
   */
  @NonNull
  public final Button allMonthButton;

  @NonNull
  public final Button allYearButton;

  @NonNull
  public final Button designerMonthButton;

  @NonNull
  public final Button designerYearButton;

  /**
   * Taken from btn_every_thing_pack_purchase. Unlike the other pack buttons, it has no separate
   * month and year pair.
   */
  @NonNull
  public final Button everythingButton;

  @NonNull
  public final Button noThanksButton;

  /**
   * The field name says premium, but its id and the tvPrenium field use the spelling prenium, and
   * code that refers to them must match that.
   */
  @NonNull
  public final Button premiumMonthButton;

  @NonNull
  public final Button premiumYearButton;

  /**
   * pack1Row, pack2Row and pack3Row are filled from row_pack_1, row_pack_2 and row_pack_3
   * respectively.
   */
  @NonNull
  public final TableRow pack1Row;

  @NonNull
  public final TableRow pack2Row;

  @NonNull
  public final TableRow pack3Row;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvDesigner;

  @NonNull
  public final TextView tvEverything;

  @NonNull
  public final TextView tvPrenium;

  /**
   * Parameters follow the order of the ids, which is also the order in which bind looks them up
   * and passes them. The arguments are positional, so swapping two of the same type, such as two
   * Buttons, still compiles.
   */
  public PurchaseDialogBinding(@NonNull LinearLayout rootView, @NonNull Button allMonthButton,
      @NonNull Button allYearButton, @NonNull Button designerMonthButton,
      @NonNull Button designerYearButton, @NonNull Button everythingButton,
      @NonNull Button noThanksButton, @NonNull Button premiumMonthButton,
      @NonNull Button premiumYearButton, @NonNull TableRow pack1Row, @NonNull TableRow pack2Row,
      @NonNull TableRow pack3Row, @NonNull TextView tvAll, @NonNull TextView tvDesigner,
      @NonNull TextView tvEverything, @NonNull TextView tvPrenium) {
    this.rootView = rootView;
    this.allMonthButton = allMonthButton;
    this.allYearButton = allYearButton;
    this.designerMonthButton = designerMonthButton;
    this.designerYearButton = designerYearButton;
    this.everythingButton = everythingButton;
    this.noThanksButton = noThanksButton;
    this.premiumMonthButton = premiumMonthButton;
    this.premiumYearButton = premiumYearButton;
    this.pack1Row = pack1Row;
    this.pack2Row = pack2Row;
    this.pack3Row = pack3Row;
    this.tvAll = tvAll;
    this.tvDesigner = tvDesigner;
    this.tvEverything = tvEverything;
    this.tvPrenium = tvPrenium;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so the returned view is the LinearLayout root. If attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_purchase_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Lookups follow the constructor order, so when several views are missing, the earliest in
      // this sequence is the one reported.
      id = R.id.btn_all_pack_purchase_month;
      Button allMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (allMonthButton == null) {
        break missingId;
      }

      id = R.id.btn_all_pack_purchase_year;
      Button allYearButton = ViewBindings.findChildViewById(rootView, id);
      if (allYearButton == null) {
        break missingId;
      }

      id = R.id.btn_designer_pack_purchase_month;
      Button designerMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (designerMonthButton == null) {
        break missingId;
      }

      id = R.id.btn_designer_pack_purchase_year;
      Button designerYearButton = ViewBindings.findChildViewById(rootView, id);
      if (designerYearButton == null) {
        break missingId;
      }

      id = R.id.btn_every_thing_pack_purchase;
      Button everythingButton = ViewBindings.findChildViewById(rootView, id);
      if (everythingButton == null) {
        break missingId;
      }

      id = R.id.btn_no_thanks;
      Button noThanksButton = ViewBindings.findChildViewById(rootView, id);
      if (noThanksButton == null) {
        break missingId;
      }

      id = R.id.btn_prenium_pack_purchase_month;
      Button premiumMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (premiumMonthButton == null) {
        break missingId;
      }

      id = R.id.btn_prenium_pack_purchase_year;
      Button premiumYearButton = ViewBindings.findChildViewById(rootView, id);
      if (premiumYearButton == null) {
        break missingId;
      }

      id = R.id.row_pack_1;
      TableRow pack1Row = ViewBindings.findChildViewById(rootView, id);
      if (pack1Row == null) {
        break missingId;
      }

      id = R.id.row_pack_2;
      TableRow pack2Row = ViewBindings.findChildViewById(rootView, id);
      if (pack2Row == null) {
        break missingId;
      }

      id = R.id.row_pack_3;
      TableRow pack3Row = ViewBindings.findChildViewById(rootView, id);
      if (pack3Row == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvDesigner;
      TextView tvDesigner = ViewBindings.findChildViewById(rootView, id);
      if (tvDesigner == null) {
        break missingId;
      }

      id = R.id.tvEverything;
      TextView tvEverything = ViewBindings.findChildViewById(rootView, id);
      if (tvEverything == null) {
        break missingId;
      }

      id = R.id.tvPrenium;
      TextView tvPrenium = ViewBindings.findChildViewById(rootView, id);
      if (tvPrenium == null) {
        break missingId;
      }

      return new PurchaseDialogBinding((LinearLayout) rootView, allMonthButton, allYearButton,
          designerMonthButton, designerYearButton, everythingButton, noThanksButton,
          premiumMonthButton, premiumYearButton, pack1Row, pack2Row, pack3Row, tvAll, tvDesigner,
          tvEverything, tvPrenium);
    }
    // Example: a layout without row_pack_2 passes the first nine lookups and leaves id at
    // R.id.row_pack_2, so the message ends in ':id/row_pack_2'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
