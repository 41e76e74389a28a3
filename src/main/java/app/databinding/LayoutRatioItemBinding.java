/*
 * Binds the layout_ratio_item layout, whose root is a LinearLayout, to an image, an inner
 * container and a text view. inflate builds the tree and passes its root to bind. bind finds
 * imgSelect, rootView and tvRatio by id, in that order. It throws a NullPointerException naming
 * the first one missing, and otherwise returns a binding whose fields point into that tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

public final class LayoutRatioItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView imageSelect;

    /**
     * Bound to the child with id R.id.rootView, a ConstraintLayout inside the tree; it is a
     * different view from the LinearLayout held in the rootView field.
     */
    @NonNull
    public final ConstraintLayout rootContainer;

    @NonNull
    public final TextView ratioText;

    public LayoutRatioItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageSelect,
            @NonNull ConstraintLayout rootContainer, @NonNull TextView ratioText) {
        this.rootView = rootView;
        this.imageSelect = imageSelect;
        this.rootContainer = rootContainer;
        this.ratioText = ratioText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRatioItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToParent set to true needs a non-null viewGroup, since addView is called on it
     * directly.
     */
    @NonNull
    public static LayoutRatioItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.layout_ratio_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRatioItemBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            id = R.id.imgSelect;
            ImageView imageSelect = ViewBindings.findChildViewById(rootView, id);
            if (imageSelect == null) {
                break missingId;
            }

            // findChildViewById searches below the given root, so this finds the inner container
            // with that id, not the LinearLayout passed in as rootView.
            id = R.id.rootView;
            ConstraintLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
            if (rootContainer == null) {
                break missingId;
            }

            id = R.id.tvRatio;
            TextView ratioText = ViewBindings.findChildViewById(rootView, id);
            if (ratioText == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed; the root must be a LinearLayout for
            // the cast to pass.
            return new LayoutRatioItemBinding((LinearLayout) rootView, imageSelect, rootContainer, ratioText);
        }
        // Names the first failed id; with imgSelect present and no inner rootView container, the
        // message names rootView and tvRatio is never searched for.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
