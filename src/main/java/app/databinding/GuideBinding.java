/*
 * Binds the guide screen layout to typed references: a background image, a button, a scroll view,
 * a toolbar, three text views and an optional guideline. The layout root must be a
 * ConstraintLayout. Both inflate overloads end in bind, which checks each required view in field
 * order and throws, naming the first one not found. guidelineCenter is the one field that may be
 * null, so callers must check it before use; each other field is set only after its lookup
 * returned non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.solvenor.three.logomaker.R;

public final class GuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final MaterialButton btnGotIt;

  /**
   * bind never fails on this field; callers must test it for null before use.
   */
  @Nullable
  public final Guideline guidelineCenter;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvMagicAI;

  @NonNull
  public final MaterialTextView tvStep;

  @NonNull
  public final TextView tvStyleYourLogo;

  public GuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView background,
      @NonNull MaterialButton btnGotIt, @Nullable Guideline guidelineCenter,
      @NonNull NestedScrollView scrollView, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvMagicAI, @NonNull MaterialTextView tvStep,
      @NonNull TextView tvStyleYourLogo) {
    this.rootView = rootView;
    this.background = background;
    this.btnGotIt = btnGotIt;
    this.guidelineCenter = guidelineCenter;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvMagicAI = tvMagicAI;
    this.tvStep = tvStep;
    this.tvStyleYourLogo = tvStyleYourLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, which bind needs; attaching
    // happens below only when asked, and only then is parent dereferenced.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup; a break leaves the block with id still naming the view that
    // was missing.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btnGotIt;
      MaterialButton btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      // Optional view: absent in some layout variants
      id = R.id.guidelineCenter;
      // No null check follows, so the lookups go on to scrollView whether or not this view exists.
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);

      // This ID comes from the Material library's R class, not the app's, so the layout must use
      // that ID for its scroll view.
      id = com.google.android.material.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvMagicAI;
      TextView tvMagicAI = ViewBindings.findChildViewById(rootView, id);
      if (tvMagicAI == null) {
        break missingId;
      }

      id = R.id.tvStep;
      MaterialTextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tvStyleYourLogo;
      TextView tvStyleYourLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleYourLogo == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException
      // here, after all the lookups have passed.
      return new GuideBinding((ConstraintLayout) rootView, background, btnGotIt, guidelineCenter,
          scrollView, toolbar, tvMagicAI, tvStep, tvStyleYourLogo);
    }
    // If tvStep were missing, the earlier lookups pass, the block breaks at tvStep, and this line
    // resolves tvStep's resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
