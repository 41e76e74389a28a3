/*
 * Holds a fixed set of pre-built fragments for a ViewPager2, each paired with a template category
 * that supplies its tab title.
 */
package com.solvenor.logomaker.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.solvenor.logomaker.fragment.TemplateCategoryFragment;
import com.solvenor.logomaker.model.template.TemplateCategory;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentStateAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<TemplateCategory> categories = new ArrayList<>();

    public TabPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    /**
     * Both lists grow together, so index n gives a fragment and its category; no notify happens
     * here.
     */
    public void addFragment(Fragment fragment, TemplateCategory category) {
        categories.add(category);
        fragments.add(fragment);

    }

    public String getPageTitle(int position) {
        return categories.get(position).title;
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance rather than building a new one.
        return fragments.get(position);
    }

    /**
     * Passes the lock state on to every category fragment.
     */
    public void setFragmentsEnabled(boolean enabled) {
        // Fragments of other types are skipped; the flag is passed unchanged to setLocked.
        for (Fragment fragment : fragments) {
            if (fragment instanceof TemplateCategoryFragment) {
                ((TemplateCategoryFragment) fragment).setLocked(enabled);
            }
        }
    }
}
