package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solvenor.three.logomaker.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** The type Item badges template category binding. */
public final class ItemBadgesTemplateCategoryBinding implements ViewBinding {
  /**
   * The same view is returned by getRoot.
   */
  @NonNull public final LinearLayout rootView;

  /** The btn search. */
  @NonNull public final ImageView btnSearch;

  /** The rv category badge. */
  @NonNull public final RecyclerView rvCategoryBadge;

  public ItemBadgesTemplateCategoryBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView btnSearch,
      @NonNull RecyclerView rvCategoryBadge) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.rvCategoryBadge = rvCategoryBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate item badges template category binding.
   *
   * @param inflater  the inflater
   * @param parent    the parent
   * @param attachToParent the attach to parent
   * @return the item badges template category binding
   */
  @NonNull
  public static ItemBadgesTemplateCategoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached still gives the root the parent's layout params; the root is added to the
    // parent only when asked.
    View root = inflater.inflate(R.layout.item_badges_template_category, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflate item badges template category binding.
   *
   * @param inflater the inflater
   * @return the item badges template category binding
   */
  @NonNull
  public static ItemBadgesTemplateCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  /**
   * Bind item badges template category binding.
   *
   * @param rootView the root view
   * @return the item badges template category binding
   */
  @NonNull
  public static ItemBadgesTemplateCategoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId:
    {
      // Lookups run in field order, so when several views are missing, btnSearch is reported
      // first.
      id = R.id.btnSearch;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.rvCategoryBadge;
      RecyclerView rvCategoryBadge = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoryBadge == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemBadgesTemplateCategoryBinding((LinearLayout) rootView, btnSearch, rvCategoryBadge);
    }
    // id still holds the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
