/*
 * Finds the image and description views of a purchase banner row, stores them on its holder, and
 * clears them on unbind. If unbind is called again after the references are cleared, it throws
 * IllegalStateException.
 */
package com.solvenor.logomaker.purchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvenor.three.logomaker.R;

public class PurchaseBannerAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private PurchaseBannerAdapter.BannerViewHolder target;

  @UiThread
  public PurchaseBannerAdapter$BannerViewHolder_ViewBinding(PurchaseBannerAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    // The string names the field in the error that is thrown when the id is missing or the view
    // has a different type.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseBannerAdapter.BannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.tvDes = null;
  }
}
