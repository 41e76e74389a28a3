/*
 * Exposes the tool bar's ItemToolView entries as fields, found by id under a LinearLayout root.
 * Every instance built here comes from bind, called either directly on an existing view or after
 * one of the inflate forms. bind looks up art, background, effect, image, palette and text in that
 * order. It stops at the first one missing and throws with that view's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.logomaker.widget.ItemToolView;
import com.solvenor.three.logomaker.R;

/**
 * View binding for view_design_tool: the editor's tool bar, a LinearLayout root holding six tool
 * items.
 */
public final class DesignToolBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemToolView itemArt;

  @NonNull
  public final ItemToolView itemBackground;

  @NonNull
  public final ItemToolView itemEffect;

  @NonNull
  public final ItemToolView itemImage;

  @NonNull
  public final ItemToolView itemPalette;

  @NonNull
  public final ItemToolView itemText;

  /**
   * Public, so a binding can also be built from views obtained elsewhere. It only stores the given
   * references and performs no lookups of its own.
   */
  public DesignToolBinding(@NonNull LinearLayout rootView, @NonNull ItemToolView itemArt,
      @NonNull ItemToolView itemBackground, @NonNull ItemToolView itemEffect,
      @NonNull ItemToolView itemImage, @NonNull ItemToolView itemPalette,
      @NonNull ItemToolView itemText) {
    this.rootView = rootView;
    this.itemArt = itemArt;
    this.itemBackground = itemBackground;
    this.itemEffect = itemEffect;
    this.itemImage = itemImage;
    this.itemPalette = itemPalette;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignToolBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the branch below does that. This keeps the view passed to
    // bind the tool bar root itself, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.view_design_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignToolBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a lookup returns null the exception below names
    // that exact view.
    missingId: {
      id = R.id.itemArt;
      // findChildViewById is generic, so a view with this id but a different type fails with
      // ClassCastException at this assignment rather than yielding null.
      ItemToolView itemArt = ViewBindings.findChildViewById(rootView, id);
      if (itemArt == null) {
        break missingId;
      }

      id = R.id.itemBackground;
      ItemToolView itemBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemBackground == null) {
        break missingId;
      }

      id = R.id.itemEffect;
      ItemToolView itemEffect = ViewBindings.findChildViewById(rootView, id);
      if (itemEffect == null) {
        break missingId;
      }

      id = R.id.itemImage;
      ItemToolView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.itemPalette;
      ItemToolView itemPalette = ViewBindings.findChildViewById(rootView, id);
      if (itemPalette == null) {
        break missingId;
      }

      id = R.id.itemText;
      ItemToolView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      return new DesignToolBinding((LinearLayout) rootView, itemArt, itemBackground, itemEffect,
          itemImage, itemPalette, itemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
