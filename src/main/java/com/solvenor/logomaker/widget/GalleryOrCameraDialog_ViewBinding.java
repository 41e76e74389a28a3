/*
 * Attaches the gallery-or-camera dialog's layout to it. It fills the message text view and the two
 * image view fields, and gives the camera and gallery images debouncing click listeners that call
 * the matching methods. unbind clears the three fields and both listeners, and it throws if the
 * bindings were already cleared.
 */
package com.solvenor.logomaker.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvenor.three.logomaker.R;

public class GalleryOrCameraDialog_ViewBinding implements Unbinder {
  private GalleryOrCameraDialog target;

  private View cameraView;
  private View galleryView;

  @UiThread
  public GalleryOrCameraDialog_ViewBinding(GalleryOrCameraDialog target, View source) {
    this.target = target;

    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    View view;
    // One lookup serves both the imgCamera field and the click method, so the description names
    // both in any missing-view error.
    view = Utils.findRequiredView(source, R.id.imgCamera, "field 'imgCamera' and method 'onCameraClick'");
    // castView throws if the view with this id is not an ImageView.
    target.imgCamera = Utils.castView(view, R.id.imgCamera, "field 'imgCamera'", ImageView.class);
    cameraView = view;
    // Debouncing drops a click that arrives while a previous one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgGallery, "field 'imgGallery' and method 'onGalleryClick'");
    target.imgGallery = Utils.castView(view, R.id.imgGallery, "field 'imgGallery'", ImageView.class);
    galleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGalleryClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryOrCameraDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's fields are cleared first, then each image's listener is removed and its saved
    // reference dropped.
    target.tvMessage = null;
    target.imgCamera = null;
    target.imgGallery = null;

    cameraView.setOnClickListener(null);
    cameraView = null;
    galleryView.setOnClickListener(null);
    galleryView = null;
  }
}
