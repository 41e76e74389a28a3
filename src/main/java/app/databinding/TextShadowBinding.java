/*
 * Holds the views of the layout_text_shadow layout: a LinearLayout root with two image views, a
 * recycler view, a seek bar and a text view, all found by id. inflate builds the tree and defers
 * to bind, which resolves the children in declared order and builds the binding only after all of
 * them are present. The root is kept both as rootView and as layout. A missing child raises a
 * NullPointerException naming the first id not found.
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

public final class TextShadowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgColorPicker;

  @NonNull
  public final ImageView imgPalette;

  /**
   * Refers to the root itself, not to a nested LinearLayout. bind obtains it by casting rootView.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RecyclerView rvSolidColorPicker;

  /**
   * Typed as the platform SeekBar, so the view with id sbShadowLevel must be that class or a
   * subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SeekBar sbShadowLevel;

  @NonNull
  public final TextView tvShadowLevel;

  public TextShadowBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgColorPicker,
      @NonNull ImageView imgPalette, @NonNull LinearLayout layout,
      @NonNull RecyclerView rvSolidColorPicker, @NonNull SeekBar sbShadowLevel,
      @NonNull TextView tvShadowLevel) {
    this.rootView = rootView;
    this.imgColorPicker = imgColorPicker;
    this.imgPalette = imgPalette;
    this.layout = layout;
    this.rvSolidColorPicker = rvSolidColorPicker;
    this.sbShadowLevel = sbShadowLevel;
    this.tvShadowLevel = tvShadowLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The addView below does the attaching, so
    // attachToParent true with a null parent fails there before bind runs.
    View root = inflater.inflate(R.layout.layout_text_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextShadowBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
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

      // The cast throws ClassCastException if the root is not a LinearLayout. Any later missing
      // child is still reported by its id, because the cast does not touch id.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.rvSolidColorPicker;
      RecyclerView rvSolidColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (rvSolidColorPicker == null) {
        break missingId;
      }

      id = R.id.sbShadowLevel;
      SeekBar sbShadowLevel = ViewBindings.findChildViewById(rootView, id);
      if (sbShadowLevel == null) {
        break missingId;
      }

      id = R.id.tvShadowLevel;
      TextView tvShadowLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvShadowLevel == null) {
        break missingId;
      }

      return new TextShadowBinding((LinearLayout) rootView, imgColorPicker, imgPalette, layout,
          rvSolidColorPicker, sbShadowLevel, tvShadowLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
