/*
 * Assigns ArtImagePickerActivity's crop view, cancel and apply icons, ratio list and the two shape
 * labels from views found by id. unbind clears them all again.
 */
package com.solvenor.logomaker.design;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canhub.cropper.CropImageView;
import com.solvenor.three.logomaker.R;

public class ArtImagePickerActivity_ViewBinding implements Unbinder {
  private ArtImagePickerActivity target;

  @UiThread
  public ArtImagePickerActivity_ViewBinding(ArtImagePickerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArtImagePickerActivity_ViewBinding(ArtImagePickerActivity target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife's Utils throws if the id is absent or the view is not
    // of the given type, naming the field in the message.
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropView, "field 'cropImageView'", CropImageView.class);
    // The imgBack field is bound to the view with id imgCancel.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgCancel, "field 'imgBack'", ImageView.class);
    target.imgApply = Utils.findRequiredViewAsType(source, R.id.imgApply, "field 'imgApply'", ImageView.class);
    target.rvRatio = Utils.findRequiredViewAsType(source, R.id.rvRatio, "field 'rvRatio'", RecyclerView.class);
    target.tvRectangle = Utils.findRequiredViewAsType(source, R.id.tvRectangle, "field 'tvRectangle'", TextView.class);
    target.tvOval = Utils.findRequiredViewAsType(source, R.id.tvOval, "field 'tvOval'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtImagePickerActivity target = this.target;
    // Clearing the target first makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cropImageView = null;
    target.imgBack = null;
    target.imgApply = null;
    target.rvRatio = null;
    target.tvRectangle = null;
    target.tvOval = null;
  }
}
