/*
 * Binds activity_my_design_image to typed fields: a ConstraintLayout root, the empty-state view, a
 * ProgressBar, the list and the toolbar. bind looks up four children by id, in order, and builds
 * the binding only when all are found. container is the root itself rather than a looked-up child.
 * Instances come only through inflate or bind because the constructor is private.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

/**
 * View binding for activity_my_design_image: the saved-logo grid, its loading bar and the empty
 * state (an included layout_empty, seen through its root).
 */
public final class ActivityMyDesignImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself, which carries the id container in the layout.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Declared as ConstraintLayout, so whatever view carries this id must be one or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout layoutEmpty;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so the fields here have always passed the checks in bind.
   */
  private ActivityMyDesignImageBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull ConstraintLayout layoutEmpty, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.layoutEmpty = layoutEmpty;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDesignImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDesignImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; the manual addView that
    // follows needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_design_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDesignImageBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // id tracks the current lookup so the throw below can name it; layoutEmpty comes first, then
      // progressBar, recyclerView and toolbar.
      id = R.id.layoutEmpty;
      ConstraintLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView and container receive the same cast root, so they always refer to one object.
      return new ActivityMyDesignImageBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, layoutEmpty, progressBar, recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
