/*
 * Binds item_search_template: a FrameLayout root with the imgPreview and imgBuy ImageViews. The
 * single inflate method inflates the layout, adds it to the parent if asked, and passes it to
 * bind. bind finds imgPreview and then imgBuy, and throws a NullPointerException naming the first
 * missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

/**
 * One search result (item_search_template): the template preview and its pro badge, under a
 * FrameLayout.
 */
public final class ItemSearchTemplateBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final ImageView imgBuy;

  public ItemSearchTemplateBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgPreview,
      @NonNull ImageView imgBuy) {
    this.rootView = rootView;
    this.imgPreview = imgPreview;
    this.imgBuy = imgBuy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the item root, while parent still supplies layout
    // params. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTemplateBinding bind(@NonNull View rootView) {
    // id records the current lookup, so the message after the block names it. For example, if
    // imgPreview is found and imgBuy is not, the message names imgBuy.
    int id;
    missingId: {
      id = R.id.imgPreview;
      ImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.imgBuy;
      ImageView imgBuy = ViewBindings.findChildViewById(rootView, id);
      if (imgBuy == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a FrameLayout.
      return new ItemSearchTemplateBinding((FrameLayout) rootView, imgPreview, imgBuy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
