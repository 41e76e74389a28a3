/*
 * Feeds ViewPager2 one category page per map entry. setCategories replaces the two parallel lists
 * and redraws them. Ids built from each title and category pair let FragmentStateAdapter keep or
 * drop page fragments across such replacements.
 */
package app.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.editor.ui.ArtCategoryFragment;

/**
 * One ArtCategoryFragment page per art category. The tab titles are the map's keys, the category
 * names handed to the pages its values, both in the map's order.
 */
public class ArtCategoryPagerAdapter extends FragmentStateAdapter {
    /**
     * Index-aligned with categories: position i holds the tab title of category i.
     */
    public final List<String> titles = new ArrayList<>();
    public final List<String> categories = new ArrayList<>();

    public ArtCategoryPagerAdapter(@NonNull FragmentActivity fa) {
        super(fa);
    }

    /**
     * An empty map clears every page; the map's iteration order sets both the tab order and the
     * page order.
     */
    public void setCategories(LinkedHashMap<String, String> items) {
        titles.clear();
        categories.clear();
        titles.addAll(items.keySet());
        categories.addAll(items.values());
        notifyDataSetChanged();
    }

    public String getTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public long getItemId(int position) {
        // Joins title and category with a newline and hashes the result, so the pair "Animals" and
        // "animals" always gives the same id and its fragment is reused after a reload.
        return (titles.get(position) + "\n" + categories.get(position)).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        // Linear scan over the current positions; FragmentStateAdapter uses the answer to decide
        // whether a saved fragment still belongs.
        for (int i = 0; i < categories.size(); i++) {
            if (getItemId(i) == itemId) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The page receives only the category value; the title stays here for the tabs.
        return ArtCategoryFragment.newInstance(categories.get(position));
    }
}
