/*
 * Typed holder for the crop screen: the root LinearLayout plus eight child views found by id.
 * inflate builds activity_art_image_picker and hands the root to bind. bind checks the ids in a
 * fixed order and stops at the first one that is absent. The NullPointerException it throws
 * carries that view's resource name, so an id renamed in the layout without a matching change here
 * fails at once instead of leaving a field null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.canhub.cropper.CropImageView;
import com.solvenor.three.logomaker.R;

/**
 * Binds R.layout.activity_art_image_picker: the image crop screen with ratio list, shape choice, apply and cancel.
 */
public final class ActivityArtImagePickerBinding implements ViewBinding {
  /**
   * The layout root itself, returned by getRoot; every other field is a descendant of it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CropImageView cropView;

  @NonNull
  public final RecyclerView rvRatio;

  @NonNull
  public final TextView tvRectangle;

  @NonNull
  public final TextView tvOval;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final ImageView imgApply;

  @NonNull
  public final ProgressBar progressBar;

  public ActivityArtImagePickerBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull CropImageView cropView, @NonNull RecyclerView rvRatio, @NonNull TextView tvRectangle, @NonNull TextView tvOval, @NonNull ImageView imgCancel, @NonNull ImageView imgApply, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.cropView = cropView;
    this.rvRatio = rvRatio;
    this.tvRectangle = tvRectangle;
    this.tvOval = tvOval;
    this.imgCancel = imgCancel;
    this.imgApply = imgApply;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArtImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArtImagePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and attaches by hand only when asked, so the binding always wraps the
    // layout root; attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_art_image_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArtImagePickerBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it identifies the view that was
    // missing.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order; if both toolbar and imgApply were
      // missing, only toolbar would be reported.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.cropView;
      CropImageView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.rvRatio;
      RecyclerView rvRatio = ViewBindings.findChildViewById(rootView, id);
      if (rvRatio == null) {
        break missingId;
      }

      id = R.id.tvRectangle;
      TextView tvRectangle = ViewBindings.findChildViewById(rootView, id);
      if (tvRectangle == null) {
        break missingId;
      }

      id = R.id.tvOval;
      TextView tvOval = ViewBindings.findChildViewById(rootView, id);
      if (tvOval == null) {
        break missingId;
      }

      id = R.id.imgCancel;
      ImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.imgApply;
      ImageView imgApply = ViewBindings.findChildViewById(rootView, id);
      if (imgApply == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Requires the layout's root view to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ActivityArtImagePickerBinding((LinearLayout) rootView, toolbar, cropView, rvRatio, tvRectangle, tvOval, imgCancel, imgApply, progressBar);
    }
    // Turns the int id into a package:type/entry name, such as one ending in id/imgApply, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
