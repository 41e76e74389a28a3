package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.solvenor.three.logomaker.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** The type Activity add logo binding. */
public final class ActivityAddLogoBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  /** The btn generate. */
  @NonNull public final MaterialButton btnGenerate;

  /** The container. */
  @NonNull public final MaterialCardView container;

  /** The guideline center. */
  @Nullable public final Guideline guidelineCenter;

  /** The image. */
  @NonNull public final ImageView image;

  /** The iv add image. */
  @NonNull public final ImageButton ivAddImage;

  /** The rv select style. */
  @NonNull
  public final RecyclerView rvSelectStyle;

  /** The toolbar. */
  @NonNull public final Toolbar toolbar;

  /** The tv give your logo. */
  @NonNull
  public final TextView tvGiveYourLogo;

  /** The tv select style. */
  @NonNull
  public final TextView tvSelectStyle;

  /**
   * Every argument except guidelineCenter is expected to be non-null; bind enforces that.
   */
  public ActivityAddLogoBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnGenerate,
      @NonNull MaterialCardView container,
      @Nullable Guideline guidelineCenter,
      @NonNull ImageView image,
      @NonNull ImageButton ivAddImage,
      @NonNull RecyclerView rvSelectStyle,
      @NonNull Toolbar toolbar,
      @NonNull TextView tvGiveYourLogo,
      @NonNull TextView tvSelectStyle) {
    this.rootView = rootView;
    this.btnGenerate = btnGenerate;
    this.container = container;
    this.guidelineCenter = guidelineCenter;
    this.image = image;
    this.ivAddImage = ivAddImage;
    this.rvSelectStyle = rvSelectStyle;
    this.toolbar = toolbar;
    this.tvGiveYourLogo = tvGiveYourLogo;
    this.tvSelectStyle = tvSelectStyle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate activity add logo binding.
   *
   * @param inflater  the inflater
   * @param parent    the parent
   * @param attachToParent the attach to parent
   * @return the activity add logo binding
   */
  @NonNull
  public static ActivityAddLogoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so the parent's layout params apply; it is attached below only
    // on request.
    View root = inflater.inflate(R.layout.activity_add_logo, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflate activity add logo binding.
   *
   * @param inflater the inflater
   * @return the activity add logo binding
   */
  @NonNull
  public static ActivityAddLogoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout attributes of the XML root are not applied.
    return inflate(inflater, null, false);
  }

  /**
   * Bind activity add logo binding.
   *
   * @param rootView the root view
   * @return the activity add logo binding
   */
  @NonNull
  public static ActivityAddLogoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId:
    {
      // id is updated before each lookup, so the exception below names the first view in this
      // order that is missing.
      id = R.id.btnGenerate;
      MaterialButton btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      // This id comes from the Material library's R class, not the app's; the view is still
      // required.
      id = com.google.android.material.R.id.container;
      MaterialCardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // guidelineCenter is the one optional view: a null result is kept and no break occurs.
      id = R.id.guidelineCenter;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);

      // id is overwritten here, so a missing guideline can never be the one reported.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivAddImage;
      ImageButton ivAddImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAddImage == null) {
        break missingId;
      }

      id = R.id.rvSelectStyle;
      RecyclerView rvSelectStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectStyle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvGiveYourLogo;
      TextView tvGiveYourLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveYourLogo == null) {
        break missingId;
      }

      id = R.id.tvSelectStyle;
      TextView tvSelectStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectStyle == null) {
        break missingId;
      }

      // The argument order must match the constructor signature; several arguments share a type,
      // so a swap would still compile.
      return new ActivityAddLogoBinding((ConstraintLayout) rootView, btnGenerate, container,
          guidelineCenter, image, ivAddImage, rvSelectStyle, toolbar, tvGiveYourLogo,
          tvSelectStyle);
    }
    // id is the last lookup attempted, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
