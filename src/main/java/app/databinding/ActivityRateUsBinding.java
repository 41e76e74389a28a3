/*
 * Binds the activity_rate_us layout: the root ConstraintLayout plus four required children, a
 * LinearLayout, a MySmallNativeView, a toolbar and a TextView. inflate builds the view tree and
 * hands it to bind. bind resolves the children in a fixed order and throws NullPointerException
 * naming the first ID it cannot find, and getRoot returns the inflated root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.adsmodule.MySmallNativeView;
import com.solvenor.three.logomaker.R;

/**
 * @noinspection ALL
 */
public final class ActivityRateUsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout rateLayout;

  @NonNull
  public final MySmallNativeView adsView;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final TextView askText;

  public ActivityRateUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout rateLayout, @NonNull MySmallNativeView adsView,
      @NonNull androidx.appcompat.widget.Toolbar toolbar, @NonNull TextView askText) {
    this.rootView = rootView;
    this.rateLayout = rateLayout;
    this.adsView = adsView;
    this.toolbar = toolbar;
    this.askText = askText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without LayoutParams from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rate_us, parent, false);
    // Attaching is done here rather than by the inflater, so the returned root is already a child
    // of parent when bind runs. A null parent with attachToParent true throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRateUsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup first stores its ID in id, so after a break the code below can turn that ID
      // into a resource name of the form package:id/contentRate for the message.
      id = R.id.contentRate;
      LinearLayout rateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateLayout == null) {
        break missingId;
      }

      id = R.id.lnAds;
      // lnAds must be a MySmallNativeView; a view of another class under this ID fails with
      // ClassCastException rather than the missing-view error.
      MySmallNativeView adsView = ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAsk;
      TextView askText = ViewBindings.findChildViewById(rootView, id);
      if (askText == null) {
        break missingId;
      }

      return new ActivityRateUsBinding((ConstraintLayout) rootView, rateLayout, adsView, toolbar,
          askText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
