/*
 * Wires a texture row's image and lock views into its holder and later clears them. The
 * constructor finds both required views by id under the row's root view and stores them in the
 * holder's fields, while unbind sets those fields back to null.
 */
package com.solvenor.logomaker.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvenor.three.logomaker.R;

public class TextureAdapter$TextureViewHolder_ViewBinding implements Unbinder {
  private TextureAdapter.TextureViewHolder target;

  @UiThread
  public TextureAdapter$TextureViewHolder_ViewBinding(TextureAdapter.TextureViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.mImgLock = Utils.findRequiredViewAsType(source, R.id.imgLock, "field 'mImgLock'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextureAdapter.TextureViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.mImgLock = null;
  }
}
