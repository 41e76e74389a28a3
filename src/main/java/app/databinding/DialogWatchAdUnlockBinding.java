/*
 * Binds the dialog_watch_ad_unlock layout, whose root is a FrameLayout, to six typed child views.
 * Both inflate methods build the tree and pass its root to bind. bind finds each child by id in a
 * fixed order and stops at the first one that is absent. It then throws a NullPointerException
 * naming that id's resource. Only the constructor stores state, and each field refers to a view
 * inside the one tree that was bound.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

public final class DialogWatchAdUnlockBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Bound to R.id.btnLater but typed as AppCompatTextView, so only TextView methods are
     * available on it.
     */
    @NonNull
    public final AppCompatTextView laterButton;

    /**
     * Bound to R.id.btnWatchAd and typed as a LinearLayout, so clicks are handled through ordinary
     * View listeners on the whole row.
     */
    @NonNull
    public final LinearLayout watchAdButton;

    @NonNull
    public final AppCompatImageView closeImage;

    @NonNull
    public final AppCompatImageView illustrationImage;

    @NonNull
    public final AppCompatTextView descriptionText;

    @NonNull
    public final AppCompatTextView titleText;

    public DialogWatchAdUnlockBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView laterButton,
            @NonNull LinearLayout watchAdButton, @NonNull AppCompatImageView closeImage,
            @NonNull AppCompatImageView illustrationImage, @NonNull AppCompatTextView descriptionText,
            @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.laterButton = laterButton;
        this.watchAdButton = watchAdButton;
        this.closeImage = closeImage;
        this.illustrationImage = illustrationImage;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWatchAdUnlockBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToParent set to true needs a non-null viewGroup, since addView is called on it
     * directly after inflating with attachment turned off.
     */
    @NonNull
    public static DialogWatchAdUnlockBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.dialog_watch_ad_unlock, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: for a tree holding btnLater and btnWatchAd but no imgClose, the third check sets id
     * to R.id.imgClose, its lookup returns null, and the exception names imgClose.
     */
    @NonNull
    public static DialogWatchAdUnlockBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            id = R.id.btnLater;
            AppCompatTextView laterButton = ViewBindings.findChildViewById(rootView, id);
            if (laterButton == null) {
                break missingId;
            }

            id = R.id.btnWatchAd;
            LinearLayout watchAdButton = ViewBindings.findChildViewById(rootView, id);
            if (watchAdButton == null) {
                break missingId;
            }

            id = R.id.imgClose;
            AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.imgIllustration;
            AppCompatImageView illustrationImage = ViewBindings.findChildViewById(rootView, id);
            if (illustrationImage == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout; any other root type throws
            // ClassCastException here.
            return new DialogWatchAdUnlockBinding((FrameLayout) rootView, laterButton, watchAdButton, closeImage,
                    illustrationImage, descriptionText, titleText);
        }
        // The id left over from the failed check is turned into its package:type/name string for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
