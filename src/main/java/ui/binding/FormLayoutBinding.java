/*
 * Gives typed access to nineteen child views of different widget types under a LinearLayout root.
 * Both inflate overloads end in bind. bind looks up each view by ID in a fixed order and either
 * builds the binding with all of them or throws, so every public field is non-null once an
 * instance exists. Instances only hold references to the views and never change them.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;

import com.solvenor.three.logomaker.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 表单布局视图绑定类
 */
public final class FormLayoutBinding implements ViewBinding {
    /**
     * The exact view bind received, returned unchanged by getRoot.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageButton btnBack;
    @NonNull
    public final MaterialButton btnConfirm;
    @NonNull
    public final MaterialButton btnLeft;
    @NonNull
    public final MaterialButton btnRight;
    /**
     * bind casts whatever view carries et_form_data to EditText, so a different widget type under
     * that ID fails with ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public final EditText etFormData;
    @NonNull
    public final LinearLayout layoutButtonLeft;
    @NonNull
    public final LinearLayout layoutButtonRight;
    @NonNull
    public final LinearLayout layoutMultiChoice;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RadioGroup rgSingleChoice;
    @NonNull
    public final NestedScrollView scrollContent;
    @NonNull
    public final TextView tvFormTitle;
    @NonNull
    public final TextView tvFormDescription;
    @NonNull
    public final TextView tvSectionRequirements;
    /**
     * The five options are separate fields; nothing here ties them to rgSingleChoice beyond
     * holding both.
     */
    @NonNull
    public final MaterialRadioButton rbOption1;
    @NonNull
    public final MaterialRadioButton rbOption2;
    @NonNull
    public final MaterialRadioButton rbOption3;
    @NonNull
    public final MaterialRadioButton rbOption4;
    @NonNull
    public final MaterialRadioButton rbOption5;

    /**
     * Parameters follow the lookup order in bind, not the field declaration order, so callers must
     * use this order. Swapping two parameters of the same type, such as btnLeft and btnRight or
     * two radio options, still compiles and silently mislabels the views.
     */
    public FormLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
            @NonNull TextView tvFormTitle, @NonNull LinearLayout layoutButtonLeft,
            @NonNull LinearLayout layoutButtonRight, @NonNull MaterialButton btnLeft,
            @NonNull TextView tvFormDescription, @NonNull LinearLayout layoutMultiChoice,
            @NonNull MaterialButton btnRight, @NonNull TextView tvSectionRequirements,
            @NonNull EditText etFormData, @NonNull ProgressBar progressBar,
            @NonNull MaterialRadioButton rbOption1, @NonNull MaterialRadioButton rbOption2,
            @NonNull MaterialRadioButton rbOption3, @NonNull MaterialRadioButton rbOption4,
            @NonNull MaterialRadioButton rbOption5, @NonNull RadioGroup rgSingleChoice,
            @NonNull NestedScrollView scrollContent, @NonNull MaterialButton btnConfirm) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.tvFormTitle = tvFormTitle;
        this.layoutButtonLeft = layoutButtonLeft;
        this.layoutButtonRight = layoutButtonRight;
        this.btnLeft = btnLeft;
        this.tvFormDescription = tvFormDescription;
        this.layoutMultiChoice = layoutMultiChoice;
        this.btnRight = btnRight;
        this.tvSectionRequirements = tvSectionRequirements;
        this.etFormData = etFormData;
        this.progressBar = progressBar;
        this.rbOption1 = rbOption1;
        this.rbOption2 = rbOption2;
        this.rbOption3 = rbOption3;
        this.rbOption4 = rbOption4;
        this.rbOption5 = rbOption5;
        this.rgSingleChoice = rgSingleChoice;
        this.scrollContent = scrollContent;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root element's own layout params from the XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and adding the view afterwards keeps root as the
        // layout's own view, which bind needs, rather than the parent an attaching inflate
        // returns.
        View root = inflater.inflate(R.layout.form_layout, parent, false);
        if (attachToParent) {
            // parent must be non-null here; passing null with attachToParent true fails on this
            // call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormLayoutBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing one is reported by its ID.
        int id;
        // The labeled block lets each failed lookup jump straight to the error path with break.
        // Returning from inside the block is the only success exit, so the code after the block
        // runs only for a missing view.
        missingId: {
            // id is reassigned before every lookup so that, after a break, it names the view that
            // was not found.
            id = R.id.btn_back;
            // A view found under this ID but of another type throws ClassCastException here; only
            // an absent view reaches the null check.
            ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.tv_form_title;
            TextView tvFormTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFormTitle == null) {
                break missingId;
            }

            id = R.id.layout_button_left;
            LinearLayout layoutButtonLeft = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutButtonLeft == null) {
                break missingId;
            }

            id = R.id.layout_button_right;
            LinearLayout layoutButtonRight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutButtonRight == null) {
                break missingId;
            }

            id = R.id.btn_left;
            MaterialButton btnLeft = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnLeft == null) {
                break missingId;
            }

            id = R.id.tv_form_description;
            TextView tvFormDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFormDescription == null) {
                break missingId;
            }

            id = R.id.layout_multi_choice;
            LinearLayout layoutMultiChoice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutMultiChoice == null) {
                break missingId;
            }

            id = R.id.btn_right;
            MaterialButton btnRight = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnRight == null) {
                break missingId;
            }

            id = R.id.tv_section_requirements;
            TextView tvSectionRequirements = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSectionRequirements == null) {
                break missingId;
            }

            id = R.id.et_form_data;
            EditText etFormData = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etFormData == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The radio options are checked one by one. If rb_option3 is absent, options one and
            // two pass and the exception names rb_option3.
            id = R.id.rb_option1;
            MaterialRadioButton rbOption1 = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
            if (rbOption1 == null) {
                break missingId;
            }

            id = R.id.rb_option2;
            MaterialRadioButton rbOption2 = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
            if (rbOption2 == null) {
                break missingId;
            }

            id = R.id.rb_option3;
            MaterialRadioButton rbOption3 = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
            if (rbOption3 == null) {
                break missingId;
            }

            id = R.id.rb_option4;
            MaterialRadioButton rbOption4 = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
            if (rbOption4 == null) {
                break missingId;
            }

            id = R.id.rb_option5;
            MaterialRadioButton rbOption5 = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
            if (rbOption5 == null) {
                break missingId;
            }

            // The group is checked after its options purely because of this fixed sequence. A
            // missing view is reported in this order, not by its position in the layout.
            id = R.id.rg_single_choice;
            RadioGroup rgSingleChoice = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (rgSingleChoice == null) {
                break missingId;
            }

            id = R.id.scroll_content;
            NestedScrollView scrollContent = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollContent == null) {
                break missingId;
            }

            // The confirm button is the last check; the binding is built only when it passes.
            id = R.id.btn_confirm;
            MaterialButton btnConfirm = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout root, and the arguments must stay in the
            // constructor's parameter order.
            return new FormLayoutBinding((LinearLayout) rootView, btnBack, tvFormTitle,
                    layoutButtonLeft, layoutButtonRight, btnLeft, tvFormDescription,
                    layoutMultiChoice, btnRight, tvSectionRequirements, etFormData, progressBar,
                    rbOption1, rbOption2, rbOption3, rbOption4, rbOption5, rgSingleChoice,
                    scrollContent, btnConfirm);
        }
        // Example: btn_back and tv_form_title resolve but layout_button_left does not. id then
        // equals R.id.layout_button_left, and the message is the prefix followed by that ID's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
