/*
 * Finds the list, progress bar, root layout and message layout of a saved-images screen, stores
 * them on the activity, and sets them back to null on unbind. Every lookup is required, so a
 * layout that lacks one of these ids fails inside the constructor rather than later, when the
 * field is used.
 */
package com.solvenor.logomaker.mydesign;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvenor.three.logomaker.R;

public class MyDesignImageActivity_ViewBinding implements Unbinder {
  private MyDesignImageActivity target;

  @UiThread
  public MyDesignImageActivity_ViewBinding(MyDesignImageActivity target) {
    // Searching from the decor view reaches views anywhere in the window, which works only once
    // the activity's content has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDesignImageActivity_ViewBinding(MyDesignImageActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.layout_root = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layout_root'", ConstraintLayout.class);
    target.layout_message = Utils.findRequiredViewAsType(source, R.id.layout_message, "field 'layout_message'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDesignImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.layout_root = null;
    target.layout_message = null;
  }
}
