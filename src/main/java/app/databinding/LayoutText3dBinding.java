/*
 * Holds typed references to the views of the layout_text_3d layout: three seek bar and text view
 * pairs, one per rotation axis, under a LinearLayout root. The inflate overloads build the view
 * tree and end in bind, and bind can also wrap a tree that already exists. bind resolves every
 * child once into final fields, which never change afterwards.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solvenor.three.logomaker.R;

public final class LayoutText3dBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SeekBar seekBarRotateX;

  @NonNull
  public final TextView tvRotateX;

  @NonNull
  public final SeekBar seekBarRotateY;

  @NonNull
  public final TextView tvRotateY;

  @NonNull
  public final SeekBar seekBarRotateZ;

  @NonNull
  public final TextView tvRotateZ;

  public LayoutText3dBinding(@NonNull LinearLayout rootView, @NonNull SeekBar seekBarRotateX, @NonNull TextView tvRotateX, @NonNull SeekBar seekBarRotateY, @NonNull TextView tvRotateY, @NonNull SeekBar seekBarRotateZ, @NonNull TextView tvRotateZ) {
    this.rootView = rootView;
    this.seekBarRotateX = seekBarRotateX;
    this.tvRotateX = tvRotateX;
    this.seekBarRotateY = seekBarRotateY;
    this.tvRotateY = tvRotateY;
    this.seekBarRotateZ = seekBarRotateZ;
    this.tvRotateZ = tvRotateZ;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutText3dBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutText3dBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout params
    // here; attaching, when asked for, is done by addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_text_3d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutText3dBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out to one shared error path, and id always holds the ID just
    // tried, so the exception names the first view not found; if tvRotateX is absent, id is
    // R.id.tvRotateX at the break and the Y and Z lookups never run.
    missingId: {
      id = R.id.seekBarRotateX;
      SeekBar seekBarRotateX = ViewBindings.findChildViewById(rootView, id);
      if (seekBarRotateX == null) {
        break missingId;
      }

      id = R.id.tvRotateX;
      TextView tvRotateX = ViewBindings.findChildViewById(rootView, id);
      if (tvRotateX == null) {
        break missingId;
      }

      id = R.id.seekBarRotateY;
      SeekBar seekBarRotateY = ViewBindings.findChildViewById(rootView, id);
      if (seekBarRotateY == null) {
        break missingId;
      }

      id = R.id.tvRotateY;
      TextView tvRotateY = ViewBindings.findChildViewById(rootView, id);
      if (tvRotateY == null) {
        break missingId;
      }

      id = R.id.seekBarRotateZ;
      SeekBar seekBarRotateZ = ViewBindings.findChildViewById(rootView, id);
      if (seekBarRotateZ == null) {
        break missingId;
      }

      id = R.id.tvRotateZ;
      TextView tvRotateZ = ViewBindings.findChildViewById(rootView, id);
      if (tvRotateZ == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here even when all six children were found.
      return new LayoutText3dBinding((LinearLayout) rootView, seekBarRotateX, tvRotateX, seekBarRotateY, tvRotateY, seekBarRotateZ, tvRotateZ);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
