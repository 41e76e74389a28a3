/*
 * Binds the layout_text_color layout under a LinearLayout root: three RecyclerViews for colors,
 * gradients and textures, three image buttons, a seek bar with value text for text alpha, and a
 * label, seek bar and value text for texture scale. The inflate overloads build the tree and pass
 * it to bind, which can also wrap a tree inflated elsewhere. bind finds all eleven children by ID
 * and stores them in final fields. A missing child or a root that is not a LinearLayout makes bind
 * throw, so a binding is never returned with some views unset.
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

public final class LayoutTextColorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvColors;

  @NonNull
  public final RecyclerView rvGradients;

  @NonNull
  public final ImageView btnColorPicker;

  @NonNull
  public final ImageView btnGradient;

  @NonNull
  public final ImageView btnPickImage;

  @NonNull
  public final SeekBar seekBarTextAlpha;

  @NonNull
  public final TextView tvTextAlpha;

  @NonNull
  public final RecyclerView rvTextures;

  @NonNull
  public final TextView labelTextureScale;

  @NonNull
  public final SeekBar seekBarTextureScale;

  @NonNull
  public final TextView tvTextureScale;

  public LayoutTextColorBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvColors, @NonNull RecyclerView rvGradients, @NonNull ImageView btnColorPicker, @NonNull ImageView btnGradient, @NonNull ImageView btnPickImage, @NonNull SeekBar seekBarTextAlpha, @NonNull TextView tvTextAlpha, @NonNull RecyclerView rvTextures, @NonNull TextView labelTextureScale, @NonNull SeekBar seekBarTextureScale, @NonNull TextView tvTextureScale) {
    this.rootView = rootView;
    this.rvColors = rvColors;
    this.rvGradients = rvGradients;
    this.btnColorPicker = btnColorPicker;
    this.btnGradient = btnGradient;
    this.btnPickImage = btnPickImage;
    this.seekBarTextAlpha = seekBarTextAlpha;
    this.tvTextAlpha = tvTextAlpha;
    this.rvTextures = rvTextures;
    this.labelTextureScale = labelTextureScale;
    this.seekBarTextureScale = seekBarTextureScale;
    this.tvTextureScale = tvTextureScale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root's layout
    // params are left for whoever adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater; the parent, when given, only shapes the
    // root's layout params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_text_color, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws here, so that combination needs
      // a real container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextColorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss, with id still holding that view's ID
    // for the error message; if rvColors and rvGradients are found but btnColorPicker is not, the
    // message names btnColorPicker and the remaining eight IDs are never looked up.
    missingId: {
      id = R.id.rvColors;
      // The search covers the views below rootView, not rootView itself, and a null result means
      // no descendant carries this ID.
      RecyclerView rvColors = ViewBindings.findChildViewById(rootView, id);
      if (rvColors == null) {
        break missingId;
      }

      id = R.id.rvGradients;
      RecyclerView rvGradients = ViewBindings.findChildViewById(rootView, id);
      if (rvGradients == null) {
        break missingId;
      }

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

      id = R.id.btnPickImage;
      ImageView btnPickImage = ViewBindings.findChildViewById(rootView, id);
      if (btnPickImage == null) {
        break missingId;
      }

      id = R.id.seekBarTextAlpha;
      SeekBar seekBarTextAlpha = ViewBindings.findChildViewById(rootView, id);
      if (seekBarTextAlpha == null) {
        break missingId;
      }

      id = R.id.tvTextAlpha;
      TextView tvTextAlpha = ViewBindings.findChildViewById(rootView, id);
      if (tvTextAlpha == null) {
        break missingId;
      }

      id = R.id.rvTextures;
      RecyclerView rvTextures = ViewBindings.findChildViewById(rootView, id);
      if (rvTextures == null) {
        break missingId;
      }

      id = R.id.labelTextureScale;
      TextView labelTextureScale = ViewBindings.findChildViewById(rootView, id);
      if (labelTextureScale == null) {
        break missingId;
      }

      id = R.id.seekBarTextureScale;
      SeekBar seekBarTextureScale = ViewBindings.findChildViewById(rootView, id);
      if (seekBarTextureScale == null) {
        break missingId;
      }

      id = R.id.tvTextureScale;
      TextView tvTextureScale = ViewBindings.findChildViewById(rootView, id);
      if (tvTextureScale == null) {
        break missingId;
      }

      // All eleven lookups succeeded; the cast still throws ClassCastException if the root of the
      // bound tree is some other kind of view.
      return new LayoutTextColorBinding((LinearLayout) rootView, rvColors, rvGradients, btnColorPicker, btnGradient, btnPickImage, seekBarTextAlpha, tvTextAlpha, rvTextures, labelTextureScale, seekBarTextureScale, tvTextureScale);
    }
    // Only a break reaches this point; getResourceName gives the full package:type/entry name of
    // the ID that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
