/*
 * Binds art_category: a FrameLayout root and one RecyclerView, with container taken from the root
 * itself rather than looked up. inflate creates the root and calls bind, which needs only
 * recyclerArts to be present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solvenor.three.logomaker.R;

/**
 * Views of art_category: the grid of one art category. container and rootView are the same
 * FrameLayout.
 */
public final class ArtCategoryBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView recyclerArts;

  public ArtCategoryBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull RecyclerView recyclerArts) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerArts = recyclerArts;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // addView below attaches the view by hand and needs parent to be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.art_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException before recyclerArts is searched for.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.recyclerArts;
      RecyclerView recyclerArts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerArts == null) {
        break missingId;
      }

      return new ArtCategoryBinding((FrameLayout) rootView, container, recyclerArts);
    }
    // Only reached when recyclerArts is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
