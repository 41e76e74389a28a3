/*
 * Binds the layoutAction, recyclerView and tvEditAndSave views of the fragment_template_list
 * layout, and exposes the root ConstraintLayout under both rootView and root. inflate builds the
 * layout and calls bind. bind looks up the three children in order and throws a
 * NullPointerException naming the first missing one; otherwise it returns a fully populated
 * binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.logomaker.widget.CustomConstraintLayout;
import com.solvenor.three.logomaker.R;

public final class FragmentTemplateListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomConstraintLayout layoutAction;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by a lookup, so it can
   * never be reported missing.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEditAndSave;

  public FragmentTemplateListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomConstraintLayout layoutAction, @NonNull ConstraintLayout root,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvEditAndSave) {
    this.rootView = rootView;
    this.layoutAction = layoutAction;
    this.root = root;
    this.recyclerView = recyclerView;
    this.tvEditAndSave = tvEditAndSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemplateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemplateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply layout parameters without adding the view; addView
    // below adds it only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_template_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplateListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_action;
      CustomConstraintLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      // Taken from the root instead of searched for; a root that is not a ConstraintLayout throws
      // ClassCastException here, before recyclerView or tvEditAndSave are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvEditAndSave;
      TextView tvEditAndSave = ViewBindings.findChildViewById(rootView, id);
      if (tvEditAndSave == null) {
        break missingId;
      }

      return new FragmentTemplateListBinding((ConstraintLayout) rootView, layoutAction, root,
          recyclerView, tvEditAndSave);
    }
    // If layoutAction and recyclerView are present but tvEditAndSave is not, id holds
    // R.id.tvEditAndSave here and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
