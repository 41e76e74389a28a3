/*
 * Binds the activity_generate_ai_logo layout to typed fields so callers reach its views without
 * repeated lookups. Either inflate method builds the view tree from that layout and hands its root
 * to bind. bind looks up each child by resource id and passes the results to the constructor.
 * Every lookup except the guideline must succeed; the first one that comes back null stops bind
 * with a NullPointerException naming that id. The object keeps only these references, tied to the
 * one tree it was built from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.solvenor.three.logomaker.R;

/**
 * The public constructor stores its arguments as given and checks nothing; bind is the path that
 * confirms each required view exists before building an instance.
 */
public final class ActivityGenerateAiLogoBinding implements ViewBinding {
    /**
     * Root of the inflated layout and the value getRoot returns; bind casts the view it receives
     * to ConstraintLayout, so a root of any other type fails there with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton brandIdentifyButton;

    @NonNull
    public final MaterialButton downloadButton;

    @NonNull
    public final ImageButton homeButton;

    @NonNull
    public final MaterialButton regenerateButton;

    @NonNull
    public final MaterialButton reportButton;

    @NonNull
    public final ImageButton shareButton;

    /**
     * Found through the id container from the Material library's resource class rather than the
     * app's own, unlike every other lookup in bind.
     */
    @NonNull
    public final MaterialCardView cardContainer;

    @NonNull
    public final ConstraintLayout errorContainer;

    @NonNull
    public final ConstraintLayout loadingContainer;

    @NonNull
    public final ConstraintLayout successContainer;

    /**
     * The only nullable field: bind looks it up but never checks the result, so code using it must
     * handle null.
     */
    @Nullable
    public final Guideline centerGuideline;

    /**
     * Bound to R.id.image, while originalImage below comes from R.id.originImage; the two are easy
     * to swap when editing the layout.
     */
    @NonNull
    public final ImageView generatedImage;

    @NonNull
    public final ImageButton mirrorButton;

    /**
     * Bound to R.id.lavLoading.
     */
    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final ImageView originalImage;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final LinearLayout toolbarActions;

    /**
     * Bound to R.id.tvAIGenerating.
     */
    @NonNull
    public final TextView generatingText;

    @NonNull
    public final TextView congratulationText;

    @NonNull
    public final TextView errorDescText;

    /**
     * Bound to R.id.tvSomethingWentWrong; errorDescText above comes from R.id.tvErrorDesc.
     */
    @NonNull
    public final TextView errorTitleText;

