/*
 * Holds typed references to the views of the activity_template_gallery layout so callers avoid
 * repeated id lookups. Callers get an instance from inflate, which builds
 * R.layout.activity_template_gallery and hands its root to bind, or from bind on a root they
 * already have. bind looks up the five child views in a fixed order. It throws a
 * NullPointerException naming the first one it cannot find, so a constructed binding has every
 * field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.adsmodule.MySmallNativeView;
import com.solvenor.three.logomaker.R;

public final class ActivityTemplateGalleryBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the passed view to LinearLayout, so a root
   * of another type throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MySmallNativeView adView;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvCategoryBadge;

  @NonNull
  public final Toolbar toolbar;

  public ActivityTemplateGalleryBinding(@NonNull LinearLayout rootView,
      @NonNull MySmallNativeView adView, @NonNull ImageView btnSearch,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView rvCategoryBadge,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adView = adView;
    this.btnSearch = btnSearch;
    this.recyclerView = recyclerView;
    this.rvCategoryBadge = rvCategoryBadge;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemplateGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemplateGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies layout parameters here
    // and the view is added by hand below. With attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_template_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemplateGalleryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.adView;
      MySmallNativeView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rvCategoryBadge;
      RecyclerView rvCategoryBadge = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoryBadge == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view.
      return new ActivityTemplateGalleryBinding((LinearLayout) rootView, adView, btnSearch,
          recyclerView, rvCategoryBadge, toolbar);
    }
    // id still holds the failed lookup's id: if adView is found but btnSearch is not, the message
    // names btnSearch's resource rather than adView's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
