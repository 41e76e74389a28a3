/*
 * Connects the open and delete views of the file action dialog layout to its click methods, and
 * detaches them again on unbind. The constructor looks up each view by id and sets a debouncing
 * listener that calls the matching method on the target. unbind clears those listeners and the
 * stored references, and may run only once.
 */
package com.solvenor.logomaker.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvenor.three.logomaker.R;

public class DesignFileActionDialogBuilder_ViewBinding implements Unbinder {
  private DesignFileActionDialogBuilder target;

  private View openView;
  private View deleteView;

  @UiThread
  public DesignFileActionDialogBuilder_ViewBinding(DesignFileActionDialogBuilder target,
      View source) {
    this.target = target;

    View view;
    // Fails with an IllegalStateException naming the method if the layout has no tvOpen view.
    view = Utils.findRequiredView(source, R.id.tvOpen, "method 'onTvOpenClick'");
    openView = view;
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvOpenClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "method 'onTvDeleteClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvDeleteClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind is rejected because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    openView.setOnClickListener(null);
    openView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
