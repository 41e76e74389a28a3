/*
 * Binds the fragment_text_editor layout: a close button, a tab menu and eight included
 * sub-layouts, each wrapped in its own binding class. bind looks up each child in a fixed order. A
 * plain view is stored as found, while the root view of an included layout is passed to that
 * layout's binding bind method and the result is stored. The first lookup that returns null stops
 * the sequence with a NullPointerException naming its id, and an exception from a nested bind
 * propagates unchanged. inflate builds the layout and funnels into the same bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.solvenor.three.logomaker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTextEditorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClosePanel;

  /**
   * Nested binding built from the view with id layout_sticker_outline; the sub-layout's own views
   * are reached through this object rather than through fields here.
   */
  @NonNull
  public final LayoutStickerOutlineBinding stickerOutline;

  @NonNull
  public final LayoutText3dBinding text3d;

  @NonNull
  public final LayoutTextBackgroundBinding textBackground;

  @NonNull
  public final LayoutTextColorBinding textColor;

  @NonNull
  public final LayoutTextControlBinding textControl;

  @NonNull
  public final LayoutTextCurveBinding textCurve;

  @NonNull
  public final TabLayout textEditorMenu;

  @NonNull
  public final LayoutTextFontsBinding textFonts;

  /**
   * Nested binding of type TextShadowBinding, built from the view with id layoutTextShadow.
   */
  @NonNull
  public final TextShadowBinding textShadow;

  public FragmentTextEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClosePanel, @NonNull LayoutStickerOutlineBinding stickerOutline,
      @NonNull LayoutText3dBinding text3d, @NonNull LayoutTextBackgroundBinding textBackground,
      @NonNull LayoutTextColorBinding textColor, @NonNull LayoutTextControlBinding textControl,
      @NonNull LayoutTextCurveBinding textCurve, @NonNull TabLayout textEditorMenu,
      @NonNull LayoutTextFontsBinding textFonts, @NonNull TextShadowBinding textShadow) {
    this.rootView = rootView;
    this.btnClosePanel = btnClosePanel;
    this.stickerOutline = stickerOutline;
    this.text3d = text3d;
    this.textBackground = textBackground;
    this.textColor = textColor;
    this.textControl = textControl;
    this.textCurve = textCurve;
    this.textEditorMenu = textEditorMenu;
    this.textFonts = textFonts;
    this.textShadow = textShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only provides layout parameters; the addView below attaches it
    // only when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_text_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextEditorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnClosePanel;
      ImageView btnClosePanel = ViewBindings.findChildViewById(rootView, id);
      if (btnClosePanel == null) {
        break missingId;
      }

      id = R.id.layout_sticker_outline;
      // Only this root of the included layout is needed here, so it is found as a plain View and
      // handed to LayoutStickerOutlineBinding.bind.
      View layoutStickerOutline = ViewBindings.findChildViewById(rootView, id);
      if (layoutStickerOutline == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null; if it throws, the
      // remaining ids are never checked.
      LayoutStickerOutlineBinding stickerOutline = LayoutStickerOutlineBinding.bind(layoutStickerOutline);

      id = R.id.layoutText3d;
      View layoutText3d = ViewBindings.findChildViewById(rootView, id);
      if (layoutText3d == null) {
        break missingId;
      }
      LayoutText3dBinding text3d = LayoutText3dBinding.bind(layoutText3d);

      id = R.id.layoutTextBackground;
      View layoutTextBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextBackground == null) {
        break missingId;
      }
      LayoutTextBackgroundBinding textBackground = LayoutTextBackgroundBinding.bind(layoutTextBackground);

      id = R.id.layoutTextColor;
      View layoutTextColor = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextColor == null) {
        break missingId;
      }
      LayoutTextColorBinding textColor = LayoutTextColorBinding.bind(layoutTextColor);

      id = R.id.layoutTextControl;
      View layoutTextControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextControl == null) {
        break missingId;
      }
      LayoutTextControlBinding textControl = LayoutTextControlBinding.bind(layoutTextControl);

      id = R.id.layout_text_curve;
      View layoutTextCurve = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextCurve == null) {
        break missingId;
      }
      LayoutTextCurveBinding textCurve = LayoutTextCurveBinding.bind(layoutTextCurve);

      // The tab menu is a direct view rather than an included layout, so it is stored as found
      // with no nested bind.
      id = R.id.layout_text_editor_menu;
      TabLayout textEditorMenu = ViewBindings.findChildViewById(rootView, id);
      if (textEditorMenu == null) {
        break missingId;
      }

      id = R.id.layoutTextFonts;
      View layoutTextFonts = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextFonts == null) {
        break missingId;
      }
      LayoutTextFontsBinding textFonts = LayoutTextFontsBinding.bind(layoutTextFonts);

      id = R.id.layoutTextShadow;
      View layoutTextShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextShadow == null) {
        break missingId;
      }
      TextShadowBinding textShadow = TextShadowBinding.bind(layoutTextShadow);

      return new FragmentTextEditorBinding((ConstraintLayout) rootView, btnClosePanel,
          stickerOutline, text3d, textBackground, textColor, textControl, textCurve,
          textEditorMenu, textFonts, textShadow);
    }
    // For example, if every lookup up to layoutTextFonts succeeds but that one returns null, id
    // holds R.id.layoutTextFonts and the message names it; textShadow is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
