/*
 * Turns an inflated dialog_language_picker view into typed references to its list and its two text
 * actions. Either inflate form ends in bind, which checks recyclerView, txtCancel and txtConfirm
 * in that order. It throws for the first missing id and otherwise returns a binding over that
 * root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solvenor.three.logomaker.R;

/**
 * The language picker dialog: the list with Cancel and Confirm.
 */
public final class DialogLanguagePickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtConfirm;

  /**
   * Public, so callers can build a binding from views they already hold. It only stores the given
   * references.
   */
  public DialogLanguagePickerBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull TextView txtCancel, @NonNull TextView txtConfirm) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.txtCancel = txtCancel;
    this.txtConfirm = txtConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLanguagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null for addView. Inflating unattached first
   * still gives the root layout params from parent.
   */
  @NonNull
  public static DialogLanguagePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_language_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLanguagePickerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the error path can name the id that came back null.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txtConfirm;
      TextView txtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (txtConfirm == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogLanguagePickerBinding((LinearLayout) rootView, recyclerView, txtCancel, txtConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
