/*
 * Binds item_logo_bitmap, whose ConstraintLayout root holds two AppCompatImageView children and
 * one plain ImageView. inflate creates the tree, and bind resolves the three children by id,
 * returning a binding only when all three are present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

public final class ItemLogoBitmapBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnShare;

  @NonNull
  public final ImageView imageTransparentGrid;

  @NonNull
  public final AppCompatImageView logoBitmap;

  public ItemLogoBitmapBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnShare, @NonNull ImageView imageTransparentGrid,
      @NonNull AppCompatImageView logoBitmap) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.imageTransparentGrid = imageTransparentGrid;
    this.logoBitmap = logoBitmap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogoBitmapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogoBitmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. Attaching is done by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_logo_bitmap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogoBitmapBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Each missing view sets id and breaks out of this labeled block, so the code after the block
    // runs only on failure, naming the first absent view.
    missingId: {
      id = R.id.btnShare;
      AppCompatImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.imageTransparentGrid;
      ImageView imageTransparentGrid = ViewBindings.findChildViewById(rootView, id);
      if (imageTransparentGrid == null) {
        break missingId;
      }

      id = R.id.logoBitmap;
      AppCompatImageView logoBitmap = ViewBindings.findChildViewById(rootView, id);
      if (logoBitmap == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root class throws ClassCastException
      // after all lookups have passed.
      return new ItemLogoBitmapBinding((ConstraintLayout) rootView, btnShare, imageTransparentGrid,
          logoBitmap);
    }
    // For example, a missing logoBitmap yields package:id/logoBitmap in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
