/*
 * Binds the two interactive views of the dialog_ads_esport_gaming_logo_maker layout, a close image
 * and an install text, under a LinearLayout root. Both inflate forms end in bind, which requires
 * both ids and throws naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solvenor.three.logomaker.R;

/**
 * View binding for dialog_ads_esport_gaming_logo_maker.
 */
public final class DialogAdsEsportGamingLogoMakerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvInstall;

  public DialogAdsEsportGamingLogoMakerBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull TextView tvInstall) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.tvInstall = tvInstall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdsEsportGamingLogoMakerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. The view is inflated unattached and then
   * added, so bind always receives this layout's root.
   */
  @NonNull
  public static DialogAdsEsportGamingLogoMakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ads_esport_gaming_logo_maker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdsEsportGamingLogoMakerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run imgClose then tvInstall. If both are absent the message reports imgClose,
    // because the block exits at the first null.
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tvInstall;
      TextView tvInstall = ViewBindings.findChildViewById(rootView, id);
      if (tvInstall == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or this cast throws.
      return new DialogAdsEsportGamingLogoMakerBinding((LinearLayout) rootView, imgClose, tvInstall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
