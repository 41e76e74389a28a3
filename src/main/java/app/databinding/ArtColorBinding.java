/*
 * Binds the fragment_art_color layout: a LinearLayout root holding four ImageViews, three
 * RecyclerViews, two SeekBars and two TextViews. inflate loads the layout detached and passes the
 * root to bind, which finds each of the eleven children by id in a fixed order. The binding is
 * built only when all eleven exist; otherwise bind throws with the first missing id. Fields never
 * change after construction.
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

/**
 * The layout it inflates is fragment_art_color, not one named after this class.
 */
public final class ArtColorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnColorPicker;

  @NonNull
  public final ImageView btnGradient;

  @NonNull
  public final ImageView btnPickFromImage;

  @NonNull
  public final RecyclerView rvColor;

  @NonNull
  public final RecyclerView rvGradient;

  @NonNull
  public final SeekBar seekbarAlpha;

  @NonNull
  public final TextView tvAlpha;

  @NonNull
  public final RecyclerView rvTexture;

  @NonNull
  public final ImageView iconTextureScale;

  @NonNull
  public final SeekBar seekbarTextureScale;

  @NonNull
  public final TextView tvTextureScale;

  /**
   * Public and unchecked: it stores the twelve views as given, without the lookups that bind does.
   */
  public ArtColorBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnColorPicker, @NonNull ImageView btnGradient, @NonNull ImageView btnPickFromImage, @NonNull RecyclerView rvColor, @NonNull RecyclerView rvGradient, @NonNull SeekBar seekbarAlpha, @NonNull TextView tvAlpha, @NonNull RecyclerView rvTexture, @NonNull ImageView iconTextureScale, @NonNull SeekBar seekbarTextureScale, @NonNull TextView tvTextureScale) {
    this.rootView = rootView;
    this.btnColorPicker = btnColorPicker;
    this.btnGradient = btnGradient;
    this.btnPickFromImage = btnPickFromImage;
    this.rvColor = rvColor;
    this.rvGradient = rvGradient;
    this.seekbarAlpha = seekbarAlpha;
    this.tvAlpha = tvAlpha;
    this.rvTexture = rvTexture;
    this.iconTextureScale = iconTextureScale;
    this.seekbarTextureScale = seekbarTextureScale;
    this.tvTextureScale = tvTextureScale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the root of fragment_art_color, and the
    // addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_art_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtColorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each of the eleven lookups, so a break leaves it on the failed one; a
      // layout without tvAlpha would report 'Missing required view with ID: <package>:id/tvAlpha'.
      id = R.id.btnColorPicker;
      ImageView btnColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (btnColorPicker == null) {
        break missingId;
      }

      id = R.id.btnGradient;
      ImageView btnGradient = ViewBindings.findChildViewById(rootView, id);
      if (btnGradient == null) {
        break missingId;
      }

      id = R.id.btnPickFromImage;
      ImageView btnPickFromImage = ViewBindings.findChildViewById(rootView, id);
      if (btnPickFromImage == null) {
        break missingId;
      }

      id = R.id.rvColor;
      RecyclerView rvColor = ViewBindings.findChildViewById(rootView, id);
      if (rvColor == null) {
        break missingId;
      }

      id = R.id.rvGradient;
      RecyclerView rvGradient = ViewBindings.findChildViewById(rootView, id);
      if (rvGradient == null) {
        break missingId;
      }

      id = R.id.seekbarAlpha;
      // A view with this id that is not a SeekBar makes the assignment throw ClassCastException
      // instead of breaking out.
      SeekBar seekbarAlpha = ViewBindings.findChildViewById(rootView, id);
      if (seekbarAlpha == null) {
        break missingId;
      }

      id = R.id.tvAlpha;
      TextView tvAlpha = ViewBindings.findChildViewById(rootView, id);
      if (tvAlpha == null) {
        break missingId;
      }

      id = R.id.rvTexture;
      RecyclerView rvTexture = ViewBindings.findChildViewById(rootView, id);
      if (rvTexture == null) {
        break missingId;
      }

      id = R.id.iconTextureScale;
      ImageView iconTextureScale = ViewBindings.findChildViewById(rootView, id);
      if (iconTextureScale == null) {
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

      // Reached only after all eleven lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new ArtColorBinding((LinearLayout) rootView, btnColorPicker, btnGradient, btnPickFromImage, rvColor, rvGradient, seekbarAlpha, tvAlpha, rvTexture, iconTextureScale, seekbarTextureScale, tvTextureScale);
    }
    // The name comes from the root view's resources, in 'package:id/name' form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
