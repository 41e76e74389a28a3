/*
 * Typed view holder for the action dialog's layout. inflate creates the layout and hands its root
 * to bind, which looks up the two buttons by id. If either button is absent, bind throws at once
 * with that view's resource name. Callers then reach the root and the buttons through fields
 * instead of findViewById.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solvenor.three.logomaker.R;

/**
 * View binding for layout_action_dialog.
 */
public final class ActionDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnPrimary;

  @NonNull
  public final Button btnSecondary;

  public ActionDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnPrimary, @NonNull Button btnSecondary) {
    this.rootView = rootView;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the root by hand afterwards, so the binding wraps the
    // layout root and not the parent; attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_action_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionDialogBinding bind(@NonNull View rootView) {
    int id;
    // A missing button breaks out of this block with id still set to that button, which the
    // message below names.
    missingId: {
      id = R.id.btnPrimary;
      Button btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.btnSecondary;
      Button btnSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }

      // Requires the layout's root view to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ActionDialogBinding((LinearLayout) rootView, btnPrimary, btnSecondary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
