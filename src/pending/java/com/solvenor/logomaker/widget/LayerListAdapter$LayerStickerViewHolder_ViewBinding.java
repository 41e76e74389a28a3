/*
 * Wires a sticker layer row holder to the handle, lock and image views found inside its row view,
 * and routes taps on the lock to the holder's onLockClick. The lock view is kept so unbind can
 * remove its listener as well as null the fields.
 */
package com.solvenor.logomaker.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvenor.three.logomaker.R;

public class LayerListAdapter$LayerStickerViewHolder_ViewBinding implements Unbinder {
  private LayerListAdapter.LayerStickerViewHolder target;

  private View lockClickView;

  @UiThread
  public LayerListAdapter$LayerStickerViewHolder_ViewBinding(
      final LayerListAdapter.LayerStickerViewHolder target, View source) {
    this.target = target;

    target.mImageViewHandle = Utils.findRequiredViewAsType(source, R.id.imageViewHandle, "field 'mImageViewHandle'", ImageView.class);
    View view;
    // One lookup serves both the field and the click handler, so the message names both.
    view = Utils.findRequiredView(source, R.id.imageViewLock, "field 'mImageViewLock' and method 'onLockClick'");
    target.mImageViewLock = Utils.castView(view, R.id.imageViewLock, "field 'mImageViewLock'", ImageView.class);
    lockClickView = view;
    // The debouncing listener ignores further taps until the main thread has handled the current
    // one, so a quick double tap calls onLockClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLockClick();
      }
    });
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LayerListAdapter.LayerStickerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewHandle = null;
    target.mImageViewLock = null;
    target.mImageView = null;

    // Removing the listener stops taps from reaching a holder whose fields are now null.
    lockClickView.setOnClickListener(null);
    lockClickView = null;
  }
}
