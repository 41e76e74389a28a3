/*
 * Fills ArtGalleryActivity's tab layout and view pager fields with the views found by id, and
 * nulls them again on unbind.
 */
package com.solvenor.logomaker.design;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.solvenor.three.logomaker.R;

public class ArtGalleryActivity_ViewBinding implements Unbinder {
  private ArtGalleryActivity target;

  @UiThread
  public ArtGalleryActivity_ViewBinding(ArtGalleryActivity target) {
    // Searches the activity window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArtGalleryActivity_ViewBinding(ArtGalleryActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtGalleryActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
