/*
 * Binds item_pro_feature_check: a LinearLayout root and its tvFeature TextView. Only the
 * three-argument inflate is offered. It inflates the layout, adds it to the parent when asked, and
 * passes the root to bind. bind throws a NullPointerException naming tvFeature's id if that child
 * is not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

/**
 * One benefit row of the paywall (item_pro_feature_check).
 */
public final class ItemProFeatureCheckBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvFeature;

  public ItemProFeatureCheckBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFeature) {
    this.rootView = rootView;
    this.tvFeature = tvFeature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProFeatureCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root rather than the parent. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_pro_feature_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProFeatureCheckBinding bind(@NonNull View rootView) {
    // With only one required view, the failure is handled inline, without a labeled block.
    int id = R.id.tvFeature;
    TextView tvFeature = ViewBindings.findChildViewById(rootView, id);
    if (tvFeature == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root is not a LinearLayout.
    return new ItemProFeatureCheckBinding((LinearLayout) rootView, tvFeature);
  }
}
