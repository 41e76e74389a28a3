package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solvenor.three.logomaker.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** The type Layout font item binding. */
public final class LayoutFontItemBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;

  /** The tv text. */
  @NonNull
  public final TextView tvText;

  public LayoutFontItemBinding(@NonNull FrameLayout rootView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate layout font item binding.
   *
   * @param inflater  the inflater
   * @param parent    the parent
   * @param attachToParent the attach to parent
   * @return the layout font item binding
   */
  @NonNull
  public static LayoutFontItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so it gets the parent's layout params; attaching is a separate
    // step.
    View root = inflater.inflate(R.layout.layout_font_item, parent, false);
    // The parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflate layout font item binding.
   *
   * @param inflater the inflater
   * @return the layout font item binding
   */
  @NonNull
  public static LayoutFontItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root element's layout attributes in the XML are ignored.
    return inflate(inflater, null, false);
  }

  /**
   * Bind layout font item binding.
   *
   * @param rootView the root view
   * @return the layout font item binding
   */
  @NonNull
  public static LayoutFontItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId:
    {
      // tvText is the only required child; if it is absent, bind throws instead of returning a
      // partial binding.
      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a FrameLayout.
      return new LayoutFontItemBinding((FrameLayout) rootView, tvText);
    }
    // The message carries the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
