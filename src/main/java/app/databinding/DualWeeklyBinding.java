/*
 * Gives typed access to thirty child views of the dual_weekly layout under a FrameLayout root.
 * inflate produces the tree, and bind walks every id in a fixed order from llLoading to ivPro. It
 * builds the binding only when all are present and otherwise throws for the first absent id. The
 * view under llLoading gets no generated binding class; bind wraps it in a lambda so it can be
 * held as a ViewBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solvenor.three.logomaker.R;

/**
 * The views of dual_weekly, the paywall with a direct and a free-trial weekly plan. llLoading is
 * the included loading layout.
 */
public final class DualWeeklyBinding implements ViewBinding {
  /**
   * The dual_weekly root as produced by inflate or handed to bind; bind casts it to FrameLayout
   * before storing it.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as ViewBinding rather than a specific binding class. getRoot on it returns the View
   * found under the llLoading id, and its own children need separate lookups.
   */
  @NonNull
  public final ViewBinding llLoading;

  @NonNull
  public final TextView close;

  @NonNull
  public final Button btnPurchase;

  @NonNull
  public final LinearLayout rowDirect;

  @NonNull
  public final LinearLayout rowTrial;

  @NonNull
  public final SwitchCompat swEnableFreeTrial;

  @NonNull
  public final RecyclerView rvBenefit;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final NestedScrollView svDual;

  /**
   * Bound as a plain View, so bind accepts any view type under the id named view.
   */
  @NonNull
  public final View view;

  @NonNull
  public final ImageView ivIllustration;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final LinearLayout clBannerPurchase;

  /**
   * directRadio and trialRadio are found independently by id. This class does not link them, so
   * keeping only one checked is not enforced here.
   */
  @NonNull
  public final RadioButton directRadio;

  @NonNull
  public final RadioButton trialRadio;

  @NonNull
  public final TextView tvDirectTitle;

  @NonNull
  public final TextView tvDirectSubtitle;

  @NonNull
  public final TextView tvDirectPrice;

  @NonNull
  public final TextView tvTrialTitle;

  @NonNull
  public final TextView tvTrialSubtitle;

  @NonNull
  public final TextView tvTrialPrice;

  @NonNull
  public final TextView tvGuideDirect;

  @NonNull
  public final TextView tvSub2Direct;

  @NonNull
  public final TextView tvGuideTrial;

  @NonNull
  public final TextView tvSub2Trial;

  @NonNull
  public final TextView tvSub3;

  @NonNull
  public final TextView tvBestOffer;

  @NonNull
  public final TextView tvMessageTrial;

  /**
   * Held as LottieAnimationView, so callers can drive its animation directly through this field.
   */
  @NonNull
  public final LottieAnimationView ivPro;

