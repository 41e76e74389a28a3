/*
 * Binds the fragment_background layout to a LinearLayout root and nine children. These are a back
 * ImageView, a TabLayout and a RecyclerView, then an options LinearLayout with an alpha SeekBar
 * and TextView, then a texture LinearLayout with a scale SeekBar and TextView. inflate builds the
 * layout and delegates to bind, which resolves the children by id in that order. Either every
 * field is set to a non-null view, or bind throws a NullPointerException naming the first id that
 * was not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.solvenor.three.logomaker.R;

public final class FragmentBackgroundBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RecyclerView recyclerShapes;

  @NonNull
  public final LinearLayout layoutOptions;

  @NonNull
  public final SeekBar seekAlpha;

  @NonNull
  public final TextView tvAlpha;

  @NonNull
  public final LinearLayout layoutTexture;

  @NonNull
  public final SeekBar seekScale;

  @NonNull
  public final TextView tvScale;

  public FragmentBackgroundBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TabLayout tabLayout, @NonNull RecyclerView recyclerShapes, @NonNull LinearLayout layoutOptions, @NonNull SeekBar seekAlpha, @NonNull TextView tvAlpha, @NonNull LinearLayout layoutTexture, @NonNull SeekBar seekScale, @NonNull TextView tvScale) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tabLayout = tabLayout;
    this.recyclerShapes = recyclerShapes;
    this.layoutOptions = layoutOptions;
    this.seekAlpha = seekAlpha;
    this.tvAlpha = tvAlpha;
    this.layoutTexture = layoutTexture;
    this.seekScale = seekScale;
    this.tvScale = tvScale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, and parent only supplies layout
    // params here. When attachToParent is true, parent must be non-null, because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.fragment_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackgroundBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so the failure path below reports exactly the lookup that
    // returned null.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.recyclerShapes;
      RecyclerView recyclerShapes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerShapes == null) {
        break missingId;
      }

      // layoutOptions and layoutTexture are bound as plain LinearLayouts. The seek bars and texts
      // after them are still searched from rootView, not from within these containers.
      id = R.id.layoutOptions;
      LinearLayout layoutOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptions == null) {
        break missingId;
      }

      id = R.id.seekAlpha;
      SeekBar seekAlpha = ViewBindings.findChildViewById(rootView, id);
      if (seekAlpha == null) {
        break missingId;
      }

      id = R.id.tvAlpha;
      TextView tvAlpha = ViewBindings.findChildViewById(rootView, id);
      if (tvAlpha == null) {
        break missingId;
      }

      id = R.id.layoutTexture;
      LinearLayout layoutTexture = ViewBindings.findChildViewById(rootView, id);
      if (layoutTexture == null) {
        break missingId;
      }

      id = R.id.seekScale;
      SeekBar seekScale = ViewBindings.findChildViewById(rootView, id);
      if (seekScale == null) {
        break missingId;
      }

      id = R.id.tvScale;
      TextView tvScale = ViewBindings.findChildViewById(rootView, id);
      if (tvScale == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; otherwise ClassCastException is
      // thrown instead of the NullPointerException below.
      return new FragmentBackgroundBinding((LinearLayout) rootView, btnBack, tabLayout, recyclerShapes, layoutOptions, seekAlpha, tvAlpha, layoutTexture, seekScale, tvScale);
    }
    // getResourceName returns a name of the form package:type/entry, so the message identifies the
    // missing view by its id name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
