/*
 * Binds the layout_save_image_size_dialog layout, rooted in a FrameLayout, to eight typed
 * children. These are an apply button, a size input, an image, three option rows and two text
 * views. inflate builds the tree and passes its root to bind. bind looks each child up by id in a
 * fixed order and throws a NullPointerException naming the first one missing. Otherwise bind
 * returns a binding whose fields point into that one tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

public final class LayoutSaveImageSizeDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Bound to R.id.btnApplyCustom.
     */
    @NonNull
    public final Button applyCustomButton;

    /**
     * Bound to R.id.edtCustomSize; reading or validating its text is left to callers, as nothing
     * in this class touches it.
     */
    @NonNull
    public final EditText customSizeInput;

    @NonNull
    public final ImageView premiumImage;

    /**
     * The three option rows are plain LinearLayouts bound to R.id.layout_default, R.id.layout_hd
     * and R.id.layout_hd_plus, so any click handling is attached to the whole row.
     */
    @NonNull
    public final LinearLayout defaultLayout;

    @NonNull
    public final LinearLayout hdLayout;

    @NonNull
    public final LinearLayout hdPlusLayout;

    /**
     * Bound to R.id.tvInvalidSize; like every field here, its visibility is not set by this class.
     */
    @NonNull
    public final TextView invalidSizeText;

    @NonNull
    public final TextView sizeStandardText;

    public LayoutSaveImageSizeDialogBinding(@NonNull FrameLayout rootView, @NonNull Button applyCustomButton,
            @NonNull EditText customSizeInput, @NonNull ImageView premiumImage, @NonNull LinearLayout defaultLayout,
            @NonNull LinearLayout hdLayout, @NonNull LinearLayout hdPlusLayout, @NonNull TextView invalidSizeText,
            @NonNull TextView sizeStandardText) {
        this.rootView = rootView;
        this.applyCustomButton = applyCustomButton;
        this.customSizeInput = customSizeInput;
        this.premiumImage = premiumImage;
        this.defaultLayout = defaultLayout;
        this.hdLayout = hdLayout;
        this.hdPlusLayout = hdPlusLayout;
        this.invalidSizeText = invalidSizeText;
        this.sizeStandardText = sizeStandardText;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSaveImageSizeDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToParent set to true needs a non-null viewGroup, because addView is called on it after
     * inflating with attachment turned off.
     */
    @NonNull
    public static LayoutSaveImageSizeDialogBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.layout_save_image_size_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: if btnApplyCustom, edtCustomSize and imgPremium are all found but layout_default is
     * absent, id ends as R.id.layout_default and the remaining four lookups never run.
     */
    @NonNull
    public static LayoutSaveImageSizeDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            id = R.id.btnApplyCustom;
            Button applyCustomButton = ViewBindings.findChildViewById(rootView, id);
            if (applyCustomButton == null) {
                break missingId;
            }

            id = R.id.edtCustomSize;
            EditText customSizeInput = ViewBindings.findChildViewById(rootView, id);
            if (customSizeInput == null) {
                break missingId;
            }

            id = R.id.imgPremium;
            ImageView premiumImage = ViewBindings.findChildViewById(rootView, id);
            if (premiumImage == null) {
                break missingId;
            }

            // Ids from this point use underscores, unlike the camel-case ids around them, so they
            // must be renamed in step with the layout file.
            id = R.id.layout_default;
            LinearLayout defaultLayout = ViewBindings.findChildViewById(rootView, id);
            if (defaultLayout == null) {
                break missingId;
            }

            id = R.id.layout_hd;
            LinearLayout hdLayout = ViewBindings.findChildViewById(rootView, id);
            if (hdLayout == null) {
                break missingId;
            }

            id = R.id.layout_hd_plus;
            LinearLayout hdPlusLayout = ViewBindings.findChildViewById(rootView, id);
            if (hdPlusLayout == null) {
                break missingId;
            }

            id = R.id.tvInvalidSize;
            TextView invalidSizeText = ViewBindings.findChildViewById(rootView, id);
            if (invalidSizeText == null) {
                break missingId;
            }

            id = R.id.tvSizeStandard;
            TextView sizeStandardText = ViewBindings.findChildViewById(rootView, id);
            if (sizeStandardText == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed; the root must be a FrameLayout or the
            // cast throws ClassCastException.
            return new LayoutSaveImageSizeDialogBinding((FrameLayout) rootView, applyCustomButton, customSizeInput,
                    premiumImage, defaultLayout, hdLayout, hdPlusLayout, invalidSizeText, sizeStandardText);
        }
        // Turns the id from the failed check into its package:type/name string, taken from the
        // resources of the view passed to bind.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
