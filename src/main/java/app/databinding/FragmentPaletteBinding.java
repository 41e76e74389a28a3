/*
 * Binds the fragment_palette layout, whose LinearLayout root holds an ImageView and a RecyclerView
 * that must both exist. Either inflate overload creates the tree and passes it to bind. bind
 * checks btnClosePanel, then rv_palette, and throws NullPointerException naming the first one that
 * is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

/**
 * @noinspection ALL
 */
public final class FragmentPaletteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView paletteList;

  public FragmentPaletteBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton, @NonNull RecyclerView paletteList) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.paletteList = paletteList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaletteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_palette, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaletteBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnClosePanel;
      // findChildViewById searches below rootView only and returns null when rootView is not a
      // ViewGroup; here that surfaces as a missing btnClosePanel error.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.rv_palette;
      RecyclerView paletteList = ViewBindings.findChildViewById(rootView, id);
      if (paletteList == null) {
        break missingId;
      }

      // The root cast happens last, after both lookups, so a wrong root type is reported as
      // ClassCastException only when both children are present.
      return new FragmentPaletteBinding((LinearLayout) rootView, closeButton, paletteList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
