/*
 * Connects LogoWizardListFragment to its layout: the constructor finds the recycler view, action
 * layout and root layout by id and assigns them to the fragment's fields, then routes clicks on
 * tvEditAndSave to onEditAndSaveClick. unbind undoes all of this and may run only once.
 */
package com.solvenor.logomaker.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvenor.logomaker.widget.CustomConstraintLayout;
import com.solvenor.three.logomaker.R;

public class LogoWizardListFragment_ViewBinding implements Unbinder {
  private LogoWizardListFragment target;

  private View editAndSaveView;

  @UiThread
  public LogoWizardListFragment_ViewBinding(final LogoWizardListFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.layout_action = Utils.findRequiredViewAsType(source, R.id.layout_action, "field 'layout_action'", CustomConstraintLayout.class);
    target.layout_root = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layout_root'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tvEditAndSave, "method 'onEditAndSaveClick'");
    editAndSaveView = view;
    // DebouncingOnClickListener ignores a click arriving too soon after the previous one, so a
    // double tap does not start the designer flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditAndSaveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    final LogoWizardListFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.layout_action = null;
    target.layout_root = null;

    // Clearing the listener drops the view's reference back to the fragment.
    editAndSaveView.setOnClickListener(null);
    editAndSaveView = null;
  }
}
