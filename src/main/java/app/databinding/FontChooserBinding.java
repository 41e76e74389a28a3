/*
 * Binds the font_chooser layout: a LinearLayout root and five Buttons found by the ids font0Button
 * through font4Button. Both inflate overloads inflate the layout and hand its root to bind. bind
 * looks up the buttons in index order and builds the binding only when every one is present.
 * Otherwise it throws a NullPointerException carrying the resource name of the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

/**
 * Wizard step 2 (font_chooser): one button per font category.
 */
public final class FontChooserBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button font0Button;

  @NonNull
  public final Button font1Button;

  @NonNull
  public final Button font2Button;

  @NonNull
  public final Button font3Button;

  @NonNull
  public final Button font4Button;

  public FontChooserBinding(@NonNull LinearLayout rootView, @NonNull Button font0Button, @NonNull Button font1Button, @NonNull Button font2Button, @NonNull Button font3Button, @NonNull Button font4Button) {
    this.rootView = rootView;
    this.font0Button = font0Button;
    this.font1Button = font1Button;
    this.font2Button = font2Button;
    this.font3Button = font3Button;
    this.font4Button = font4Button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent for layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // If attachToParent is true and parent is null, addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.font_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontChooserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if font0Button and font1Button exist but font2Button does not, id is left at
      // R.id.font2Button when the break runs, and the message names that id. font3Button and
      // font4Button are then never looked up.
      id = R.id.font0Button;
      Button font0Button = ViewBindings.findChildViewById(rootView, id);
      if (font0Button == null) {
        break missingId;
      }

      id = R.id.font1Button;
      Button font1Button = ViewBindings.findChildViewById(rootView, id);
      if (font1Button == null) {
        break missingId;
      }

      id = R.id.font2Button;
      Button font2Button = ViewBindings.findChildViewById(rootView, id);
      if (font2Button == null) {
        break missingId;
      }

      id = R.id.font3Button;
      Button font3Button = ViewBindings.findChildViewById(rootView, id);
      if (font3Button == null) {
        break missingId;
      }

      id = R.id.font4Button;
      Button font4Button = ViewBindings.findChildViewById(rootView, id);
      if (font4Button == null) {
        break missingId;
      }


      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FontChooserBinding((LinearLayout) rootView, font0Button, font1Button, font2Button, font3Button, font4Button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
