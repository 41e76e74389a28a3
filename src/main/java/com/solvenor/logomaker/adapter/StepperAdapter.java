/*
 * Supplies the three steps of a stepper: company info, font choice and template. Each step is
 * backed by one fragment instance created in the constructor and returned again on every
 * createStep call. Step titles come from string resources in the same order as the STEP_
 * constants, so one position indexes both the title array and the switch in createStep.
 */
package com.solvenor.logomaker.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;
import com.stepstone.stepper.viewmodel.StepViewModel;
import app.editor.ui.CompanyInfoFragment;
import app.editor.ui.FontChooserFragment;
import app.editor.ui.LogoTemplateFragment;
import app.shell.ShellController;
import com.solvenor.three.logomaker.R;

public class StepperAdapter extends AbstractFragmentStepAdapter {

    public static final int STEP_INPUT = 0;
    public static final int STEP_FONT = 1;
    public static final int STEP_TEMPLATE = 2;
    private static final String KEY_CURRENT_POSITION = "key_current_position";
    private static final String KEY_PREFIX = "com.solvenor.logomaker.adapter.y0";

    /**
     * Indexed by step position 0 to 2, matching getCount.
     */
    private String[] stepTitles;
    private CompanyInfoFragment inputFragment;
    private FontChooserFragment fontFragment;
    private LogoTemplateFragment templateFragment;

    /**
     * @param fm the {@link FragmentManager} used to manage the Fragments.
     * @param context the {@link Context} used to get the application resources.
     */
    public StepperAdapter(@NonNull FragmentManager fm, @NonNull Context context) {
        super(fm, context);
        stepTitles = new String[] {
                context.getResources().getString(R.string.input_info),
                context.getResources().getString(R.string.choose_font),
                context.getResources().getString(R.string.template)
                };
        // The fragments are created only here, so isTemplateValid and createStep work on the same
        // templateFragment instance.
        createFragments();
    }

    private void createFragments() {
        inputFragment = new CompanyInfoFragment();
        fontFragment = new FontChooserFragment();
        templateFragment = new LogoTemplateFragment();
    }

    public boolean isTemplateValid() {
        // Whatever the template fragment's onBackPressed returns is used as the validity
        // result.
        return templateFragment.onBackPressed();
    }

    @Override
    public ShellController createStep(int position) {
        // Each call stores the step position in a fresh Bundle under KEY_CURRENT_POSITION and
        // replaces that fragment's arguments.
        Bundle bundle = new Bundle();
        switch (position) {
            case STEP_INPUT:
                bundle.putInt(KEY_CURRENT_POSITION, position);
                inputFragment.setArguments(bundle);
                return inputFragment;
            case STEP_FONT:
                bundle.putInt(KEY_CURRENT_POSITION, position);
                fontFragment.setArguments(bundle);
                return fontFragment;
            case STEP_TEMPLATE:
                bundle.putInt(KEY_CURRENT_POSITION, position);
                templateFragment.setArguments(bundle);
                return templateFragment;
            // Positions outside 0 to 2 produce no step.
            default: return null;
        }
    }

    @NonNull
    @Override
    public StepViewModel getViewModel(int position) {
        StepViewModel.Builder builder = new StepViewModel.Builder(context);
        builder.setTitle(stepTitles[position]);
        if (position == STEP_TEMPLATE) {
            // The template step, being last, hides its end button; the other two steps keep the
            // default.
            builder.setEndButtonVisible(false);
        }
        return builder.create();
    }

    @Override
    public int getCount() {
        // Fixed at three to match STEP_INPUT, STEP_FONT and STEP_TEMPLATE.
        return 3;
    }
}
