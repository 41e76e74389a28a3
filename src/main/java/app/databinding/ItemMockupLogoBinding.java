/*
 * Binds item_mockup_logo, whose root is a CardView. inflate builds the view tree, and bind finds
 * six children by id in a fixed order and throws on the first one that is missing. The constructor
 * stores the found views in public final fields, and getRoot returns the CardView for placing the
 * item in a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

public final class ItemMockupLogoBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView appNameTv;

  @NonNull
  public final AppCompatImageView btnSave;

  @NonNull
  public final AppCompatImageView btnShare;

  @NonNull
  public final ImageView logoIcon;

  @NonNull
  public final AppCompatImageView logoMockup;

  @NonNull
  public final FrameLayout maskSaving;

  /**
   * Takes views that were already found. bind is the path that guarantees they come from one tree
   * and that none is null.
   */
  public ItemMockupLogoBinding(@NonNull CardView rootView, @NonNull TextView appNameTv,
      @NonNull AppCompatImageView btnSave, @NonNull AppCompatImageView btnShare,
      @NonNull ImageView logoIcon, @NonNull AppCompatImageView logoMockup,
      @NonNull FrameLayout maskSaving) {
    this.rootView = rootView;
    this.appNameTv = appNameTv;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.logoIcon = logoIcon;
    this.logoMockup = logoMockup;
    this.maskSaving = maskSaving;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMockupLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMockupLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only lends layout params. When attachToParent is true,
    // addView attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_mockup_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMockupLogoBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // A missing view sets id and breaks out of this labeled block, so the statements after the
    // block run only on failure.
    missingId: {
      id = R.id.appNameTv;
      TextView appNameTv = ViewBindings.findChildViewById(rootView, id);
      if (appNameTv == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatImageView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnShare;
      AppCompatImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.logoIcon;
      ImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoIcon == null) {
        break missingId;
      }

      id = R.id.logoMockup;
      AppCompatImageView logoMockup = ViewBindings.findChildViewById(rootView, id);
      if (logoMockup == null) {
        break missingId;
      }

      // maskSaving is checked last, so if it and an earlier view are both missing, the message
      // names the earlier one.
      id = R.id.maskSaving;
      FrameLayout maskSaving = ViewBindings.findChildViewById(rootView, id);
      if (maskSaving == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other root throws
      // ClassCastException once all six lookups have passed.
      return new ItemMockupLogoBinding((CardView) rootView, appNameTv, btnSave, btnShare, logoIcon,
          logoMockup, maskSaving);
    }
    // The failed numeric id is turned into its package:type/entry name, for example
    // package:id/maskSaving, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
