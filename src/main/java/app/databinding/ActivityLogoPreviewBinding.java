/*
 * Gives typed access to the activity_logo_preview layout: three MaterialButtons, two images, the
 * mockup list and the toolbar, all under a ConstraintLayout root. The constructor is private, so
 * the only ways in are inflate and bind. Both end in bind, which checks that each of the seven
 * children exists before building the object. rootView is private and reachable only through
 * getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import com.solvenor.three.logomaker.R;

/**
 * View binding for activity_logo_preview: the logo over its checkerboard, the mockup thumbnails
 * and the Home / Share / Mockup buttons.
 */
public final class ActivityLogoPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnHome;

  @NonNull
  public final MaterialButton btnMockup;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final RecyclerView rvMockups;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private: instances come only from bind, so every field has passed its id check.
   */
  private ActivityLogoPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnHome, @NonNull MaterialButton btnMockup, @NonNull MaterialButton btnShare, @NonNull ImageView imgBackground, @NonNull ImageView imgLogo, @NonNull RecyclerView rvMockups, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnHome = btnHome;
    this.btnMockup = btnMockup;
    this.btnShare = btnShare;
    this.imgBackground = imgBackground;
    this.imgLogo = imgLogo;
    this.rvMockups = rvMockups;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout itself, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityLogoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the result is bound but not in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. addView below attaches the view, and throws
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_logo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoPreviewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Each step sets id first, so a break leaves the missing view's id for the error; of the
      // seven lookups, the first absent one in this order is the one reported.
      id = R.id.btnHome;
      MaterialButton btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btnMockup;
      MaterialButton btnMockup = ViewBindings.findChildViewById(rootView, id);
      if (btnMockup == null) {
        break missingId;
      }

      id = R.id.btnShare;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.rvMockups;
      RecyclerView rvMockups = ViewBindings.findChildViewById(rootView, id);
      if (rvMockups == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root last means a wrong root type surfaces as ClassCastException only after
      // all children were found.
      return new ActivityLogoPreviewBinding((ConstraintLayout) rootView, btnHome, btnMockup, btnShare, imgBackground, imgLogo, rvMockups, toolbar);
    }
    // For an absent rvMockups this yields 'Missing required view with ID: <package>:id/rvMockups'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
