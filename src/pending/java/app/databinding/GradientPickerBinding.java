/*
 * Binds the gradient-picker screen layout to typed references for 25 child views. They include an
 * apply button, start and end colour cards and images, four direction images, a swap image, angle
 * and type layouts, a preview card, a radio group with linear and radial buttons, a seek bar, a
 * toolbar and labels. bind checks the required views in constructor-parameter order, stops at the
 * first one absent and throws with its resource name; only guidelineCenter may be null. The
 * inflate overloads just create the view tree and pass its root to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

public final class GradientPickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton applyButton;

  @NonNull
  public final CardView cardEndColor;

  @NonNull
  public final CardView cardStartColor;

  /**
   * The only field that may be null; layouts without this ID still bind, so read it with a null
   * check.
   */
  @Nullable
  public final Guideline guidelineCenter;

  @NonNull
  public final ImageView imgDirDown;

  @NonNull
  public final ImageView imgDirDownLeft;

  /**
   * bind looks this up under the ID imgDirDownRigh, which differs from the field name; searching
   * the layout XML for the field name will not find it.
   */
  @NonNull
  public final ImageView imgDirDownRight;

  @NonNull
  public final ImageView imgDirRight;

  @NonNull
  public final ImageView imgEndColor;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final ImageView imgStartColor;

  @NonNull
  public final ImageView imgSwap;

  @NonNull
  public final LinearLayout layoutAngleLinear;

  @NonNull
  public final LinearLayout layoutAngleRadial;

  @NonNull
  public final ConstraintLayout layoutGradientType;

  /**
   * Found under the ID layout_preview; the underscore ID maps to this camel-case field.
   */
  @NonNull
  public final CardView layoutPreview;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbLinear;

  @NonNull
  public final RadioButton rbRadial;

  /**
   * Typed as plain View, so any view class that carries this ID passes bind.
   */
  @NonNull
  public final View scrollView;

  @NonNull
  public final SeekBar seekBarAngleRadial;

  /**
   * Uses the AppCompat Toolbar type; the generic lookup in bind casts to this type when it assigns
   * the result.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvGradientAngle;

  @NonNull
  public final TextView tvGradientType;

  @NonNull
  public final TextView tvStartColor;

  public GradientPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton applyButton, @NonNull CardView cardEndColor,
      @NonNull CardView cardStartColor, @Nullable Guideline guidelineCenter,
      @NonNull ImageView imgDirDown, @NonNull ImageView imgDirDownLeft,
      @NonNull ImageView imgDirDownRight, @NonNull ImageView imgDirRight,
      @NonNull ImageView imgEndColor, @NonNull ImageView imgPreview,
      @NonNull ImageView imgStartColor, @NonNull ImageView imgSwap,
      @NonNull LinearLayout layoutAngleLinear, @NonNull LinearLayout layoutAngleRadial,
      @NonNull ConstraintLayout layoutGradientType, @NonNull CardView layoutPreview,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbLinear, @NonNull RadioButton rbRadial,
      @NonNull View scrollView, @NonNull SeekBar seekBarAngleRadial, @NonNull Toolbar toolbar,
      @NonNull TextView tvGradientAngle, @NonNull TextView tvGradientType,
      @NonNull TextView tvStartColor) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.cardEndColor = cardEndColor;
    this.cardStartColor = cardStartColor;
    this.guidelineCenter = guidelineCenter;
    this.imgDirDown = imgDirDown;
    this.imgDirDownLeft = imgDirDownLeft;
    this.imgDirDownRight = imgDirDownRight;
    this.imgDirRight = imgDirRight;
    this.imgEndColor = imgEndColor;
    this.imgPreview = imgPreview;
    this.imgStartColor = imgStartColor;
    this.imgSwap = imgSwap;
    this.layoutAngleLinear = layoutAngleLinear;
    this.layoutAngleRadial = layoutAngleRadial;
    this.layoutGradientType = layoutGradientType;
    this.layoutPreview = layoutPreview;
    this.radioGroup = radioGroup;
    this.rbLinear = rbLinear;
    this.rbRadial = rbRadial;
    this.scrollView = scrollView;
    this.seekBarAngleRadial = seekBarAngleRadial;
    this.toolbar = toolbar;
    this.tvGradientAngle = tvGradientAngle;
    this.tvGradientType = tvGradientType;
    this.tvStartColor = tvStartColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradientPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradientPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root for bind; attaching happens
    // below only on request.
    View root = inflater.inflate(R.layout.activity_gradient_picker_activty, parent, false);
    // parent is dereferenced only here, so null is allowed only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradientPickerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed required lookup leaves this block through break; the block ends in a return, so
    // the code after it runs only on failure.
    missingId: {
      id = R.id.applyButton;
      AppCompatButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.cardEndColor;
      CardView cardEndColor = ViewBindings.findChildViewById(rootView, id);
      if (cardEndColor == null) {
        break missingId;
      }

      id = R.id.cardStartColor;
      CardView cardStartColor = ViewBindings.findChildViewById(rootView, id);
      if (cardStartColor == null) {
        break missingId;
      }

      // Optional view: absent in some layout variants
      id = R.id.guidelineCenter;
      // The result, which may be null, goes straight to the constructor, and the lookups continue
      // with imgDirDown.
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);

      id = R.id.imgDirDown;
      ImageView imgDirDown = ViewBindings.findChildViewById(rootView, id);
      if (imgDirDown == null) {
        break missingId;
      }

      id = R.id.imgDirDownLeft;
      ImageView imgDirDownLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgDirDownLeft == null) {
        break missingId;
      }

      // This ID is spelled imgDirDownRigh; the value found is stored in imgDirDownRight.
      id = R.id.imgDirDownRigh;
      ImageView imgDirDownRight = ViewBindings.findChildViewById(rootView, id);
      if (imgDirDownRight == null) {
        break missingId;
      }

      id = R.id.imgDirRight;
      ImageView imgDirRight = ViewBindings.findChildViewById(rootView, id);
      if (imgDirRight == null) {
        break missingId;
      }

      id = R.id.imgEndColor;
      ImageView imgEndColor = ViewBindings.findChildViewById(rootView, id);
      if (imgEndColor == null) {
        break missingId;
      }

      id = R.id.imgPreview;
      ImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.imgStartColor;
      ImageView imgStartColor = ViewBindings.findChildViewById(rootView, id);
      if (imgStartColor == null) {
        break missingId;
      }

      id = R.id.imgSwap;
      ImageView imgSwap = ViewBindings.findChildViewById(rootView, id);
      if (imgSwap == null) {
        break missingId;
      }

      id = R.id.layoutAngleLinear;
      LinearLayout layoutAngleLinear = ViewBindings.findChildViewById(rootView, id);
      if (layoutAngleLinear == null) {
        break missingId;
      }

      id = R.id.layoutAngleRadial;
      LinearLayout layoutAngleRadial = ViewBindings.findChildViewById(rootView, id);
      if (layoutAngleRadial == null) {
        break missingId;
      }

      id = R.id.layoutGradientType;
      ConstraintLayout layoutGradientType = ViewBindings.findChildViewById(rootView, id);
      if (layoutGradientType == null) {
        break missingId;
      }

      // Uses the underscore ID layout_preview, unlike the camel-case IDs around it.
      id = R.id.layout_preview;
      CardView layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rbLinear;
      RadioButton rbLinear = ViewBindings.findChildViewById(rootView, id);
      if (rbLinear == null) {
        break missingId;
      }

      id = R.id.rbRadial;
      RadioButton rbRadial = ViewBindings.findChildViewById(rootView, id);
      if (rbRadial == null) {
        break missingId;
      }

      // This ID comes from the Material library's R class; because the local is typed View, any
      // view class found under that ID is accepted.
      id = com.google.android.material.R.id.scrollView;
      View scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seekBarAngleRadial;
      SeekBar seekBarAngleRadial = ViewBindings.findChildViewById(rootView, id);
      if (seekBarAngleRadial == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvGradientAngle;
      TextView tvGradientAngle = ViewBindings.findChildViewById(rootView, id);
      if (tvGradientAngle == null) {
        break missingId;
      }

      id = R.id.tvGradientType;
      TextView tvGradientType = ViewBindings.findChildViewById(rootView, id);
      if (tvGradientType == null) {
        break missingId;
      }

      id = R.id.tvStartColor;
      TextView tvStartColor = ViewBindings.findChildViewById(rootView, id);
      if (tvStartColor == null) {
        break missingId;
      }

      // All 24 required views are non-null here; the root cast needs a ConstraintLayout root, and
      // guidelineCenter passes through as it was found.
      return new GradientPickerBinding((ConstraintLayout) rootView, applyButton, cardEndColor,
          cardStartColor, guidelineCenter, imgDirDown, imgDirDownLeft, imgDirDownRight, imgDirRight,
          imgEndColor, imgPreview, imgStartColor, imgSwap, layoutAngleLinear, layoutAngleRadial,
          layoutGradientType, layoutPreview, radioGroup, rbLinear, rbRadial, scrollView,
          seekBarAngleRadial, toolbar, tvGradientAngle, tvGradientType, tvStartColor);
    }
    // For example, if rbRadial is missing, the lookups stop there and id holds R.id.rbRadial; the
    // message names that resource, and later views such as scrollView are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
