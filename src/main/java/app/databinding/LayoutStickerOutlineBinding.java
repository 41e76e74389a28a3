/*
 * Binds layout_sticker_outline: a LinearLayout root with a RecyclerView of outline colors, two
 * ImageView buttons, a width SeekBar and its TextView. Both inflate overloads inflate the layout
 * and pass the root to bind. bind resolves the five ids in order and either returns a binding with
 * every field set or throws a NullPointerException naming the first id not found.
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

public final class LayoutStickerOutlineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvOutlineColors;

  @NonNull
  public final ImageView btnOutlineColorPicker;

  @NonNull
  public final ImageView btnOutlinePickImage;

  @NonNull
  public final SeekBar seekBarOutlineWidth;

  @NonNull
  public final TextView tvOutlineWidth;

  public LayoutStickerOutlineBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvOutlineColors, @NonNull ImageView btnOutlineColorPicker, @NonNull ImageView btnOutlinePickImage, @NonNull SeekBar seekBarOutlineWidth, @NonNull TextView tvOutlineWidth) {
    this.rootView = rootView;
    this.rvOutlineColors = rvOutlineColors;
    this.btnOutlineColorPicker = btnOutlineColorPicker;
    this.btnOutlinePickImage = btnOutlinePickImage;
    this.seekBarOutlineWidth = seekBarOutlineWidth;
    this.tvOutlineWidth = tvOutlineWidth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStickerOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStickerOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root instead of the parent. parent must be
    // non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_sticker_outline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStickerOutlineBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, and on a break it is the one that returned null. For example,
    // it is R.id.btnOutlinePickImage when the first two views are present and that one is not.
    int id;
    missingId: {
      id = R.id.rvOutlineColors;
      RecyclerView rvOutlineColors = ViewBindings.findChildViewById(rootView, id);
      if (rvOutlineColors == null) {
        break missingId;
      }

      id = R.id.btnOutlineColorPicker;
      ImageView btnOutlineColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (btnOutlineColorPicker == null) {
        break missingId;
      }

      id = R.id.btnOutlinePickImage;
      ImageView btnOutlinePickImage = ViewBindings.findChildViewById(rootView, id);
      if (btnOutlinePickImage == null) {
        break missingId;
      }

      id = R.id.seekBarOutlineWidth;
      SeekBar seekBarOutlineWidth = ViewBindings.findChildViewById(rootView, id);
      if (seekBarOutlineWidth == null) {
        break missingId;
      }

      id = R.id.tvOutlineWidth;
      TextView tvOutlineWidth = ViewBindings.findChildViewById(rootView, id);
      if (tvOutlineWidth == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutStickerOutlineBinding((LinearLayout) rootView, rvOutlineColors, btnOutlineColorPicker, btnOutlinePickImage, seekBarOutlineWidth, tvOutlineWidth);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
