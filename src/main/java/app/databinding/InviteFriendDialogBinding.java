/*
 * Gives typed access to the eight child views of the dialog_invite_friend layout, whose root is a
 * FrameLayout: four text views, three image views, and a LinearLayout named btnPrimary. Both
 * inflate overloads end in bind, which can also wrap a tree inflated by other code. bind resolves
 * every child by id before building the object, so a returned binding never holds a null field. If
 * any child is missing from the layout, bind throws instead.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

public final class InviteFriendDialogBinding implements ViewBinding {
  /**
   * This root is a FrameLayout, unlike the ConstraintLayout and LinearLayout roots elsewhere here,
   * and bind casts to that type.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnLater;

  /**
   * Typed as a LinearLayout despite its name, so only LinearLayout and View methods are available
   * on it.
   */
  @NonNull
  public final LinearLayout btnPrimary;

  /**
   * The field names differ from the ids here: closeImage, illustrationImage and primaryIcon come
   * from imgClose, imgIllustration and imgPrimaryIcon.
   */
  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final AppCompatImageView illustrationImage;

  @NonNull
  public final AppCompatImageView primaryIcon;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvPrimary;

  @NonNull
  public final AppCompatTextView tvTitle;

  public InviteFriendDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView btnLater, @NonNull LinearLayout btnPrimary,
      @NonNull AppCompatImageView closeImage, @NonNull AppCompatImageView illustrationImage,
      @NonNull AppCompatImageView primaryIcon, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvPrimary, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnLater = btnLater;
    this.btnPrimary = btnPrimary;
    this.closeImage = closeImage;
    this.illustrationImage = illustrationImage;
    this.primaryIcon = primaryIcon;
    this.tvDescription = tvDescription;
    this.tvPrimary = tvPrimary;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteFriendDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteFriendDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the FrameLayout root that bind expects. With
    // true it would return the parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_invite_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteFriendDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Checks run in constructor-parameter order, so if both btnLater and tvTitle are missing,
      // only btnLater is reported.
      id = R.id.btnLater;
      AppCompatTextView btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btnPrimary;
      LinearLayout btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.imgClose;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.imgIllustration;
      AppCompatImageView illustrationImage = ViewBindings.findChildViewById(rootView, id);
      if (illustrationImage == null) {
        break missingId;
      }

      id = R.id.imgPrimaryIcon;
      AppCompatImageView primaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (primaryIcon == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvPrimary;
      AppCompatTextView tvPrimary = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimary == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new InviteFriendDialogBinding((FrameLayout) rootView, btnLater, btnPrimary, closeImage,
          illustrationImage, primaryIcon, tvDescription, tvPrimary, tvTitle);
    }
    // Reached only through a break. Example: if tvDescription is missing, the first five lookups
    // succeed and the message ends in ':id/tvDescription'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
