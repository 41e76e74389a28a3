/*
 * Fills the wizard activity's stepper layout field from its view tree and clears it again on
 * unbind.
 */
package com.solvenor.logomaker.template;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stepstone.stepper.StepperLayout;
import com.solvenor.three.logomaker.R;

public class LogoWizardActivity_ViewBinding implements Unbinder {
  private LogoWizardActivity target;

  @UiThread
  public LogoWizardActivity_ViewBinding(LogoWizardActivity target) {
    // Binding an activity without a source view searches its window's decor view, which holds the
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoWizardActivity_ViewBinding(LogoWizardActivity target, View source) {
    this.target = target;

    // Throws an IllegalStateException if stepper_layout is missing or is not a StepperLayout.
    target.mStepperLayout = Utils.findRequiredViewAsType(source, R.id.stepper_layout, "field 'mStepperLayout'", StepperLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoWizardActivity target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStepperLayout = null;
  }
}
