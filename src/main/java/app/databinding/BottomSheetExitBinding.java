package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanbenix.adsmodule.MySmallNativeView;
import com.solvenor.three.logomaker.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** The type Bottom sheet exit binding. */
public final class BottomSheetExitBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  /** The ad view. */
  @NonNull public final MySmallNativeView adView;

  /** The btn confirm exit. */
  @NonNull public final Button btnConfirmExit;

  public BottomSheetExitBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull MySmallNativeView adView,
      @NonNull Button btnConfirmExit) {
    this.rootView = rootView;
    this.adView = adView;
    this.btnConfirmExit = btnConfirmExit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate bottom sheet exit binding.
   *
   * @param inflater  the inflater
   * @param parent    the parent
   * @param attachToParent the attach to parent
   * @return the bottom sheet exit binding
   */
  @NonNull
  public static BottomSheetExitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false so the parent's layout params still apply to
    // the root; attaching is done separately below.
    View root = inflater.inflate(R.layout.bottom_sheet_exit, parent, false);
    // Passing true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflate bottom sheet exit binding.
   *
   * @param inflater the inflater
   * @return the bottom sheet exit binding
   */
  @NonNull
  public static BottomSheetExitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the XML root element are not applied.
    return inflate(inflater, null, false);
  }

  /**
   * Bind bottom sheet exit binding.
   *
   * @param rootView the root view
   * @return the bottom sheet exit binding
   */
  @NonNull
  public static BottomSheetExitBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId:
    {
      // id is set before every lookup, so after a break it names the view that was missing.
      id = R.id.adView;
      MySmallNativeView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btnConfirmExit;
      Button btnConfirmExit = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmExit == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new BottomSheetExitBinding((ConstraintLayout) rootView, adView, btnConfirmExit);
    }
    // The full resource name, such as package:id/btnConfirmExit, makes the exception message
    // identify the layout's missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
