/*
 * Looks up the icon and name views inside one app row and stores them on that row's holder, then
 * clears them again on unbind. The constructor has to run before unbind, and unbind works only
 * once for each binding.
 */
package com.solvenor.logomaker.otherapps;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvenor.three.logomaker.R;

public class OurAppAdapter$OurAppViewHolder_ViewBinding implements Unbinder {
  private OurAppAdapter.OurAppViewHolder target;

  @UiThread
  public OurAppAdapter$OurAppViewHolder_ViewBinding(OurAppAdapter.OurAppViewHolder target,
      View source) {
    this.target = target;

    target.mImgAppIcon = Utils.findRequiredViewAsType(source, R.id.imgAppIcon, "field 'mImgAppIcon'", ImageView.class);
    target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tvAppName, "field 'mTvAppName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OurAppAdapter.OurAppViewHolder target = this.target;
    // A second call to unbind ends up here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgAppIcon = null;
    target.mTvAppName = null;
  }
}
