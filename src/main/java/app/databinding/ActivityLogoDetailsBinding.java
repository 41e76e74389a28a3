/*
 * Holds the views of activity_logo_details: three buttons, the logo image and the toolbar on a
 * ConstraintLayout root. The inflate overloads create the root and pass it to bind. bind resolves
 * the five children in the order of its lookups and constructs the binding only when all are
 * present; otherwise it throws with the missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

/**
 * @noinspection ALL
 */
public final class ActivityLogoDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnHome;

  @NonNull
  public final Button btnMoreApps;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Public and unchecked: unlike bind, it accepts any views and stores them as given.
   */
  public ActivityLogoDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnHome,
      @NonNull Button btnMoreApps, @NonNull Button btnShare, @NonNull ImageView imgLogo,
      @NonNull androidx.appcompat.widget.Toolbar toolbar) {
    this.rootView = rootView;
    this.btnHome = btnHome;
    this.btnMoreApps = btnMoreApps;
    this.btnShare = btnShare;
    this.imgLogo = imgLogo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so inflate returns the layout's own root, which bind then
    // needs as its argument; attachment, when asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_logo_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the error names btnHome before
      // btnMoreApps, and so on down the list.
      id = R.id.btnHome;
      Button btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btnMoreApps;
      Button btnMoreApps = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreApps == null) {
        break missingId;
      }

      id = R.id.btnShare;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found; a root of another type throws
      // ClassCastException.
      return new ActivityLogoDetailsBinding((ConstraintLayout) rootView, btnHome, btnMoreApps,
          btnShare, imgLogo, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
