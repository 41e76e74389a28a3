/*
 * Binds a save-options layout that has a ConstraintLayout root to typed references: a constraint
 * Barrier, two text views and three plain View fields. bind looks up six IDs in order and builds
 * the binding only when it finds all of them. Otherwise it throws a NullPointerException that
 * names the missing ID. The inflate overloads only create the view tree and pass it to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

public final class SaveOptionDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView tvSaveDesign;

  @NonNull
  public final TextView tvSaveImage;

  /**
   * Typed as plain View, so callers get View methods such as click listeners and visibility, with
   * no cast needed.
   */
  @NonNull
  public final View vSaveDesign;

  @NonNull
  public final View vSaveImage;

  /**
   * Filled from the ID named view; it is required like the others, and if it is missing the
   * binding fails.
   */
  @NonNull
  public final View view;

  public SaveOptionDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull TextView tvSaveDesign, @NonNull TextView tvSaveImage, @NonNull View vSaveDesign,
      @NonNull View vSaveImage, @NonNull View view) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.tvSaveDesign = tvSaveDesign;
    this.tvSaveImage = tvSaveImage;
    this.vSaveDesign = vSaveDesign;
    this.vSaveImage = vSaveImage;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveOptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveOptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root and not the parent; the manual
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_save_option_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveOptionDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barrier;
      // A Barrier is a ConstraintLayout helper but still a View in the tree, so the same lookup
      // finds it, and a missing barrier makes bind fail like any other view.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.tvSaveDesign;
      TextView tvSaveDesign = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveDesign == null) {
        break missingId;
      }

      id = R.id.tvSaveImage;
      TextView tvSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveImage == null) {
        break missingId;
      }

      id = R.id.vSaveDesign;
      View vSaveDesign = ViewBindings.findChildViewById(rootView, id);
      if (vSaveDesign == null) {
        break missingId;
      }

      id = R.id.vSaveImage;
      View vSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (vSaveImage == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded; the cast needs a ConstraintLayout root.
      return new SaveOptionDialogBinding((ConstraintLayout) rootView, barrier, tvSaveDesign,
          tvSaveImage, vSaveDesign, vSaveImage, view);
    }
    // id still holds the failed lookup's ID; for example, a missing tvSaveImage stops the lookups
    // before vSaveDesign and is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
