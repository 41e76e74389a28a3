/*
 * Binds the activity_color_picker layout, a ConstraintLayout holding a button, an image, a text
 * view, a list and a toolbar, to typed final fields. Whether the caller inflates through inflate
 * or passes an existing tree to bind, every instance is built by bind. bind checks the five
 * children in declaration order. It throws a NullPointerException naming the first absent id
 * rather than returning a partial binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

public final class ColorPickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnPickOther;

  @NonNull
  public final ImageView imgColor;

  /**
   * Set from the view whose id is recycleView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCurrentColor;

  public ColorPickerBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPickOther,
      @NonNull ImageView imgColor, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
      @NonNull TextView tvCurrentColor) {
    this.rootView = rootView;
    this.btnPickOther = btnPickOther;
    this.imgColor = imgColor;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvCurrentColor = tvCurrentColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the inflater returns this layout's root rather than the
    // parent. When attachToParent is true, the root is then added to parent, which must not be
    // null.
    View root = inflater.inflate(R.layout.activity_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorPickerBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each step writes id before its lookup, so after a break, id names exactly the view that was
    // not found.
    missingId: {
      id = R.id.btnPickOther;
      Button btnPickOther = ViewBindings.findChildViewById(rootView, id);
      if (btnPickOther == null) {
        break missingId;
      }

      id = R.id.imgColor;
      ImageView imgColor = ViewBindings.findChildViewById(rootView, id);
      if (imgColor == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCurrentColor;
      TextView tvCurrentColor = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentColor == null) {
        break missingId;
      }

      return new ColorPickerBinding((ConstraintLayout) rootView, btnPickOther, imgColor,
          recyclerView, toolbar, tvCurrentColor);
    }
    // getResourceName turns the int id into a readable name, for example one ending in
    // ':id/tvCurrentColor', so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
