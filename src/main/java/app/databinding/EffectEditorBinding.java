/*
 * Holds typed references to the views of the effect_editor layout. The root is a LinearLayout, and
 * the named children are a RecyclerView list, an alpha SeekBar with its TextView, a reset TextView
 * and a done ImageView. Callers get an instance from either inflate overload, which inflates the
 * layout and passes its root to bind. They can also call bind directly on a view already inflated
 * from that layout. bind looks up each required child by id and either returns a binding with all
 * five set or throws a NullPointerException naming the first id it could not find.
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
import com.solvenor.three.logomaker.R;

public final class EffectEditorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView backgroundList;

  @NonNull
  public final SeekBar alphaSeekBar;

  @NonNull
  public final TextView alphaText;

  @NonNull
  public final TextView resetButton;

  @NonNull
  public final ImageView doneButton;

  public EffectEditorBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView backgroundList, @NonNull SeekBar alphaSeekBar, @NonNull TextView alphaText, @NonNull TextView resetButton, @NonNull ImageView doneButton) {
    this.rootView = rootView;
    this.backgroundList = backgroundList;
    this.alphaSeekBar = alphaSeekBar;
    this.alphaText = alphaText;
    this.resetButton = resetButton;
    this.doneButton = doneButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EffectEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EffectEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root rather than the parent, and it still
    // uses parent to build layout params. When attachToParent is true, parent must not be null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.effect_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EffectEditorBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found. Checks run in field order, so if several views are missing, backgroundList is
    // reported before alphaSeekBar, and so on.
    int id;
    missingId: {
      id = R.id.backgroundList;
      RecyclerView backgroundList = ViewBindings.findChildViewById(rootView, id);
      if (backgroundList == null) {
        break missingId;
      }

      id = R.id.alphaSeekBar;
      SeekBar alphaSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (alphaSeekBar == null) {
        break missingId;
      }

      id = R.id.alphaText;
      TextView alphaText = ViewBindings.findChildViewById(rootView, id);
      if (alphaText == null) {
        break missingId;
      }

      id = R.id.resetButton;
      TextView resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.doneButton;
      ImageView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new EffectEditorBinding((LinearLayout) rootView, backgroundList, alphaSeekBar, alphaText, resetButton, doneButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
