/*
 * Gives typed access to the views of the activity_background_picker layout: a banner, a list and a
 * toolbar under a ConstraintLayout root. Callers either inflate the layout through an inflate
 * overload or pass an existing view to bind. Both routes end in bind, which finds each required
 * child by id and builds the object only when all three exist. The fields are final and set once,
 * so a binding stays tied to the view tree it was built from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.adsmodule.MyBannerView;
import com.solvenor.three.logomaker.R;

public final class BackgroundPickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MyBannerView banner;

  /**
   * Filled from the view whose id is recycleView, not recyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  public BackgroundPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyBannerView banner, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.banner = banner;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackgroundPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as this layout's own root; with true the inflater would
    // return the parent instead. A non-null parent still supplies layout params. If attachToParent
    // is true, parent must not be null, or addView fails.
    View root = inflater.inflate(R.layout.activity_background_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundPickerBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.banner;
      MyBannerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new BackgroundPickerBinding((ConstraintLayout) rootView, banner, recyclerView,
          toolbar);
    }
    // Example: with no banner child, id still holds R.id.banner, and the message ends in
    // ':id/banner'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
