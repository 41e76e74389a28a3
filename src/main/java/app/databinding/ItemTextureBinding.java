/*
 * Binds the item_texture layout, whose root is a CardView, exposing imageView, imgLock and
 * outlineSelected. inflate builds the layout detached and calls bind. bind searches the three ids
 * in that order and throws a NullPointerException naming the first missing one, so a returned
 * binding has every field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

public final class ItemTextureBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imgLock;

  /**
   * Typed only as View, so bind accepts a view of any class under R.id.outlineSelected.
   */
  @NonNull
  public final View outlineSelected;

  public ItemTextureBinding(@NonNull CardView rootView, @NonNull ImageView imageView,
      @NonNull ImageView imgLock, @NonNull View outlineSelected) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imgLock = imgLock;
    this.outlineSelected = outlineSelected;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so a given parent only supplies layout parameters; the addView below
    // attaches it on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_texture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imgLock;
      ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.outlineSelected;
      View outlineSelected = ViewBindings.findChildViewById(rootView, id);
      if (outlineSelected == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView, which getRoot then returns with that type.
      return new ItemTextureBinding((CardView) rootView, imageView, imgLock, outlineSelected);
    }
    // If imageView and imgLock are found but outlineSelected is not, id holds R.id.outlineSelected
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
