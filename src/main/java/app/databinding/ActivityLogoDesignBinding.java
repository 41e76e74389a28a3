/*
 * Gives typed access to the views of the activity_logo_design layout. inflate builds the view tree
 * and passes its root to bind. bind looks up each child by id in a fixed order, stops at the first
 * required child that is absent, and hands every found view to the constructor. Callers keep the
 * returned object and reach views through its public final fields, while getRoot yields the top
 * ConstraintLayout to install as content.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.logomaker.widget.DesignToolView;
import com.solvenor.logomaker.widget.LayerListView;
import com.solvenor.three.logomaker.R;
import com.xiaopo.flying.sticker.StickerView;

/**
 * View binding for activity_logo_design. It needs a ConstraintLayout root. Sixteen child views are
 * required and layoutBottom is optional.
 */
public final class ActivityLogoDesignBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bgDesignArea;

  @NonNull
  public final View btnDeselect;

  @NonNull
  public final View btnRedo;

  @NonNull
  public final View btnUndo;

  @NonNull
  public final DesignToolView designToolView;

  @NonNull
  public final FrameLayout frameToolsExpand;

  @NonNull
  public final ImageView imageShowGrid;

  @NonNull
  public final ImageView ivRedo;

  @NonNull
  public final ImageView ivUndo;

  /**
   * Null when the inflated layout has no layout_bottom child, so every use of this field needs a
   * null check first.
   */
  @Nullable
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutDesigner;

  @NonNull
  public final LinearLayout layoutTransparent;

  @NonNull
  public final LayerListView layerListView;

  @NonNull
  public final LinearLayout lnAds;

  @NonNull
  public final StickerView stickerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the views exactly as given and does no lookups or checks of its own, so only bind
   * guarantees that the views come from one tree and that the required ones are non-null.
   */
  public ActivityLogoDesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgDesignArea, @NonNull View btnDeselect, @NonNull View btnRedo, @NonNull View btnUndo,
      @NonNull DesignToolView designToolView, @NonNull FrameLayout frameToolsExpand,
      @NonNull ImageView imageShowGrid, @NonNull ImageView ivRedo, @NonNull ImageView ivUndo,
      @NonNull LayerListView layerListView,
      @Nullable ConstraintLayout layoutBottom, @NonNull ConstraintLayout layoutDesigner,
      @NonNull LinearLayout layoutTransparent,
      @NonNull LinearLayout lnAds, @NonNull StickerView stickerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bgDesignArea = bgDesignArea;
    this.btnDeselect = btnDeselect;
    this.btnRedo = btnRedo;
    this.btnUndo = btnUndo;
    this.designToolView = designToolView;
    this.frameToolsExpand = frameToolsExpand;
    this.imageShowGrid = imageShowGrid;
    this.ivRedo = ivRedo;
    this.ivUndo = ivUndo;
    this.layoutBottom = layoutBottom;
    this.layoutDesigner = layoutDesigner;
    this.layoutTransparent = layoutTransparent;
    this.layerListView = layerListView;
    this.lnAds = lnAds;
    this.stickerView = stickerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout params. Attaching
    // happens through addView below, which means the same root is bound either way. With
    // attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_logo_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoDesignBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Each required lookup sets id first and breaks out of this labeled block when its view is
    // missing. Control therefore reaches the code after the block only on failure, with id naming
    // the first missing view in lookup order.
    missingId: {
      id = R.id.bgDesignArea;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // view has that id. The result is cast to the local's declared type, so a view of another
      // class throws ClassCastException instead.
      View bgDesignArea = ViewBindings.findChildViewById(rootView, id);
      if (bgDesignArea == null) {
        break missingId;
      }

      id = R.id.btnDeselect;
      View btnDeselect = ViewBindings.findChildViewById(rootView, id);
      if (btnDeselect == null) {
        break missingId;
      }

      id = R.id.btnRedo;
      View btnRedo = ViewBindings.findChildViewById(rootView, id);
      if (btnRedo == null) {
        break missingId;
      }

      id = R.id.btnUndo;
      View btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.designToolView;
      DesignToolView designToolView = ViewBindings.findChildViewById(rootView, id);
      if (designToolView == null) {
        break missingId;
      }

      id = R.id.frame_tools_expand;
      FrameLayout frameToolsExpand = ViewBindings.findChildViewById(rootView, id);
      if (frameToolsExpand == null) {
        break missingId;
      }

      id = R.id.imageShowGrid;
      ImageView imageShowGrid = ViewBindings.findChildViewById(rootView, id);
      if (imageShowGrid == null) {
        break missingId;
      }

      id = R.id.ivRedo;
      ImageView ivRedo = ViewBindings.findChildViewById(rootView, id);
      if (ivRedo == null) {
        break missingId;
      }

      id = R.id.ivUndo;
      ImageView ivUndo = ViewBindings.findChildViewById(rootView, id);
      if (ivUndo == null) {
        break missingId;
      }

      id = R.id.layerListView;
      LayerListView layerListView = ViewBindings.findChildViewById(rootView, id);
      if (layerListView == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, R.id.layout_bottom);

      // The optional layout_bottom lookup before this line neither assigns id nor breaks out, so a
      // failure from here on still reports the right view.
      id = R.id.layout_designer;
      ConstraintLayout layoutDesigner = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesigner == null) {
        break missingId;
      }

      id = R.id.layout_transparent;
      LinearLayout layoutTransparent = ViewBindings.findChildViewById(rootView, id);
      if (layoutTransparent == null) {
        break missingId;
      }

      id = R.id.lnAds;
      LinearLayout lnAds = ViewBindings.findChildViewById(rootView, id);
      if (lnAds == null) {
        break missingId;
      }

      id = R.id.stickerView;
      StickerView stickerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every required lookup found a view. The cast needs the layout root to be
      // a ConstraintLayout; any other root throws ClassCastException rather than the missing-view
      // error.
      return new ActivityLogoDesignBinding((ConstraintLayout) rootView, bgDesignArea, btnDeselect, btnRedo,
          btnUndo, designToolView, frameToolsExpand, imageShowGrid, ivRedo, ivUndo, layerListView,
          layoutBottom, layoutDesigner, layoutTransparent, lnAds, stickerView, toolbar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, for example
    // package:id/toolbar when the toolbar lookup failed. That name is then embedded in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
