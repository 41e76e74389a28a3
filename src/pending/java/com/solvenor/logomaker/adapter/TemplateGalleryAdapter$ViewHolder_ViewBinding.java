/*
 * Connects a template card's preview image and badge image to its holder and releases them. The
 * constructor finds both required views by id under the row's root view, and unbind nulls both
 * fields, throwing if the binding was already released.
 */
package com.solvenor.logomaker.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvenor.three.logomaker.R;

public class TemplateGalleryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TemplateGalleryAdapter.ViewHolder target;

  @UiThread
  public TemplateGalleryAdapter$ViewHolder_ViewBinding(TemplateGalleryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.imgBuy = Utils.findRequiredViewAsType(source, R.id.imgBuy, "field 'imgBuy'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateGalleryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.imgBuy = null;
  }
}
