/*
 * Holds the views of the layout_text_curve layout: seek bar and value text pairs for curvature,
 * line spacing and letter spacing under a LinearLayout root. The inflate overloads create the tree
 * and pass it to bind, which can also wrap an existing tree. bind finds all six children, stores
 * them in final fields and throws if any is missing.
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

public final class LayoutTextCurveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SeekBar seekBarCurvature;

  @NonNull
  public final TextView tvCurvature;

  @NonNull
  public final SeekBar seekBarLineSpacing;

  @NonNull
  public final TextView tvLineSpacing;

  @NonNull
  public final SeekBar seekBarLetterSpacing;

  @NonNull
  public final TextView tvLetterSpacing;

  public LayoutTextCurveBinding(@NonNull LinearLayout rootView, @NonNull SeekBar seekBarCurvature, @NonNull TextView tvCurvature, @NonNull SeekBar seekBarLineSpacing, @NonNull TextView tvLineSpacing, @NonNull SeekBar seekBarLetterSpacing, @NonNull TextView tvLetterSpacing) {
    this.rootView = rootView;
    this.seekBarCurvature = seekBarCurvature;
    this.tvCurvature = tvCurvature;
    this.seekBarLineSpacing = seekBarLineSpacing;
    this.tvLineSpacing = tvLineSpacing;
    this.seekBarLetterSpacing = seekBarLetterSpacing;
    this.tvLetterSpacing = tvLetterSpacing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextCurveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root is detached and has no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextCurveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent only provides layout params, and the
    // addView below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_text_curve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextCurveBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in order, curvature first; id is set before each one so a break leaves it on the
    // missing view, e.g. R.id.tvLineSpacing if that is the first absent child, and nothing after
    // it is looked up.
    missingId: {
      id = R.id.seekBarCurvature;
      SeekBar seekBarCurvature = ViewBindings.findChildViewById(rootView, id);
      if (seekBarCurvature == null) {
        break missingId;
      }

      id = R.id.tvCurvature;
      TextView tvCurvature = ViewBindings.findChildViewById(rootView, id);
      if (tvCurvature == null) {
        break missingId;
      }

      id = R.id.seekBarLineSpacing;
      SeekBar seekBarLineSpacing = ViewBindings.findChildViewById(rootView, id);
      if (seekBarLineSpacing == null) {
        break missingId;
      }

      id = R.id.tvLineSpacing;
      TextView tvLineSpacing = ViewBindings.findChildViewById(rootView, id);
      if (tvLineSpacing == null) {
        break missingId;
      }

      id = R.id.seekBarLetterSpacing;
      SeekBar seekBarLetterSpacing = ViewBindings.findChildViewById(rootView, id);
      if (seekBarLetterSpacing == null) {
        break missingId;
      }

      id = R.id.tvLetterSpacing;
      TextView tvLetterSpacing = ViewBindings.findChildViewById(rootView, id);
      if (tvLetterSpacing == null) {
        break missingId;
      }

      // Reached only after all six children were found; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new LayoutTextCurveBinding((LinearLayout) rootView, seekBarCurvature, tvCurvature, seekBarLineSpacing, tvLineSpacing, seekBarLetterSpacing, tvLetterSpacing);
    }
    // getResourceName gives the full resource name of the missing ID, which makes up the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