  /**
   * Public and positional: the thirty view arguments follow the same order bind uses. Swapping two
   * of the same type, such as two of the many TextViews, still compiles but points fields at the
   * wrong views.
   */
  public DualWeeklyBinding(@NonNull FrameLayout rootView, @NonNull ViewBinding llLoading,
      @NonNull TextView close,
      @NonNull Button btnPurchase,
      @NonNull LinearLayout rowDirect,
      @NonNull LinearLayout rowTrial,
      @NonNull SwitchCompat swEnableFreeTrial,
      @NonNull RecyclerView rvBenefit,
      @NonNull TextView tvPolicy,
      @NonNull NestedScrollView svDual,
      @NonNull View view,
      @NonNull ImageView ivIllustration,
      @NonNull ImageView ivLogo,
      @NonNull FrameLayout headerLayout,
      @NonNull LinearLayout clBannerPurchase,
      @NonNull RadioButton directRadio,
      @NonNull RadioButton trialRadio,
      @NonNull TextView tvDirectTitle,
      @NonNull TextView tvDirectSubtitle,
      @NonNull TextView tvDirectPrice,
      @NonNull TextView tvTrialTitle,
      @NonNull TextView tvTrialSubtitle,
      @NonNull TextView tvTrialPrice,
      @NonNull TextView tvGuideDirect,
      @NonNull TextView tvSub2Direct,
      @NonNull TextView tvGuideTrial,
      @NonNull TextView tvSub2Trial,
      @NonNull TextView tvSub3,
      @NonNull TextView tvBestOffer,
      @NonNull TextView tvMessageTrial,
      @NonNull LottieAnimationView ivPro) {
    this.rootView = rootView;
    this.llLoading = llLoading;
    this.close = close;
    this.btnPurchase = btnPurchase;
    this.rowDirect = rowDirect;
    this.rowTrial = rowTrial;
    this.swEnableFreeTrial = swEnableFreeTrial;
    this.rvBenefit = rvBenefit;
    this.tvPolicy = tvPolicy;
    this.svDual = svDual;
    this.view = view;
    this.ivIllustration = ivIllustration;
    this.ivLogo = ivLogo;
    this.headerLayout = headerLayout;
    this.clBannerPurchase = clBannerPurchase;
    this.directRadio = directRadio;
    this.trialRadio = trialRadio;
    this.tvDirectTitle = tvDirectTitle;
    this.tvDirectSubtitle = tvDirectSubtitle;
    this.tvDirectPrice = tvDirectPrice;
    this.tvTrialTitle = tvTrialTitle;
    this.tvTrialSubtitle = tvTrialSubtitle;
    this.tvTrialPrice = tvTrialPrice;
    this.tvGuideDirect = tvGuideDirect;
    this.tvSub2Direct = tvSub2Direct;
    this.tvGuideTrial = tvGuideTrial;
    this.tvSub2Trial = tvSub2Trial;
    this.tvSub3 = tvSub3;
    this.tvBestOffer = tvBestOffer;
    this.tvMessageTrial = tvMessageTrial;
    this.ivPro = ivPro;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the FrameLayout root gets no layout params
   * from a parent.
   */
  @NonNull
  public static DualWeeklyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DualWeeklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView after inflating, which requires a non-null parent.
    // The view passed to bind stays the FrameLayout that bind casts.
    View root = inflater.inflate(R.layout.dual_weekly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DualWeeklyBinding bind(@NonNull View rootView) {
    // id is reassigned before each of the thirty lookups. A null result breaks out of the block
    // with id still pointing at that view, and later ids are not checked, so each call reports
    // only the first gap.
    int id;
    missingId: {
      id = R.id.llLoading;
      // Found as a plain View, so whatever view carries the llLoading id is accepted regardless of
      // its type; only its presence is checked.
      View llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.btnPurchase;
      Button btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = R.id.rowDirect;
      LinearLayout rowDirect = ViewBindings.findChildViewById(rootView, id);
      if (rowDirect == null) {
        break missingId;
      }

      id = R.id.rowTrial;
      LinearLayout rowTrial = ViewBindings.findChildViewById(rootView, id);
      if (rowTrial == null) {
        break missingId;
      }

      id = R.id.swEnableFreeTrial;
      SwitchCompat swEnableFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (swEnableFreeTrial == null) {
        break missingId;
      }

      id = R.id.rvBenefit;
      // Only located here; this binding sets no adapter or layout manager on it.
      RecyclerView rvBenefit = ViewBindings.findChildViewById(rootView, id);
      if (rvBenefit == null) {
        break missingId;
      }

      id = R.id.tvPolicy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.svDual;
      NestedScrollView svDual = ViewBindings.findChildViewById(rootView, id);
      if (svDual == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.ivIllustration;
      ImageView ivIllustration = ViewBindings.findChildViewById(rootView, id);
      if (ivIllustration == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      FrameLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.clBannerPurchase;
      LinearLayout clBannerPurchase = ViewBindings.findChildViewById(rootView, id);
      if (clBannerPurchase == null) {
        break missingId;
      }

      // The two radios are looked up after clBannerPurchase and before the plan texts. That order
      // only affects which id the exception names when several are absent.
      id = R.id.directRadio;
      RadioButton directRadio = ViewBindings.findChildViewById(rootView, id);
      if (directRadio == null) {
        break missingId;
      }

      id = R.id.trialRadio;
      RadioButton trialRadio = ViewBindings.findChildViewById(rootView, id);
      if (trialRadio == null) {
        break missingId;
      }

      id = R.id.tvDirectTitle;
      TextView tvDirectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectTitle == null) {
        break missingId;
      }

      id = R.id.tvDirectSubtitle;
      TextView tvDirectSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectSubtitle == null) {
        break missingId;
      }

      id = R.id.tvDirectPrice;
      TextView tvDirectPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectPrice == null) {
        break missingId;
      }

      id = R.id.tvTrialTitle;
      TextView tvTrialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialTitle == null) {
        break missingId;
      }

      id = R.id.tvTrialSubtitle;
      TextView tvTrialSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTrialPrice;
      TextView tvTrialPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialPrice == null) {
        break missingId;
      }

      id = R.id.tvGuideDirect;
      TextView tvGuideDirect = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideDirect == null) {
        break missingId;
      }

      id = R.id.tvSub2Direct;
      TextView tvSub2Direct = ViewBindings.findChildViewById(rootView, id);
      if (tvSub2Direct == null) {
        break missingId;
      }

      id = R.id.tvGuideTrial;
      TextView tvGuideTrial = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTrial == null) {
        break missingId;
      }

      id = R.id.tvSub2Trial;
      TextView tvSub2Trial = ViewBindings.findChildViewById(rootView, id);
      if (tvSub2Trial == null) {
        break missingId;
      }

      id = R.id.tvSub3;
      TextView tvSub3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSub3 == null) {
        break missingId;
      }

      id = R.id.tvBestOffer;
      TextView tvBestOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvBestOffer == null) {
        break missingId;
      }

      id = R.id.tvMessageTrial;
      TextView tvMessageTrial = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTrial == null) {
        break missingId;
      }

      // ivPro is the last lookup, so a layout missing only this view still runs all twenty-nine
      // earlier lookups before the exception.
      id = R.id.ivPro;
      LottieAnimationView ivPro = ViewBindings.findChildViewById(rootView, id);
      if (ivPro == null) {
        break missingId;
      }

      // The lambda implements ViewBinding's single method getRoot by capturing the effectively
      // final llLoading view, so every call returns that same view. rootView is cast to
      // FrameLayout, which throws ClassCastException if the dual_weekly root is another type.
      return new DualWeeklyBinding((FrameLayout) rootView, () -> llLoading, close, btnPurchase, rowDirect, rowTrial, swEnableFreeTrial, rvBenefit, tvPolicy, svDual, view, ivIllustration, ivLogo, headerLayout, clBannerPurchase, directRadio, trialRadio, tvDirectTitle, tvDirectSubtitle, tvDirectPrice, tvTrialTitle, tvTrialSubtitle, tvTrialPrice, tvGuideDirect, tvSub2Direct, tvGuideTrial, tvSub2Trial, tvSub3, tvBestOffer, tvMessageTrial, ivPro);
    }
    // getResourceName turns the numeric id back into its package:type/name string for the message.
    // It throws Resources.NotFoundException if the id is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
