/*
 * Wraps the inflated rotation-controls layout in an object that holds direct references to its
 * views: one guideline, three seek bars and three text views. Both inflate overloads end in bind,
 * which looks up each view by ID under the root and throws if one is missing. As a result, a
 * binding built through bind never holds a null field. The root must be a ConstraintLayout, and it
 * is stored twice, as rootView and as content.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

public final class Art3dEffectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final SeekBar seekbarXRotation;

  @NonNull
  public final SeekBar seekbarYRotation;

  @NonNull
  public final SeekBar seekbarZRotation;

  @NonNull
  public final TextView tvXRotation;

  @NonNull
  public final TextView tvYRotation;

  @NonNull
  public final TextView tvZRotation;

  public Art3dEffectBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline2,
      @NonNull ConstraintLayout content, @NonNull SeekBar seekbarXRotation,
      @NonNull SeekBar seekbarYRotation, @NonNull SeekBar seekbarZRotation,
      @NonNull TextView tvXRotation, @NonNull TextView tvYRotation, @NonNull TextView tvZRotation) {
    this.rootView = rootView;
    this.guideline2 = guideline2;
    this.content = content;
    this.seekbarXRotation = seekbarXRotation;
    this.seekbarYRotation = seekbarYRotation;
    this.seekbarZRotation = seekbarZRotation;
    this.tvXRotation = tvXRotation;
    this.tvYRotation = tvYRotation;
    this.tvZRotation = tvZRotation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Art3dEffectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout params are not built for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Art3dEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout's own root rather than the
    // parent; attaching is done by hand below, and bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_art3d_effect, parent, false);
    // parent is dereferenced only on this path, so a null parent is valid only when attachToParent
    // is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Art3dEffectBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break the code below the block can
    // name the view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block; the block ends in a return, so the
    // lines after it run only on failure.
    missingId: {
      id = R.id.guideline2;
      // findChildViewById searches the views below rootView, not rootView itself.
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      // The root view itself is also exposed as the content layout
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.seekbarXRotation;
      SeekBar seekbarXRotation = ViewBindings.findChildViewById(rootView, id);
      if (seekbarXRotation == null) {
        break missingId;
      }

      id = R.id.seekbarYRotation;
      SeekBar seekbarYRotation = ViewBindings.findChildViewById(rootView, id);
      if (seekbarYRotation == null) {
        break missingId;
      }

      id = R.id.seekbarZRotation;
      SeekBar seekbarZRotation = ViewBindings.findChildViewById(rootView, id);
      if (seekbarZRotation == null) {
        break missingId;
      }

      id = R.id.tvXRotation;
      TextView tvXRotation = ViewBindings.findChildViewById(rootView, id);
      if (tvXRotation == null) {
        break missingId;
      }

      id = R.id.tvYRotation;
      TextView tvYRotation = ViewBindings.findChildViewById(rootView, id);
      if (tvYRotation == null) {
        break missingId;
      }

      id = R.id.tvZRotation;
      TextView tvZRotation = ViewBindings.findChildViewById(rootView, id);
      if (tvZRotation == null) {
        break missingId;
      }

      // This line is reached only after all seven child lookups have returned non-null.
      return new Art3dEffectBinding(content, guideline2, content,
          seekbarXRotation, seekbarYRotation, seekbarZRotation, tvXRotation, tvYRotation, tvZRotation
         );
    }
    // Turns the numeric ID into its resource name for the message; if the Y seek bar were absent,
    // id would still hold R.id.seekbarYRotation and the message would name that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
