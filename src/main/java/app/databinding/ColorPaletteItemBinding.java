/*
 * Gives typed access to the five child views of the item_color_palette layout under its
 * ConstraintLayout root: a card, a selection frame, two image views and a PaletteShowView. The two
 * inflate overloads feed the inflated root into bind, and bind can also be called on a view
 * inflated elsewhere. bind resolves the children in field order and builds the binding only if
 * every one exists. Otherwise it throws with the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.logomaker.widget.PaletteShowView;
import com.solvenor.three.logomaker.R;

public final class ColorPaletteItemBinding implements ViewBinding {
  /**
   * The root must be a ConstraintLayout. bind casts to it only after all lookups succeed, so a
   * wrong root type shows up as a ClassCastException rather than as a missing-view error.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardPalette;

  @NonNull
  public final FrameLayout lySelected;

  @NonNull
  public final AppCompatImageView none;

  @NonNull
  public final PaletteShowView paletteShowView;

  @NonNull
  public final AppCompatImageView shuffleIv;

  public ColorPaletteItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardPalette, @NonNull FrameLayout lySelected,
      @NonNull AppCompatImageView none, @NonNull PaletteShowView paletteShowView,
      @NonNull AppCompatImageView shuffleIv) {
    this.rootView = rootView;
    this.cardPalette = cardPalette;
    this.lySelected = lySelected;
    this.none = none;
    this.paletteShowView = paletteShowView;
    this.shuffleIv = shuffleIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPaletteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorPaletteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the item root, so bind never searches or casts the
    // parent. Attaching is done separately, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_color_palette, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorPaletteItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing, card_palette is reported
      // before any other.
      id = R.id.card_palette;
      CardView cardPalette = ViewBindings.findChildViewById(rootView, id);
      if (cardPalette == null) {
        break missingId;
      }

      id = R.id.lySelected;
      FrameLayout lySelected = ViewBindings.findChildViewById(rootView, id);
      if (lySelected == null) {
        break missingId;
      }

      id = R.id.none;
      AppCompatImageView none = ViewBindings.findChildViewById(rootView, id);
      if (none == null) {
        break missingId;
      }

      id = R.id.palette_show_view;
      PaletteShowView paletteShowView = ViewBindings.findChildViewById(rootView, id);
      if (paletteShowView == null) {
        break missingId;
      }

      id = R.id.shuffleIv;
      AppCompatImageView shuffleIv = ViewBindings.findChildViewById(rootView, id);
      if (shuffleIv == null) {
        break missingId;
      }

      return new ColorPaletteItemBinding((ConstraintLayout) rootView, cardPalette, lySelected, none,
          paletteShowView, shuffleIv);
    }
    // Example: if only shuffleIv is absent, the first four lookups pass and id is left at
    // R.id.shuffleIv, so the message ends in ':id/shuffleIv'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
