/*
 * Wraps the activity_mockup_preview layout. inflate builds the tree from that resource and passes
 * the root to bind, which checks for the banner, report button, recycler view and toolbar children
 * and returns a binding holding them. The root ConstraintLayout is stored twice, as rootView and
 * as layout, from two casts of the same view. The first missing child ends binding with a
 * NullPointerException naming its id.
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
import com.google.android.material.button.MaterialButton;
import com.solvenor.three.logomaker.R;

public final class MockupPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MyBannerView banner;

  @NonNull
  public final MaterialButton btnReport;

  /**
   * Same object as rootView. bind takes it from the root by a cast rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RecyclerView rvMockup;

  @NonNull
  public final Toolbar toolbar;

  public MockupPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull MyBannerView banner,
      @NonNull MaterialButton btnReport, @NonNull ConstraintLayout layout,
      @NonNull RecyclerView rvMockup, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnReport = btnReport;
    this.layout = layout;
    this.rvMockup = rvMockup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MockupPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MockupPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. If attachToParent is
    // true, parent must then be non-null for addView.
    View root = inflater.inflate(R.layout.activity_mockup_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MockupPreviewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.banner;
      MyBannerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btnReport;
      MaterialButton btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      // Cast without a lookup, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException here, after the banner and button have already been found.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.rvMockup;
      RecyclerView rvMockup = ViewBindings.findChildViewById(rootView, id);
      if (rvMockup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new MockupPreviewBinding((ConstraintLayout) rootView, banner, btnReport, layout,
          rvMockup, toolbar);
    }
    // Only reached by a break, when id holds the id whose lookup returned null. For example, it is
    // R.id.rvMockup if only the recycler view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
