/*
 * Binds the layout_number_input_dialog layout under a LinearLayout root: four buttons, an
 * EditText, an ImageView and an error text view. The inflate overloads create the tree and pass it
 * to bind, which can also wrap an existing tree. bind finds all seven children by ID in field
 * order and either returns a binding with every field set or throws on the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solvenor.three.logomaker.R;

/**
 * View binding for layout_number_input_dialog.
 */
public final class NumberInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnPremium;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edtSize;

  @NonNull
  public final ImageView imgPremium;

  @NonNull
  public final TextView tvError;

  public NumberInputBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull Button btnPremium, @NonNull Button btnSubmit, @NonNull EditText edtSize, @NonNull ImageView imgPremium, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnPremium = btnPremium;
    this.btnSubmit = btnSubmit;
    this.edtSize = edtSize;
    this.imgPremium = imgPremium;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberInputBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a given parent only supplies layout params, and
    // addView below attaches when asked.
    View root = inflater.inflate(R.layout.layout_number_input_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here, so a container is required in that
      // case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberInputBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves it on the view not found; if the four buttons
    // exist but edtSize does not, the message names edtSize and imgPremium and tvError are never
    // looked up.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnPremium;
      Button btnPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnPremium == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edtSize;
      // The result is checked against EditText on assignment, so a view with this ID of another
      // type throws ClassCastException instead of taking the missing-view path.
      EditText edtSize = ViewBindings.findChildViewById(rootView, id);
      if (edtSize == null) {
        break missingId;
      }

      id = R.id.imgPremium;
      ImageView imgPremium = ViewBindings.findChildViewById(rootView, id);
      if (imgPremium == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // All seven children were found; the cast still throws ClassCastException if the root is not
      // a LinearLayout.
      return new NumberInputBinding((LinearLayout) rootView, btnCancel, btnConfirm, btnPremium, btnSubmit, edtSize, imgPremium, tvError);
    }
    // Only a break reaches this; getResourceName turns the missing ID into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
