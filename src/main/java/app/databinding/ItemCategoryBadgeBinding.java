package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solvenor.three.logomaker.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** The type Item category badge binding. */
public final class ItemCategoryBadgeBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;

  /** The tv category. */
  @NonNull
  public final TextView tvCategory;

  public ItemCategoryBadgeBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCategory) {
    this.rootView = rootView;
    this.tvCategory = tvCategory;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate item category badge binding.
   *
   * @param inflater  the inflater
   * @param parent    the parent
   * @param attachToParent the attach to parent
   * @return the item category badge binding
   */
  @NonNull
  public static ItemCategoryBadgeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so it still gets the parent's layout params; it is attached
    // below only if requested.
    View root = inflater.inflate(R.layout.item_category_badge, parent, false);
    // A true flag with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflate item category badge binding.
   *
   * @param inflater the inflater
   * @return the item category badge binding
   */
  @NonNull
  public static ItemCategoryBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so layout attributes on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  /**
   * Bind item category badge binding.
   *
   * @param rootView the root view
   * @return the item category badge binding
   */
  @NonNull
  public static ItemCategoryBadgeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId:
    {
      // tvCategory is required; if it is absent, bind throws rather than returning a binding with
      // a null field.
      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a FrameLayout.
      return new ItemCategoryBadgeBinding((FrameLayout) rootView, tvCategory);
    }
    // The exception message uses the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
