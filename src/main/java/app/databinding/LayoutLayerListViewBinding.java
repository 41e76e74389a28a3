/*
 * Binds layout_layer_list_view. The ConstraintLayout root is reached both as rootView and as
 * container, and five children are found by id: a lock-all CheckBox, an ImageView, a LinearLayout,
 * a RecyclerView and a TextView. inflate builds the layout and delegates to bind. bind resolves
 * the children in field order, takes container from the root without any lookup, and throws a
 * NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

/**
 * View binding for layout_layer_list_view. The root ConstraintLayout is also the container field.
 */
public final class LayoutLayerListViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkboxLockAll;

  /**
   * Same object as rootView, because bind assigns the cast root here.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageViewLayerTag;

  @NonNull
  public final LinearLayout layoutLayerList;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvNoLayer;

  public LayoutLayerListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkboxLockAll, @NonNull ConstraintLayout container,
      @NonNull ImageView imageViewLayerTag, @NonNull LinearLayout layoutLayerList,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvNoLayer) {
    this.rootView = rootView;
    this.checkboxLockAll = checkboxLockAll;
    this.container = container;
    this.imageViewLayerTag = imageViewLayerTag;
    this.layoutLayerList = layoutLayerList;
    this.recyclerView = recyclerView;
    this.tvNoLayer = tvNoLayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLayerListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLayerListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root. A null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.layout_layer_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLayerListViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkboxLockAll;
      CheckBox checkboxLockAll = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLockAll == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children, never the root itself, so the root
      // view is reused here by casting. If the root is not a ConstraintLayout, this throws
      // ClassCastException before the remaining ids are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.imageViewLayerTag;
      ImageView imageViewLayerTag = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLayerTag == null) {
        break missingId;
      }

      id = R.id.layoutLayerList;
      LinearLayout layoutLayerList = ViewBindings.findChildViewById(rootView, id);
      if (layoutLayerList == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvNoLayer;
      TextView tvNoLayer = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLayer == null) {
        break missingId;
      }

      // At this point all five looked-up children are non-null, so every field of the binding is
      // set.
      return new LayoutLayerListViewBinding((ConstraintLayout) rootView, checkboxLockAll,
          container, imageViewLayerTag, layoutLayerList, recyclerView, tvNoLayer);
    }
    // id is the last one assigned before the break. For example, a missing recyclerView leaves
    // R.id.recyclerView here, and tvNoLayer is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
