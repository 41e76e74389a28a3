/*
 * Binds the two buttons of the activity_test_billing layout, whose root is a ConstraintLayout, to
 * fields. inflate creates the layout detached, optionally adds it to a parent, and passes the root
 * to bind. bind finds btnPurchasePeriod and then btnReset. It either returns a binding with both
 * set or throws a NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

public final class ActivityTestBillingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnPurchasePeriod;

  @NonNull
  public final Button btnReset;

  public ActivityTestBillingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPurchasePeriod, @NonNull Button btnReset) {
    this.rootView = rootView;
    this.btnPurchasePeriod = btnPurchasePeriod;
    this.btnReset = btnReset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached from parent; when attachToParent is true the root is added afterwards,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_test_billing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBillingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnPurchasePeriod;
      Button btnPurchasePeriod = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchasePeriod == null) {
        break missingId;
      }

      id = R.id.btnReset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout, otherwise
      // ClassCastException is thrown.
      return new ActivityTestBillingBinding((ConstraintLayout) rootView, btnPurchasePeriod,
          btnReset);
    }
    // If btnPurchasePeriod is missing, btnReset is never searched and the message names
    // btnPurchasePeriod.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
