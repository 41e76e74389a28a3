/*
 * Maps the dialog_save_preview_mockup layout, a LinearLayout root with two buttons, an image and a
 * title text view, onto typed final fields. Both inflate overloads inflate the layout and pass its
 * root to bind, and bind can also wrap a view inflated elsewhere. bind looks up the four children
 * in order and returns a binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

public final class SavePreviewMockupDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnRemoveWatermark;

  @NonNull
  public final AppCompatButton btnSaveWithWatermark;

  /**
   * Filled from the id ivMockup, so the field name and the id differ.
   */
  @NonNull
  public final ImageView mockupImage;

  @NonNull
  public final TextView tvSaveMockupTitle;

  public SavePreviewMockupDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnRemoveWatermark, @NonNull AppCompatButton btnSaveWithWatermark,
      @NonNull ImageView mockupImage, @NonNull TextView tvSaveMockupTitle) {
    this.rootView = rootView;
    this.btnRemoveWatermark = btnRemoveWatermark;
    this.btnSaveWithWatermark = btnSaveWithWatermark;
    this.mockupImage = mockupImage;
    this.tvSaveMockupTitle = tvSaveMockupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavePreviewMockupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavePreviewMockupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns this layout's own root, which bind casts to
    // LinearLayout. The optional addView afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_save_preview_mockup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavePreviewMockupDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // The two buttons are looked up first, so when a button and the image are both absent, the
      // button id is reported.
      id = R.id.btn_remove_watermark;
      AppCompatButton btnRemoveWatermark = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveWatermark == null) {
        break missingId;
      }

      id = R.id.btn_save_with_watermark;
      AppCompatButton btnSaveWithWatermark = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveWithWatermark == null) {
        break missingId;
      }

      id = R.id.ivMockup;
      ImageView mockupImage = ViewBindings.findChildViewById(rootView, id);
      if (mockupImage == null) {
        break missingId;
      }

      id = R.id.tvSaveMockupTitle;
      TextView tvSaveMockupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveMockupTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed, so every @NonNull field holds a real view.
      return new SavePreviewMockupDialogBinding((LinearLayout) rootView, btnRemoveWatermark,
          btnSaveWithWatermark, mockupImage, tvSaveMockupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
