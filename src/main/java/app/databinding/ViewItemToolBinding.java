/*
 * Binds the view_item_tool layout, a LinearLayout root holding an ImageView and a TextView, with
 * the root exposed a second time as container. bind resolves img, casts the root, then resolves
 * tv, throwing NullPointerException named after the first missing ID. The root cast sits between
 * the two lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

/**
 * @noinspection ALL
 */
public final class ViewItemToolBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Same object as rootView; bind fills it by casting the root, since findChildViewById searches
   * only below it.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView textView;

  public ViewItemToolBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout container, @NonNull TextView textView) {
    this.rootView = rootView;
    this.image = image;
    this.container = container;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply LayoutParams while the inflater leaves attachment to the
    // following step.
    View root = inflater.inflate(R.layout.view_item_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemToolBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // When img is present, a root that is not a LinearLayout fails here with ClassCastException,
      // before tv is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ViewItemToolBinding((LinearLayout) rootView, image, container, textView);
    }
    // Converts the failing ID, such as the one for tv, into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
