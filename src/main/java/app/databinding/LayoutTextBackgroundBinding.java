/*
 * Binds layout_text_background, whose root is a LinearLayout holding color, palette, texture and
 * transparency controls found by their ids. inflate creates the tree, and bind resolves the
 * children in a fixed order, throwing on the first one that is absent. container is the root
 * itself rather than a looked-up child, so container and rootView are the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

public final class LayoutTextBackgroundBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView, because bind fills it by casting the root.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView iconTextureScale;

  @NonNull
  public final ImageView imgColorPicker;

  @NonNull
  public final ImageView imgPalette;

  @NonNull
  public final ImageView imgRemoveTexture;

  @NonNull
  public final LinearLayout layoutTextureScale;

  @NonNull
  public final RecyclerView recyclerTexture;

  @NonNull
  public final RecyclerView rvSolidColorPicker;

  @NonNull
  public final SeekBar sbBGTransparent;

  @NonNull
  public final SeekBar seekbarTextureScale;

  @NonNull
  public final TextView tvTextureScale;

  @NonNull
  public final TextView tvTransparent;

  /**
   * The parameter order differs from the field order, with container after imgRemoveTexture.
   * Callers must follow this parameter order: several parameters share a type, so a swapped
   * argument would compile without error.
   */
  public LayoutTextBackgroundBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconTextureScale,
      @NonNull ImageView imgColorPicker, @NonNull ImageView imgPalette,
      @NonNull ImageView imgRemoveTexture, @NonNull LinearLayout container,
      @NonNull LinearLayout layoutTextureScale,
      @NonNull RecyclerView recyclerTexture, @NonNull RecyclerView rvSolidColorPicker,
      @NonNull SeekBar sbBGTransparent, @NonNull SeekBar seekbarTextureScale,
      @NonNull TextView tvTextureScale, @NonNull TextView tvTransparent) {
    this.rootView = rootView;
    this.container = container;
    this.iconTextureScale = iconTextureScale;
    this.imgColorPicker = imgColorPicker;
    this.imgPalette = imgPalette;
    this.imgRemoveTexture = imgRemoveTexture;
    this.layoutTextureScale = layoutTextureScale;
    this.recyclerTexture = recyclerTexture;
    this.rvSolidColorPicker = rvSolidColorPicker;
    this.sbBGTransparent = sbBGTransparent;
    this.seekbarTextureScale = seekbarTextureScale;
    this.tvTextureScale = tvTextureScale;
    this.tvTransparent = tvTransparent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. Attaching goes through
    // addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_text_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextBackgroundBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // A missing view sets id and breaks out of this labeled block, so control reaches the code
    // after the block only on failure, naming the first absent view.
    missingId: {
      id = R.id.iconTextureScale;
      ImageView iconTextureScale = ViewBindings.findChildViewById(rootView, id);
      if (iconTextureScale == null) {
        break missingId;
      }

      id = R.id.imgColorPicker;
      ImageView imgColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (imgColorPicker == null) {
        break missingId;
      }

      id = R.id.imgPalette;
      ImageView imgPalette = ViewBindings.findChildViewById(rootView, id);
      if (imgPalette == null) {
        break missingId;
      }

      id = R.id.imgRemoveTexture;
      ImageView imgRemoveTexture = ViewBindings.findChildViewById(rootView, id);
      if (imgRemoveTexture == null) {
        break missingId;
      }

      // The root is cast midway through the lookups. A root that is not a LinearLayout throws
      // ClassCastException here, but only after the four ImageView lookups above have succeeded.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.layout_texture_scale;
      LinearLayout layoutTextureScale = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextureScale == null) {
        break missingId;
      }

      id = R.id.recyclerTexture;
      RecyclerView recyclerTexture = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTexture == null) {
        break missingId;
      }

      // recyclerTexture and rvSolidColorPicker share the RecyclerView type, as do the two SeekBars
      // and the two TextViews. Only the id tells them apart, so a layout with swapped ids still
      // binds without error.
      id = R.id.rvSolidColorPicker;
      RecyclerView rvSolidColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (rvSolidColorPicker == null) {
        break missingId;
      }

      id = R.id.sbBGTransparent;
      SeekBar sbBGTransparent = ViewBindings.findChildViewById(rootView, id);
      if (sbBGTransparent == null) {
        break missingId;
      }

      id = R.id.seekbarTextureScale;
      SeekBar seekbarTextureScale = ViewBindings.findChildViewById(rootView, id);
      if (seekbarTextureScale == null) {
        break missingId;
      }

      id = R.id.tvTextureScale;
      TextView tvTextureScale = ViewBindings.findChildViewById(rootView, id);
      if (tvTextureScale == null) {
        break missingId;
      }

      id = R.id.tvTransparent;
      TextView tvTransparent = ViewBindings.findChildViewById(rootView, id);
      if (tvTransparent == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. rootView is cast again, giving the same object
      // passed as container.
      return new LayoutTextBackgroundBinding((LinearLayout) rootView, iconTextureScale,
          imgColorPicker, imgPalette, imgRemoveTexture, container, layoutTextureScale,
          recyclerTexture, rvSolidColorPicker, sbBGTransparent, seekbarTextureScale,
          tvTextureScale, tvTransparent);
    }
    // The numeric id is turned into its package:type/entry name, for example
    // package:id/tvTransparent, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
