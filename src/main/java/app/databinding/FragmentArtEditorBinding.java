/*
 * Binds fragment_art_editor_2, a layout that includes other layouts. bind looks up plain children
 * such as the close button and the TabLayout directly. For each included layout, it finds the
 * include's root by id and passes it to that layout's own binding class, keeping the resulting
 * nested binding as a field. A missing view in this layout or inside an included one ends bind
 * with an exception, so an object returned by bind has every field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.solvenor.three.logomaker.R;

public final class FragmentArtEditorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClosePanel;

  /**
   * Nested binding; its own fields give access to the views of the included layout.
   */
  @NonNull
  public final Art3dEffectBinding fragmentArt3dEffect;

  @NonNull
  public final ArtColorBinding fragmentArtColor;

  @NonNull
  public final ArtControlBinding fragmentArtControl;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TabLayout layoutArtEditorMenu;

  @NonNull
  public final LayoutStickerOutlineBinding layoutStickerOutline;

  /**
   * container comes last in the parameter list but is assigned with the other fields, so callers
   * must follow this parameter order.
   */
  public FragmentArtEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClosePanel, @NonNull Art3dEffectBinding fragmentArt3dEffect,
      @NonNull ArtColorBinding fragmentArtColor, @NonNull ArtControlBinding fragmentArtControl,
      @NonNull TabLayout layoutArtEditorMenu,
      @NonNull LayoutStickerOutlineBinding layoutStickerOutline,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.btnClosePanel = btnClosePanel;
    this.fragmentArt3dEffect = fragmentArt3dEffect;
    this.fragmentArtColor = fragmentArtColor;
    this.fragmentArtControl = fragmentArtControl;
    this.container = container;
    this.layoutArtEditorMenu = layoutArtEditorMenu;
    this.layoutStickerOutline = layoutStickerOutline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArtEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArtEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params, and attaching through
    // addView requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_art_editor_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArtEditorBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // A missing view sets id and breaks out of this labeled block, so the code after the block
    // runs only on failure.
    missingId: {
      id = R.id.btnClosePanel;
      ImageView btnClosePanel = ViewBindings.findChildViewById(rootView, id);
      if (btnClosePanel == null) {
        break missingId;
      }

      id = R.id.fragmentArt3dEffect;
      View fragmentArt3dEffect = ViewBindings.findChildViewById(rootView, id);
      if (fragmentArt3dEffect == null) {
        break missingId;
      }
      // An included layout is checked in two steps. First the include's id must resolve here, then
      // the found view goes to the nested binding's bind, which resolves that layout's own
      // children.
      Art3dEffectBinding binding_fragmentArt3dEffect = Art3dEffectBinding.bind(fragmentArt3dEffect);

      id = R.id.fragmentArtColor;
      View fragmentArtColor = ViewBindings.findChildViewById(rootView, id);
      if (fragmentArtColor == null) {
        break missingId;
      }
      ArtColorBinding binding_fragmentArtColor = ArtColorBinding.bind(fragmentArtColor);

      id = R.id.fragmentArtControl;
      View fragmentArtControl = ViewBindings.findChildViewById(rootView, id);
      if (fragmentArtControl == null) {
        break missingId;
      }
      // ArtControlBinding.bind checks every control inside the included view and throws
      // NullPointerException naming the first missing one inside it, not fragmentArtControl. It
      // also casts the included root to ConstraintLayout.
      ArtControlBinding binding_fragmentArtControl = ArtControlBinding.bind(fragmentArtControl);

      id = R.id.layout_art_editor_menu;
      TabLayout layoutArtEditorMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutArtEditorMenu == null) {
        break missingId;
      }

      id = R.id.layout_sticker_outline;
      View layoutStickerOutline = ViewBindings.findChildViewById(rootView, id);
      if (layoutStickerOutline == null) {
        break missingId;
      }
      LayoutStickerOutlineBinding binding_layoutStickerOutline = LayoutStickerOutlineBinding.bind(layoutStickerOutline);

      // The root is cast only after all lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only once every view was found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new FragmentArtEditorBinding((ConstraintLayout) rootView, btnClosePanel,
          binding_fragmentArt3dEffect, binding_fragmentArtColor, binding_fragmentArtControl,
          layoutArtEditorMenu, binding_layoutStickerOutline, container);
    }
    // The failed id is turned into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
