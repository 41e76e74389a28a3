/*
 * Binds the item_template_small layout: a CardView root with two ImageViews and a
 * LottieAnimationView, all required. inflate produces the tree, and bind resolves imageView,
 * imgBuy and imgGift in that order. It throws NullPointerException with the resource name of the
 * first one missing, and only after all three are found is the root cast to CardView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solvenor.three.logomaker.R;

/**
 * @noinspection ALL
 */
public final class ItemTemplateSmallBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView buyImage;

  /**
   * Typed as LottieAnimationView, so the view under imgGift must be that class or a subclass;
   * otherwise bind fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final LottieAnimationView giftAnimation;

  public ItemTemplateSmallBinding(@NonNull CardView rootView, @NonNull ImageView imageView,
      @NonNull ImageView buyImage, @NonNull LottieAnimationView giftAnimation) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.buyImage = buyImage;
    this.giftAnimation = giftAnimation;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemplateSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemplateSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for LayoutParams but never attached by the inflater; attachment is
    // done by hand just below.
    View root = inflater.inflate(R.layout.item_template_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemplateSmallBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imgBuy;
      ImageView buyImage = ViewBindings.findChildViewById(rootView, id);
      if (buyImage == null) {
        break missingId;
      }

      id = R.id.imgGift;
      LottieAnimationView giftAnimation = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimation == null) {
        break missingId;
      }

      return new ItemTemplateSmallBinding((CardView) rootView, imageView, buyImage,
          giftAnimation);
    }
    // The message names the ID through getResources, so the failure reads as a resource name
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
