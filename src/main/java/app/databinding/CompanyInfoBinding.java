/*
 * Holds the views of the company_info layout after inflation: two text inputs, a spinner and the
 * hideKeyboardButton view. Both inflate forms end in bind. bind checks the four child ids in order
 * and builds the binding only when all are found; otherwise it throws for the first absent one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

/**
 * Wizard step 1 (company_info): company name, slogan and industry; the background hides the keyboard.
 */
public final class CompanyInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText companyNameInput;

  @NonNull
  public final EditText sloganInput;

  @NonNull
  public final Spinner industrySpinner;

  /**
   * Held as a plain View, so any view type carrying this id satisfies bind.
   */
  @NonNull
  public final View hideKeyboardButton;

  public CompanyInfoBinding(@NonNull ConstraintLayout rootView, @NonNull EditText companyNameInput, @NonNull EditText sloganInput, @NonNull Spinner industrySpinner, @NonNull View hideKeyboardButton) {
    this.rootView = rootView;
    this.companyNameInput = companyNameInput;
    this.sloganInput = sloganInput;
    this.industrySpinner = industrySpinner;
    this.hideKeyboardButton = hideKeyboardButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the layout_ attributes on the root are not
   * turned into layout params here.
   */
  @NonNull
  public static CompanyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompanyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so the root handed to bind is
    // always the company_info root.
    View root = inflater.inflate(R.layout.company_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompanyInfoBinding bind(@NonNull View rootView) {
    int id;
    // A missing view skips to the error below, with id still set to the id whose lookup failed.
    missingId: {
      id = R.id.companyNameInput;
      EditText companyNameInput = ViewBindings.findChildViewById(rootView, id);
      if (companyNameInput == null) {
        break missingId;
      }

      id = R.id.sloganInput;
      EditText sloganInput = ViewBindings.findChildViewById(rootView, id);
      if (sloganInput == null) {
        break missingId;
      }

      id = R.id.industrySpinner;
      Spinner industrySpinner = ViewBindings.findChildViewById(rootView, id);
      if (industrySpinner == null) {
        break missingId;
      }

      id = R.id.hideKeyboardButton;
      View hideKeyboardButton = ViewBindings.findChildViewById(rootView, id);
      if (hideKeyboardButton == null) {
        break missingId;
      }


      // Throws ClassCastException if the root of company_info is not a ConstraintLayout.
      return new CompanyInfoBinding((ConstraintLayout) rootView, companyNameInput, sloganInput, industrySpinner, hideKeyboardButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
