/*
 * Attaches debounced click listeners to the btnPurchasePeriod and btnReset views that call the
 * activity's onPurchasePeriod and onReset; neither view is stored on the activity. The views are
 * kept here only so unbind can detach those listeners. A second unbind throws
 * IllegalStateException.
 */
package com.solvenor.logomaker;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvenor.three.logomaker.R;

public class TestBillingActivity_ViewBinding implements Unbinder {

    private TestBillingActivity target;

    private View viewBtnPurchasePeriod;

    private View viewBtnReset;

    @UiThread
    public TestBillingActivity_ViewBinding(TestBillingActivity target) {
        // Searches the decor view of the activity's window, so this must run after the content
        // view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TestBillingActivity_ViewBinding(final TestBillingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnPurchasePeriod, "method 'onPurchasePeriod'");
        viewBtnPurchasePeriod = view;
        // The listener holds the constructor's target, so it keeps reaching the activity until
        // unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPurchasePeriod();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnReset, "method 'onReset'");
        viewBtnReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReset();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TestBillingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target marks this binding as used. The listeners still hold the activity until
        // the lines below detach them.
        this.target = null;

        viewBtnPurchasePeriod.setOnClickListener(null);
        viewBtnPurchasePeriod = null;
        viewBtnReset.setOnClickListener(null);
        viewBtnReset = null;
    }
}
