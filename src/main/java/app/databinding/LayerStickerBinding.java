/*
 * Binds a list-item layout whose LinearLayout root holds three image views: the image, a handle
 * and a lock icon. bind finds all three by ID and throws if any is missing. The inflate overloads
 * create the views and pass the root to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

public final class LayerStickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewHandle;

  @NonNull
  public final ImageView imageViewLock;

  public LayerStickerBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView imageViewHandle, @NonNull ImageView imageViewLock) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageViewHandle = imageViewHandle;
    this.imageViewLock = imageViewLock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the XML root's layout params be built for that parent;
    // the root is added only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_layer_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerStickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, so if several views are missing, the exception names the first
      // of imageView, imageViewHandle and imageViewLock.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewHandle;
      ImageView imageViewHandle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHandle == null) {
        break missingId;
      }

      id = R.id.imageViewLock;
      ImageView imageViewLock = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLock == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, which matches the return type of getRoot.
      return new LayerStickerBinding((LinearLayout) rootView, imageView, imageViewHandle,
          imageViewLock);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