    /**
     * Argument order must match the field list exactly, since several neighbouring parameters
     * share a type and a swap would still compile.
     */
    public ActivityGenerateAiLogoBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton brandIdentifyButton, @NonNull MaterialButton downloadButton,
            @NonNull ImageButton homeButton, @NonNull MaterialButton regenerateButton,
            @NonNull MaterialButton reportButton, @NonNull ImageButton shareButton,
            @NonNull MaterialCardView cardContainer, @NonNull ConstraintLayout errorContainer,
            @NonNull ConstraintLayout loadingContainer, @NonNull ConstraintLayout successContainer,
            @Nullable Guideline centerGuideline, @NonNull ImageView generatedImage, @NonNull ImageButton mirrorButton,
            @NonNull LottieAnimationView loadingAnimation, @NonNull ImageView originalImage,
            @NonNull MaterialToolbar toolbar, @NonNull LinearLayout toolbarActions, @NonNull TextView generatingText,
            @NonNull TextView congratulationText, @NonNull TextView errorDescText, @NonNull TextView errorTitleText) {
        this.rootView = rootView;
        this.brandIdentifyButton = brandIdentifyButton;
        this.downloadButton = downloadButton;
        this.homeButton = homeButton;
        this.regenerateButton = regenerateButton;
        this.reportButton = reportButton;
        this.shareButton = shareButton;
        this.cardContainer = cardContainer;
        this.errorContainer = errorContainer;
        this.loadingContainer = loadingContainer;
        this.successContainer = successContainer;
        this.centerGuideline = centerGuideline;
        this.generatedImage = generatedImage;
        this.mirrorButton = mirrorButton;
        this.loadingAnimation = loadingAnimation;
        this.originalImage = originalImage;
        this.toolbar = toolbar;
        this.toolbarActions = toolbarActions;
        this.generatingText = generatingText;
        this.congratulationText = congratulationText;
        this.errorDescText = errorDescText;
        this.errorTitleText = errorTitleText;
    }

    /**
     * Returns the same ConstraintLayout that bind received, typed more narrowly than ViewBinding's
     * View return.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout parameters from the layout file are not applied against
     * any container and nothing is attached.
     */
    @NonNull
    public static ActivityGenerateAiLogoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToParent set to true needs a non-null viewGroup, because addView is called on it
     * directly.
     */
    @NonNull
    public static ActivityGenerateAiLogoBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // false is always passed so the inflater returns the layout's own root rather than the
        // parent; passing viewGroup still lets the root's layout parameters be built for that
        // parent.
        View root = layoutInflater.inflate(R.layout.activity_generate_ai_logo, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // bind runs after any addView, so a missing view throws with the root already attached to
        // the parent.
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds these ids, such as one inflated elsewhere. Checks run
     * in a fixed order and only the first missing id is reported: if btnHome and toolbar are both
     * absent, the checks for brandIdentifyBtn and btnDownload pass, id becomes R.id.btnHome, its
     * lookup returns null, and the exception names btnHome although toolbar is missing too.
     */
    @NonNull
    public static ActivityGenerateAiLogoBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            // id is reassigned before each lookup so that, when a break fires, it holds the id of
            // the view just searched for.
            id = R.id.brandIdentifyBtn;
            MaterialButton brandIdentifyButton = ViewBindings.findChildViewById(rootView, id);
            if (brandIdentifyButton == null) {
                break missingId;
            }

            id = R.id.btnDownload;
            MaterialButton downloadButton = ViewBindings.findChildViewById(rootView, id);
            if (downloadButton == null) {
                break missingId;
            }

            id = R.id.btnHome;
            ImageButton homeButton = ViewBindings.findChildViewById(rootView, id);
            if (homeButton == null) {
                break missingId;
            }

            id = R.id.btnReGenerate;
            MaterialButton regenerateButton = ViewBindings.findChildViewById(rootView, id);
            if (regenerateButton == null) {
                break missingId;
            }

            id = R.id.btnReport;
            MaterialButton reportButton = ViewBindings.findChildViewById(rootView, id);
            if (reportButton == null) {
                break missingId;
            }

            id = R.id.btnShare;
            ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = com.google.android.material.R.id.container;
            MaterialCardView cardContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardContainer == null) {
                break missingId;
            }

            id = R.id.containerError;
            ConstraintLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
            if (errorContainer == null) {
                break missingId;
            }

            id = R.id.containerLoading;
            ConstraintLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
            if (loadingContainer == null) {
                break missingId;
            }

            id = R.id.containerSuccess;
            ConstraintLayout successContainer = ViewBindings.findChildViewById(rootView, id);
            if (successContainer == null) {
                break missingId;
            }

            // No null check here: a missing guideline leaves centerGuideline null and the
            // remaining checks carry on.
            id = R.id.guidelineCenter;
            Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);

            id = R.id.image;
            ImageView generatedImage = ViewBindings.findChildViewById(rootView, id);
            if (generatedImage == null) {
                break missingId;
            }

            id = R.id.ivMirror;
            ImageButton mirrorButton = ViewBindings.findChildViewById(rootView, id);
            if (mirrorButton == null) {
                break missingId;
            }

            id = R.id.lavLoading;
            LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
            if (loadingAnimation == null) {
                break missingId;
            }

            id = R.id.originImage;
            ImageView originalImage = ViewBindings.findChildViewById(rootView, id);
            if (originalImage == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbarActions;
            LinearLayout toolbarActions = ViewBindings.findChildViewById(rootView, id);
            if (toolbarActions == null) {
                break missingId;
            }

            id = R.id.tvAIGenerating;
            TextView generatingText = ViewBindings.findChildViewById(rootView, id);
            if (generatingText == null) {
                break missingId;
            }

            id = R.id.tvCongratulation;
            TextView congratulationText = ViewBindings.findChildViewById(rootView, id);
            if (congratulationText == null) {
                break missingId;
            }

            id = R.id.tvErrorDesc;
            TextView errorDescText = ViewBindings.findChildViewById(rootView, id);
            if (errorDescText == null) {
                break missingId;
            }

            id = R.id.tvSomethingWentWrong;
            TextView errorTitleText = ViewBindings.findChildViewById(rootView, id);
            if (errorTitleText == null) {
                break missingId;
            }

            // Reached only when every required lookup found a view; the cast of rootView happens
            // only at this point, after all lookups.
            return new ActivityGenerateAiLogoBinding((ConstraintLayout) rootView, brandIdentifyButton, downloadButton,
                    homeButton, regenerateButton, reportButton, shareButton, cardContainer, errorContainer,
                    loadingContainer, successContainer, centerGuideline, generatedImage, mirrorButton, loadingAnimation,
                    originalImage, toolbar, toolbarActions, generatingText, congratulationText, errorDescText,
                    errorTitleText);
        }
        // getResourceName turns the numeric id into its full package:type/name form for the
        // message, using the resources of the view passed in.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null means callers of bind and both inflate methods never
        // receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
