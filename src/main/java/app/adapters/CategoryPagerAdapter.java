/*
 * Holds a caller-built set of template category pages for a ViewPager2. Fragments and categories
 * are parallel lists, so index i gives both a page and its title, and addFragment adds to both so
 * they stay aligned. createFragment returns the stored instance instead of building a new one.
 * updateFragments pushes a lock flag into every page that is a TemplateCategoryFragment.
 */
package app.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.solvenor.logomaker.model.template.TemplateCategory;

import java.util.ArrayList;
import java.util.List;

import app.editor.ui.TemplateCategoryFragment;

public class CategoryPagerAdapter extends FragmentStateAdapter {
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<TemplateCategory> categories = new ArrayList<>();

    public CategoryPagerAdapter(@NonNull FragmentActivity fa) {
        super(fa);
    }

    public void addFragment(Fragment fragment, TemplateCategory category) {
        categories.add(category);
        fragments.add(fragment);
    }

    public void updateFragments(boolean locked) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof TemplateCategoryFragment) {
                ((TemplateCategoryFragment) fragment).setLocked(locked);
            }
        }
    }

    public String getTitle(int position) {
        // The position must be valid for categories, which has the same length as fragments when
        // pages are added only through addFragment.
        return categories.get(position).title;
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }
}
