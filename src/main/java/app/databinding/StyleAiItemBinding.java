/*
 * Binds the item_style_ai layout, whose root is a MaterialCardView. inflate creates the tree, and
 * bind looks up the description, hot, name and preview children in that order before building the
 * binding. A binding is only returned when all four children exist, so its fields are never null.
 * Otherwise the first absent id is reported through a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.solvenor.three.logomaker.R;

public final class StyleAiItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView hot;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView preview;

  public StyleAiItemBinding(@NonNull MaterialCardView rootView, @NonNull TextView description,
      @NonNull TextView hot, @NonNull TextView name, @NonNull ImageView preview) {
    this.rootView = rootView;
    this.description = description;
    this.hot = hot;
    this.name = name;
    this.preview = preview;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StyleAiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StyleAiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is done separately below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_style_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyleAiItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.hot;
      TextView hot = ViewBindings.findChildViewById(rootView, id);
      if (hot == null) {
        break missingId;
      }

      // If only this lookup fails, description and hot were already found, but id now holds
      // R.id.name, which the report below turns into its resource name.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a MaterialCardView.
      return new StyleAiItemBinding((MaterialCardView) rootView, description, hot, name, preview);
    }
    // getResourceName gives the package:type/entry form of whichever id failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
