/*
 * Binds the item_design_file layout, whose root is a ConstraintLayout, to three typed children.
 * inflate builds the tree and hands its root to bind. bind finds imageTransparentGrid, imageView
 * and textView by id, in that order. It throws a NullPointerException naming the first one
 * missing, and otherwise builds a binding whose fields all point into that one tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

public final class ItemDesignFileBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Bound to R.id.imageTransparentGrid, a second ImageView separate from imageView.
     */
    @NonNull
    public final ImageView imageTransparentGrid;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    public ItemDesignFileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageTransparentGrid,
            @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.imageTransparentGrid = imageTransparentGrid;
        this.imageView = imageView;
        this.textView = textView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDesignFileBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passing viewGroup with attachment off lets the root's layout parameters be built for that
     * parent. addView then attaches it only when asked, which needs a non-null viewGroup.
     */
    @NonNull
    public static ItemDesignFileBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_design_file, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: if imageTransparentGrid is present but imageView is not, id ends as R.id.imageView
     * and textView is never searched for.
     */
    @NonNull
    public static ItemDesignFileBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            id = R.id.imageTransparentGrid;
            ImageView imageTransparentGrid = ViewBindings.findChildViewById(rootView, id);
            if (imageTransparentGrid == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed; the root must be a ConstraintLayout or
            // the cast fails.
            return new ItemDesignFileBinding((ConstraintLayout) rootView, imageTransparentGrid, imageView, textView);
        }
        // Converts the id from the failed check into its package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
