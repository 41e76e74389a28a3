// Stand-in for material-stepper's AbstractFragmentStepAdapter (the library is not served here): pages
// the wizard's step fragments. The steps are the app's ShellController fragments (its own copy of the
// library's Step).
package com.stepstone.stepper.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.stepstone.stepper.viewmodel.StepViewModel;

import app.shell.ShellController;

public abstract class AbstractFragmentStepAdapter extends FragmentPagerAdapter {

    protected final Context context;

    public AbstractFragmentStepAdapter(@NonNull FragmentManager fm, @NonNull Context context) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    public abstract ShellController createStep(int position);

    @NonNull
    public StepViewModel getViewModel(int position) {
        return new StepViewModel.Builder(context).create();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return (Fragment) createStep(position);
    }

}
