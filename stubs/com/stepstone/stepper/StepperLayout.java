// Stand-in for material-stepper's StepperLayout (the library is not served here): a wizard that pages
// its adapter's step fragments with Back and Next buttons. Next asks the current step (the app's
// ShellController, its own copy of the library's Step) for an error; an error goes to the step and to
// the listener, none moves on, or completes on the last step. Swiping does not change steps.
package com.stepstone.stepper;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;

import app.shell.ShellController;
import app.shell.ShellPayload;

public class StepperLayout extends LinearLayout {

    public interface StepperListener {
        void onCompleted(View completeButton);

        void onError(ShellPayload verificationError);

        void onStepSelected(int newStepPosition);

        void onReturn();
    }

    private final TextView titleView;
    private final ViewPager pager;
    private final LinearLayout bottomNavigation;
    private final Button backButton;
    private final Button nextButton;
    private AbstractFragmentStepAdapter adapter;
    private StepperListener listener;

    public StepperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        pager = new ViewPager(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                return false;
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                return false;
            }
        };
        // A fixed id (beyond generateViewId's range and below resource ids), so that the pager's
        // fragments find their container again when the activity is recreated.
        pager.setId(0x00FFF00F);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        bottomNavigation = new LinearLayout(context);
        backButton = new Button(context);
        backButton.setText("Back");
        backButton.setOnClickListener(v -> onBackClicked());
        nextButton = new Button(context);
        nextButton.setText("Next");
        nextButton.setOnClickListener(this::onNextClicked);
        // The navigation bar takes the theme's primary colour; its borderless buttons are white until a
        // step sets Next's colour.
        TypedValue primary = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorPrimary, primary, true);
        bottomNavigation.setBackgroundColor(primary.data);
        for (Button button : new Button[]{backButton, nextButton}) {
            button.setBackground(null);
            button.setTextColor(Color.WHITE);
        }
        bottomNavigation.addView(backButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        bottomNavigation.addView(nextButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(bottomNavigation, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onStepShown(position);
            }
        });
    }

    public void setAdapter(AbstractFragmentStepAdapter adapter) {
        this.adapter = adapter;
        pager.setAdapter(adapter);
        post(() -> onStepShown(pager.getCurrentItem()));
    }

    public void setListener(StepperListener listener) {
        this.listener = listener;
    }

    public void setOffscreenPageLimit(int limit) {
        pager.setOffscreenPageLimit(limit);
    }

    public void setShowBottomNavigation(boolean show) {
        bottomNavigation.setVisibility(show ? VISIBLE : GONE);
    }

    public void setNextButtonEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
    }

    /** A failed verification greys Next out; it stays clickable so the step can show its error. */
    public void setNextButtonVerificationFailed(boolean failed) {
        nextButton.setAlpha(failed ? 0.5f : 1f);
    }

    public void setNextButtonColor(int color) {
        nextButton.setTextColor(color);
    }

    public int getCurrentStepPosition() {
        return pager.getCurrentItem();
    }

    public void setCurrentStepPosition(int position) {
        pager.setCurrentItem(position, false);
    }

    public void onBackClicked() {
        int position = pager.getCurrentItem();
        if (position == 0) {
            if (listener != null) listener.onReturn();
        } else {
            pager.setCurrentItem(position - 1);
        }
    }

    private void onNextClicked(View button) {
        ShellController step = currentStep();
        ShellPayload error = step == null ? null : step.getPayload();
        if (error != null) {
            step.setPayload(error);
            if (listener != null) listener.onError(error);
        } else if (pager.getCurrentItem() == adapter.getCount() - 1) {
            if (listener != null) listener.onCompleted(button);
        } else {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        }
    }

    private void onStepShown(int position) {
        if (adapter == null) return;
        titleView.setText(adapter.getViewModel(position).getTitle());
        nextButton.setVisibility(adapter.getViewModel(position).isEndButtonVisible() ? VISIBLE : INVISIBLE);
        backButton.setVisibility(position == 0 ? INVISIBLE : VISIBLE);
        ShellController step = currentStep();
        if (step != null) step.release();
        if (listener != null) listener.onStepSelected(position);
    }

    private ShellController currentStep() {
        Context context = getContext();
        while (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof FragmentActivity) || adapter == null) return null;
        Fragment fragment = ((FragmentActivity) context).getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + pager.getId() + ":" + adapter.getItemId(pager.getCurrentItem()));
        return fragment instanceof ShellController ? (ShellController) fragment : null;
    }
}
