/*
 * Gives typed access to the fragment_art_control layout. inflate creates the tree, and bind
 * resolves each child by id in a fixed order, throwing on the first one that is absent. container
 * is not a looked-up child but the root itself, so container and rootView hold the same
 * ConstraintLayout. FragmentArtEditorBinding also reaches this class by calling bind on an
 * included view found in its own layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

public final class ArtControlBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDuplicate;

  @NonNull
  public final ImageView btnLayerDown;

  @NonNull
  public final ImageView btnLayerUp;

  /**
   * Same object as rootView, because bind fills it by casting the root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imgFlip;

  @NonNull
  public final ImageView imgMoveDown;

  @NonNull
  public final ImageView imgMoveLeft;

  @NonNull
  public final ImageView imgMoveRight;

  @NonNull
  public final ImageView imgMoveUp;

  @NonNull
  public final ImageView imgRotateCcw;

  @NonNull
  public final ImageView imgRotateCw;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView tvLayerDown;

  @NonNull
  public final TextView tvLayerUp;

  /**
   * The parameter order differs from the field order, with container placed after imgMoveUp.
   * Callers must follow this parameter order: many neighbours share the ImageView type, so a
   * swapped argument would still compile.
   */
  public ArtControlBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnDuplicate,
      @NonNull ImageView btnLayerDown, @NonNull ImageView btnLayerUp,
      @NonNull ImageView imgFlip, @NonNull ImageView imgMoveDown, @NonNull ImageView imgMoveLeft,
      @NonNull ImageView imgMoveRight, @NonNull ImageView imgMoveUp,
      @NonNull ConstraintLayout container,
      @NonNull ImageView imgRotateCcw, @NonNull ImageView imgRotateCw, @NonNull Space spacer, @NonNull TextView tvLayerDown, @NonNull TextView tvLayerUp) {
    this.rootView = rootView;
    this.btnDuplicate = btnDuplicate;
    this.btnLayerDown = btnLayerDown;
    this.btnLayerUp = btnLayerUp;
    this.container = container;
    this.imgFlip = imgFlip;
    this.imgMoveDown = imgMoveDown;
    this.imgMoveLeft = imgMoveLeft;
    this.imgMoveRight = imgMoveRight;
    this.imgMoveUp = imgMoveUp;
    this.imgRotateCcw = imgRotateCcw;
    this.imgRotateCw = imgRotateCw;
    this.spacer = spacer;
    this.tvLayerDown = tvLayerDown;
    this.tvLayerUp = tvLayerUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only lends layout params. Attaching, when asked for,
    // happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_art_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtControlBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // A missing view sets id and breaks out of this labeled block. The code after the block then
    // runs only on failure and reports the first absent id in lookup order.
    missingId: {
      id = R.id.btnDuplicate;
      TextView btnDuplicate = ViewBindings.findChildViewById(rootView, id);
      if (btnDuplicate == null) {
        break missingId;
      }

      id = R.id.btnLayerDown;
      ImageView btnLayerDown = ViewBindings.findChildViewById(rootView, id);
      if (btnLayerDown == null) {
        break missingId;
      }

      id = R.id.btnLayerUp;
      ImageView btnLayerUp = ViewBindings.findChildViewById(rootView, id);
      if (btnLayerUp == null) {
        break missingId;
      }

      id = R.id.imgFlip;
      ImageView imgFlip = ViewBindings.findChildViewById(rootView, id);
      if (imgFlip == null) {
        break missingId;
      }

      id = R.id.imgMoveDown;
      ImageView imgMoveDown = ViewBindings.findChildViewById(rootView, id);
      if (imgMoveDown == null) {
        break missingId;
      }

      id = R.id.imgMoveLeft;
      ImageView imgMoveLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgMoveLeft == null) {
        break missingId;
      }

      id = R.id.imgMoveRight;
      ImageView imgMoveRight = ViewBindings.findChildViewById(rootView, id);
      if (imgMoveRight == null) {
        break missingId;
      }

      id = R.id.imgMoveUp;
      ImageView imgMoveUp = ViewBindings.findChildViewById(rootView, id);
      if (imgMoveUp == null) {
        break missingId;
      }

      // The root is cast midway through the lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, but only after the eight lookups above have succeeded; a missing
      // view earlier wins.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.imgRotateCcw;
      ImageView imgRotateCcw = ViewBindings.findChildViewById(rootView, id);
      if (imgRotateCcw == null) {
        break missingId;
      }

      id = R.id.imgRotateCw;
      ImageView imgRotateCw = ViewBindings.findChildViewById(rootView, id);
      if (imgRotateCw == null) {
        break missingId;
      }

      id = R.id.spacer;
      // The assignment casts to the androidx.legacy Space class, so the layout's spacer must be
      // that class or a subclass of it.
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.tvLayerDown;
      TextView tvLayerDown = ViewBindings.findChildViewById(rootView, id);
      if (tvLayerDown == null) {
        break missingId;
      }

      id = R.id.tvLayerUp;
      TextView tvLayerUp = ViewBindings.findChildViewById(rootView, id);
      if (tvLayerUp == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded. rootView is cast a second time, giving the same
      // object already stored as container.
      return new ArtControlBinding((ConstraintLayout) rootView, btnDuplicate, btnLayerDown,
          btnLayerUp, imgFlip, imgMoveDown, imgMoveLeft, imgMoveRight, imgMoveUp, container,
          imgRotateCcw, imgRotateCw, spacer, tvLayerDown, tvLayerUp);
    }
    // The numeric id becomes its package:type/entry name, for example package:id/tvLayerUp, and
    // that name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
