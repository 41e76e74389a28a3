package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.solvenor.three.logomaker.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** The type Bottom sheet purchase binding. */
public final class BottomSheetPurchaseBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView; scrollView below refers to this same object.
   */
  @NonNull public final NestedScrollView rootView;

  /** The btn back. */
  @NonNull
  public final AppCompatImageView btnBack;

  /** The img crown. */
  @NonNull
  public final ImageView imgCrown;

  /** The scroll view. */
  @NonNull
  public final NestedScrollView scrollView;

  /** The tv app name. */
  @NonNull
  public final TextView tvAppName;

  /** The tv des. */
  @NonNull
  public final TextView tvDes;

  /** The tv price. */
  @NonNull
  public final TextView tvPrice;

  /** The tv subscribe. */
  @NonNull
  public final TextView tvSubscribe;

  /** The tv tips. */
  @NonNull
  public final TextView tvTips;

  /**
   * rootView and scrollView are passed the same view by bind.
   */
  public BottomSheetPurchaseBinding(
      @NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView btnBack,
      @NonNull ImageView imgCrown,
      @NonNull NestedScrollView scrollView,
      @NonNull TextView tvAppName,
      @NonNull TextView tvDes,
      @NonNull TextView tvPrice,
      @NonNull TextView tvSubscribe,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.imgCrown = imgCrown;
    this.scrollView = scrollView;
    this.tvAppName = tvAppName;
    this.tvDes = tvDes;
    this.tvPrice = tvPrice;
    this.tvSubscribe = tvSubscribe;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflate bottom sheet purchase binding.
   *
   * @param inflater  the inflater
   * @param parent    the parent
   * @param attachToParent the attach to parent
   * @return the bottom sheet purchase binding
   */
  @NonNull
  public static BottomSheetPurchaseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so the parent's layout params still apply; attaching is done
    // only on request.
    View root = inflater.inflate(R.layout.bottom_sheet_purchase, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflate bottom sheet purchase binding.
   *
   * @param inflater the inflater
   * @return the bottom sheet purchase binding
   */
  @NonNull
  public static BottomSheetPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the layout attributes on the XML root.
    return inflate(inflater, null, false);
  }

  /**
   * Bind bottom sheet purchase binding.
   *
   * @param rootView the root view
   * @return the bottom sheet purchase binding
   */
  @NonNull
  public static BottomSheetPurchaseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId:
    {
      // id is set before each lookup so a break reports the right view.
      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.imgCrown;
      ImageView imgCrown = ViewBindings.findChildViewById(rootView, id);
      if (imgCrown == null) {
        break missingId;
      }

      // scrollView is the root itself, cast rather than looked up, so it never takes the
      // missing-id path. A root of another type throws ClassCastException here.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSubscribe;
      TextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root is cast again for rootView; both fields end up pointing at one view.
      return new BottomSheetPurchaseBinding((NestedScrollView) rootView, btnBack, imgCrown,
          scrollView, tvAppName, tvDes, tvPrice, tvSubscribe, tvTips);
    }
    // id names the lookup that failed; the scrollView cast never changes it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
