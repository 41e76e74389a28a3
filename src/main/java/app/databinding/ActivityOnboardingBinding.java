/*
 * Binds activity_onboarding: a LinearLayout root holding a ViewPager2, its WormDotsIndicator and a
 * Button, each found by id. inflate creates the root and defers to bind, which throws naming the
 * first of the three ids it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.solvenor.three.logomaker.R;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

/**
 * The onboarding pages with their dots and the Next button.
 */
public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final WormDotsIndicator dotsIndicator;

  @NonNull
  public final Button btnNext;

  /**
   * Public, so views can be supplied directly without the lookups that bind performs.
   */
  public ActivityOnboardingBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 viewPager, @NonNull WormDotsIndicator dotsIndicator, @NonNull Button btnNext) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.dotsIndicator = dotsIndicator;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; attaching happens just below and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go viewPager, dotsIndicator, btnNext. A break leaves id at the one that failed; for
    // example, a missing dotsIndicator gives 'Missing required view with ID:
    // <package>:id/dotsIndicator'.
    missingId: {
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.dotsIndicator;
      WormDotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException for any other root type.
      return new ActivityOnboardingBinding((LinearLayout) rootView, viewPager, dotsIndicator, btnNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
