/*
 * Gives typed access to the logo_wizard layout, whose LinearLayout root holds a toolbar and a
 * StepperLayout. The inflate overloads create the tree and hand it to bind, which also accepts a
 * tree inflated elsewhere. bind finds both children by ID and stores them in final fields,
 * throwing if either is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.stepstone.stepper.StepperLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

/**
 * The logo wizard (logo_wizard): a toolbar above the stepper, under a LinearLayout.
 */
public final class LogoWizardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final StepperLayout stepperLayout;

  public LogoWizardBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull StepperLayout stepperLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.stepperLayout = stepperLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoWizardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller decides later where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoWizardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach; the parent only sets the root's layout params,
    // and addView below attaches, which needs a non-null parent.
    View root = inflater.inflate(R.layout.logo_wizard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoWizardBinding bind(@NonNull View rootView) {
    int id;
    // The toolbar is looked up first; if it is missing, id stays on R.id.toolbar and the stepper
    // is never looked up.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.stepperLayout;
      StepperLayout stepperLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepperLayout == null) {
        break missingId;
      }


      // Both children were found; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new LogoWizardBinding((LinearLayout) rootView, toolbar, stepperLayout);
    }
    // Only a break reaches here, so id is the first missing of the two IDs and its full resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
