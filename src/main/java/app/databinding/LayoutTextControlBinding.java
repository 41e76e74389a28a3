/*
 * Gives typed access to the layout_text_control layout, whose LinearLayout root holds eleven
 * ImageView buttons found by ID. Either inflate overload builds the tree and passes it to bind,
 * and bind can also be called on a tree inflated elsewhere. bind looks the buttons up one at a
 * time and either returns a binding with all eleven fields set or throws on the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solvenor.three.logomaker.R;

public final class LayoutTextControlBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnMoveUp;

  @NonNull
  public final ImageView btnMoveLeft;

  @NonNull
  public final ImageView btnMoveRight;

  @NonNull
  public final ImageView btnMoveDown;

  @NonNull
  public final ImageView btnAlignLeft;

  @NonNull
  public final ImageView btnAlignCenter;

  @NonNull
  public final ImageView btnAlignRight;

  @NonNull
  public final ImageView btnRotateLeft;

  @NonNull
  public final ImageView btnAlignStart;

  @NonNull
  public final ImageView btnNudgeUp;

  @NonNull
  public final ImageView btnMoveDone;

  public LayoutTextControlBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnMoveUp, @NonNull ImageView btnMoveLeft, @NonNull ImageView btnMoveRight, @NonNull ImageView btnMoveDown, @NonNull ImageView btnAlignLeft, @NonNull ImageView btnAlignCenter, @NonNull ImageView btnAlignRight, @NonNull ImageView btnRotateLeft, @NonNull ImageView btnAlignStart, @NonNull ImageView btnNudgeUp, @NonNull ImageView btnMoveDone) {
    this.rootView = rootView;
    this.btnMoveUp = btnMoveUp;
    this.btnMoveLeft = btnMoveLeft;
    this.btnMoveRight = btnMoveRight;
    this.btnMoveDown = btnMoveDown;
    this.btnAlignLeft = btnAlignLeft;
    this.btnAlignCenter = btnAlignCenter;
    this.btnAlignRight = btnAlignRight;
    this.btnRotateLeft = btnRotateLeft;
    this.btnAlignStart = btnAlignStart;
    this.btnNudgeUp = btnNudgeUp;
    this.btnMoveDone = btnMoveDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, so the returned root has no container layout params
    // yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; the parent only lends layout params, and
    // attaching happens through addView so the root is still the returned view.
    View root = inflater.inflate(R.layout.layout_text_control, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent; with attachToParent true and parent null, addView
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextControlBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all eleven lookups one failure exit; because id is reassigned before
    // each lookup, a break leaves it on the button that was not found, for example
    // R.id.btnAlignCenter if only that one is absent, and the later lookups are skipped.
    missingId: {
      id = R.id.btnMoveUp;
      // The generic lookup's result is checked against the declared type on assignment, so a view
      // with this ID that is not an ImageView fails with ClassCastException rather than the
      // missing-view error.
      ImageView btnMoveUp = ViewBindings.findChildViewById(rootView, id);
      if (btnMoveUp == null) {
        break missingId;
      }

      id = R.id.btnMoveLeft;
      ImageView btnMoveLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnMoveLeft == null) {
        break missingId;
      }

      id = R.id.btnMoveRight;
      ImageView btnMoveRight = ViewBindings.findChildViewById(rootView, id);
      if (btnMoveRight == null) {
        break missingId;
      }

      id = R.id.btnMoveDown;
      ImageView btnMoveDown = ViewBindings.findChildViewById(rootView, id);
      if (btnMoveDown == null) {
        break missingId;
      }

      id = R.id.btnAlignLeft;
      ImageView btnAlignLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnAlignLeft == null) {
        break missingId;
      }

      id = R.id.btnAlignCenter;
      ImageView btnAlignCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnAlignCenter == null) {
        break missingId;
      }

      id = R.id.btnAlignRight;
      ImageView btnAlignRight = ViewBindings.findChildViewById(rootView, id);
      if (btnAlignRight == null) {
        break missingId;
      }

      id = R.id.btnRotateLeft;
      ImageView btnRotateLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnRotateLeft == null) {
        break missingId;
      }

      id = R.id.btnAlignStart;
      ImageView btnAlignStart = ViewBindings.findChildViewById(rootView, id);
      if (btnAlignStart == null) {
        break missingId;
      }

      id = R.id.btnNudgeUp;
      ImageView btnNudgeUp = ViewBindings.findChildViewById(rootView, id);
      if (btnNudgeUp == null) {
        break missingId;
      }

      id = R.id.btnMoveDone;
      ImageView btnMoveDone = ViewBindings.findChildViewById(rootView, id);
      if (btnMoveDone == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; the buttons themselves may sit
      // anywhere below it.
      return new LayoutTextControlBinding((LinearLayout) rootView, btnMoveUp, btnMoveLeft, btnMoveRight, btnMoveDown, btnAlignLeft, btnAlignCenter, btnAlignRight, btnRotateLeft, btnAlignStart, btnNudgeUp, btnMoveDone);
    }
    // Only reached through a break, so id is always the ID of a view that was not found; its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
