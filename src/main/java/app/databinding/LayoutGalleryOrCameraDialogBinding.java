package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.Space;

import com.solvenor.three.logomaker.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** The type Layout gallery or camera dialog binding. */
public final class LayoutGalleryOrCameraDialogBinding implements ViewBinding {
  /**
   * The same view is returned by getRoot.
   */
  @NonNull public final ConstraintLayout rootView;

  /** The img camera. */
  @NonNull public final ImageView imgCamera;

  /** The img gallery. */
  @NonNull public final ImageView imgGallery;

  /** The spacer. */
  @NonNull public final Space spacer;

  /** The tv lb camera. */
  @NonNull
  public final TextView tvLbCamera;

  /** The tv lb gallery. */
  @NonNull
  public final TextView tvLbGallery;

  /** The tv message. */
  @NonNull
  public final TextView tvMessage;

  public LayoutGalleryOrCameraDialogBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCamera,
      @NonNull ImageView imgGallery,
      @NonNull Space spacer,
      @NonNull TextView tvLbCamera,
      @NonNull TextView tvLbGallery,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.imgCamera = imgCamera;
    this.imgGallery = imgGallery;
    this.spacer = spacer;
    this.tvLbCamera = tvLbCamera;
    this.tvLbGallery = tvLbGallery;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate layout gallery or camera dialog binding.
   *
   * @param inflater  the inflater
   * @param parent    the parent
   * @param attachToParent the attach to parent
   * @return the layout gallery or camera dialog binding
   */
  @NonNull
  public static LayoutGalleryOrCameraDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so the parent's layout params apply; attaching is a separate
    // step.
    View root = inflater.inflate(R.layout.layout_gallery_or_camera_dialog, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflate layout gallery or camera dialog binding.
   *
   * @param inflater the inflater
   * @return the layout gallery or camera dialog binding
   */
  @NonNull
  public static LayoutGalleryOrCameraDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes on the XML root element are not applied.
    return inflate(inflater, null, false);
  }

  /**
   * Bind layout gallery or camera dialog binding.
   *
   * @param rootView the root view
   * @return the layout gallery or camera dialog binding
   */
  @NonNull
  public static LayoutGalleryOrCameraDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId:
    {
      // Lookups run in field order, so when several views are missing, the earliest one in this
      // order is reported.
      id = R.id.imgCamera;
      ImageView imgCamera = ViewBindings.findChildViewById(rootView, id);
      if (imgCamera == null) {
        break missingId;
      }

      id = R.id.imgGallery;
      ImageView imgGallery = ViewBindings.findChildViewById(rootView, id);
      if (imgGallery == null) {
        break missingId;
      }

      // The spacer id is taken from the Material library's R class rather than the app's; the view
      // is still required.
      id = com.google.android.material.R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.tvLbCamera;
      TextView tvLbCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvLbCamera == null) {
        break missingId;
      }

      id = R.id.tvLbGallery;
      TextView tvLbGallery = ViewBindings.findChildViewById(rootView, id);
      if (tvLbGallery == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout; the argument order must
      // match the constructor.
      return new LayoutGalleryOrCameraDialogBinding((ConstraintLayout) rootView, imgCamera,
          imgGallery, spacer, tvLbCamera, tvLbGallery, tvMessage);
    }
    // id still holds the lookup that returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
