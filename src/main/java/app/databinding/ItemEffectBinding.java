/*
 * Binds the item_effect layout, whose root is a CardView, to an image and an overlay view. inflate
 * builds the tree and passes its root to bind. bind finds both children by id and throws a
 * NullPointerException naming the first one it cannot find. Otherwise bind returns a binding
 * holding both children and the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

public final class ItemEffectBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    /**
     * Bound to R.id.imageView even though the field is named thumbnailImage.
     */
    @NonNull
    public final ImageView thumbnailImage;

    /**
     * Typed only as View, so just View methods such as visibility and background are available
     * without a cast.
     */
    @NonNull
    public final View overlayView;

    public ItemEffectBinding(@NonNull CardView rootView, @NonNull ImageView thumbnailImage,
            @NonNull View overlayView) {
        this.rootView = rootView;
        this.thumbnailImage = thumbnailImage;
        this.overlayView = overlayView;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEffectBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToParent set to true needs a non-null viewGroup, since addView is called on it after
     * inflating without attachment.
     */
    @NonNull
    public static ItemEffectBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_effect, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEffectBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            id = R.id.imageView;
            ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailImage == null) {
                break missingId;
            }

            id = R.id.overlayView;
            View overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }

            // Reached only after both lookups succeed; the layout's root must be a CardView or
            // this cast throws ClassCastException.
            return new ItemEffectBinding((CardView) rootView, thumbnailImage, overlayView);
        }
        // If imageView is missing, overlayView is never looked up and the message names imageView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
