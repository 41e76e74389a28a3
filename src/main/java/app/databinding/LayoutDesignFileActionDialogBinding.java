/*
 * Binds the layout_design_file_action_dialog layout, a LinearLayout root with two TextViews,
 * tvDelete and tvOpen. Callers obtain it through inflate, which inflates the layout and calls
 * bind, or through bind on a root they already have. bind looks up tvDelete before tvOpen and
 * throws a NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

public final class LayoutDesignFileActionDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvOpen;

  public LayoutDesignFileActionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDelete, @NonNull TextView tvOpen) {
    this.rootView = rootView;
    this.tvDelete = tvDelete;
    this.tvOpen = tvOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDesignFileActionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDesignFileActionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the view is added below only on request; attaching with a null
    // parent would throw at addView.
    View root = inflater.inflate(R.layout.layout_design_file_action_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDesignFileActionDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another type throws ClassCastException.
      return new LayoutDesignFileActionDialogBinding((LinearLayout) rootView, tvDelete, tvOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
