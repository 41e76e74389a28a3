/*
 * Finds the list, root layout and message layout of the saved-designs screen and stores them on
 * the activity, and unbind sets all three back to null. The one-argument form searches from the
 * window's decor view, so the content layout has to be set first. A missing id makes the lookup
 * throw.
 */
package com.solvenor.logomaker.mydesign;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvenor.three.logomaker.R;

public class MyDesignActivity_ViewBinding implements Unbinder {
  private MyDesignActivity target;

  @UiThread
  public MyDesignActivity_ViewBinding(MyDesignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDesignActivity_ViewBinding(MyDesignActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.layout_root = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layout_root'", ConstraintLayout.class);
    target.layout_message = Utils.findRequiredViewAsType(source, R.id.layout_message, "field 'layout_message'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDesignActivity target = this.target;
    // unbind is one-shot: the target is cleared just below, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.layout_root = null;
    target.layout_message = null;
  }
}
