/*
 * Binds item_small_mockup: a CardView root and its logoMockup ImageView. Its root field and
 * constructor are private, so instances come only from inflate or bind, and the root is reached
 * through getRoot. bind throws a NullPointerException naming logoMockup's id when that child is
 * missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

/**
 * View binding for item_small_mockup: one mockup thumbnail in a card.
 */
public final class ItemSmallMockupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView logoMockup;

  private ItemSmallMockupBinding(@NonNull CardView rootView, @NonNull ImageView logoMockup) {
    this.rootView = rootView;
    this.logoMockup = logoMockup;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmallMockupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so container layout params are not applied and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmallMockupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the card itself rather than the parent. With attachToParent true, a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_small_mockup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmallMockupBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.logoMockup;
      ImageView logoMockup = ViewBindings.findChildViewById(rootView, id);
      if (logoMockup == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new ItemSmallMockupBinding((CardView) rootView, logoMockup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
