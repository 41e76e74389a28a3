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

import aiengine.AiResources;

import h.o0_2;
import h.q0_2;

import j6.b_2;
import j6.c_2;

/**
 * 表单布局视图绑定类
 */
public final class FormLayoutBinding implements b_2 {
    /**
     * This is always the view passed to bind(), cast to LinearLayout.
     */
    @o0_2
    public final LinearLayout rootView;

    @o0_2
    public final ImageButton btnBack;
    @o0_2
    public final MaterialButton btnConfirm;
    @o0_2
    public final MaterialButton btnLeft;
    @o0_2
    public final MaterialButton btnRight;
    @o0_2
    public final EditText etFormData;
    @o0_2
    public final LinearLayout layoutButtonLeft;
    @o0_2
    public final LinearLayout layoutButtonRight;
    @o0_2
    public final LinearLayout layoutMultiChoice;
    @o0_2
    public final ProgressBar progressBar;
    @o0_2
    public final RadioGroup rgSingleChoice;
    @o0_2
    public final NestedScrollView scrollContent;
    @o0_2
    public final TextView tvFormTitle;
    @o0_2
    public final TextView tvFormDescription;
    @o0_2
    public final TextView tvSectionRequirements;
    @o0_2
    public final MaterialRadioButton rbOption1;
    @o0_2
    public final MaterialRadioButton rbOption2;
    @o0_2
    public final MaterialRadioButton rbOption3;
    @o0_2
    public final MaterialRadioButton rbOption4;
    @o0_2
    public final MaterialRadioButton rbOption5;

    /**
     * The parameter order differs from the field order. Callers must follow this signature, not
     * the field list.
     */
    public FormLayoutBinding(@o0_2 LinearLayout rootView, @o0_2 ImageButton btnBack,
            @o0_2 TextView tvFormTitle, @o0_2 LinearLayout layoutButtonLeft,
            @o0_2 LinearLayout layoutButtonRight, @o0_2 MaterialButton btnLeft,
            @o0_2 TextView tvFormDescription, @o0_2 LinearLayout layoutMultiChoice,
            @o0_2 MaterialButton btnRight, @o0_2 TextView tvSectionRequirements,
            @o0_2 EditText etFormData, @o0_2 ProgressBar progressBar,
            @o0_2 MaterialRadioButton rbOption1, @o0_2 MaterialRadioButton rbOption2,
            @o0_2 MaterialRadioButton rbOption3, @o0_2 MaterialRadioButton rbOption4,
            @o0_2 MaterialRadioButton rbOption5, @o0_2 RadioGroup rgSingleChoice,
            @o0_2 NestedScrollView scrollContent, @o0_2 MaterialButton btnConfirm) {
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
    @o0_2
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the layout_* attributes on the inflated root have nothing to resolve
     * against and are ignored.
     */
    @o0_2
    public static FormLayoutBinding inflate(@o0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @o0_2
    public static FormLayoutBinding inflate(@o0_2 LayoutInflater inflater,
            @q0_2 ViewGroup parent, boolean attachToParent) {
        // The root is inflated with attachToRoot false so that the returned view is always the
        // root itself. It is attached manually below, so parent still supplies its layout params.
        View root = inflater.inflate(AiResources.layout.form_layout, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true; otherwise this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @o0_2
    public static FormLayoutBinding bind(@o0_2 View rootView) {
        // Looks up every required child view; the first missing one is reported by its ID.
        int id;
        // A null result from c_2.a for any child breaks out of this block, skipping the
        // constructor. id then still holds the ID of the view that was not found.
        missingId: {
            // Each id is assigned before its lookup so the error message names the right view. A
            // newly added view has to follow the same pattern.
            id = AiResources.id.btn_back;
            ImageButton btnBack = (ImageButton) c_2.a(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = AiResources.id.tv_form_title;
            TextView tvFormTitle = (TextView) c_2.a(rootView, id);
            if (tvFormTitle == null) {
                break missingId;
            }

            id = AiResources.id.layout_button_left;
            LinearLayout layoutButtonLeft = (LinearLayout) c_2.a(rootView, id);
            if (layoutButtonLeft == null) {
                break missingId;
            }

            id = AiResources.id.layout_button_right;
            LinearLayout layoutButtonRight = (LinearLayout) c_2.a(rootView, id);
            if (layoutButtonRight == null) {
                break missingId;
            }

            id = AiResources.id.btn_left;
            MaterialButton btnLeft = (MaterialButton) c_2.a(rootView, id);
            if (btnLeft == null) {
                break missingId;
            }

            id = AiResources.id.tv_form_description;
            TextView tvFormDescription = (TextView) c_2.a(rootView, id);
            if (tvFormDescription == null) {
                break missingId;
            }

            id = AiResources.id.layout_multi_choice;
            LinearLayout layoutMultiChoice = (LinearLayout) c_2.a(rootView, id);
            if (layoutMultiChoice == null) {
                break missingId;
            }

            id = AiResources.id.btn_right;
            MaterialButton btnRight = (MaterialButton) c_2.a(rootView, id);
            if (btnRight == null) {
                break missingId;
            }

            id = AiResources.id.tv_section_requirements;
            TextView tvSectionRequirements = (TextView) c_2.a(rootView, id);
            if (tvSectionRequirements == null) {
                break missingId;
            }

            id = AiResources.id.et_form_data;
            EditText etFormData = (EditText) c_2.a(rootView, id);
            if (etFormData == null) {
                break missingId;
            }

            id = AiResources.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) c_2.a(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = AiResources.id.rb_option1;
            MaterialRadioButton rbOption1 = (MaterialRadioButton) c_2.a(rootView, id);
            if (rbOption1 == null) {
                break missingId;
            }

            id = AiResources.id.rb_option2;
            MaterialRadioButton rbOption2 = (MaterialRadioButton) c_2.a(rootView, id);
            if (rbOption2 == null) {
                break missingId;
            }

            id = AiResources.id.rb_option3;
            MaterialRadioButton rbOption3 = (MaterialRadioButton) c_2.a(rootView, id);
            if (rbOption3 == null) {
                break missingId;
            }

            id = AiResources.id.rb_option4;
            MaterialRadioButton rbOption4 = (MaterialRadioButton) c_2.a(rootView, id);
            if (rbOption4 == null) {
                break missingId;
            }

            id = AiResources.id.rb_option5;
            MaterialRadioButton rbOption5 = (MaterialRadioButton) c_2.a(rootView, id);
            if (rbOption5 == null) {
                break missingId;
            }

            id = AiResources.id.rg_single_choice;
            RadioGroup rgSingleChoice = (RadioGroup) c_2.a(rootView, id);
            if (rgSingleChoice == null) {
                break missingId;
            }

            id = AiResources.id.scroll_content;
            NestedScrollView scrollContent = (NestedScrollView) c_2.a(rootView, id);
            if (scrollContent == null) {
                break missingId;
            }

            id = AiResources.id.btn_confirm;
            MaterialButton btnConfirm = (MaterialButton) c_2.a(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException even though
            // every child was found.
            return new FormLayoutBinding((LinearLayout) rootView, btnBack, tvFormTitle,
                    layoutButtonLeft, layoutButtonRight, btnLeft, tvFormDescription,
                    layoutMultiChoice, btnRight, tvSectionRequirements, etFormData, progressBar,
                    rbOption1, rbOption2, rbOption3, rbOption4, rbOption5, rgSingleChoice,
                    scrollContent, btnConfirm);
        }
        // This is reached only through a break, so id is the first ID that failed in lookup order.
        // getResourceName turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
