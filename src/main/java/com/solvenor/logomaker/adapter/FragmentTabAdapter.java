/*
 * Feeds a ViewPager2 from fragments and tab titles added in pairs, so index i of each list belongs
 * to the same tab. createFragment hands back the stored instance instead of building a new one.
 */
package com.solvenor.logomaker.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends FragmentStateAdapter {

  private final List<Fragment> fragments = new ArrayList<>();
  private final List<String> titles = new ArrayList<>();

  public FragmentTabAdapter(@NonNull FragmentActivity fragmentActivity) {
    super(fragmentActivity);
  }

  @NonNull
  @Override
  public Fragment createFragment(int position) {
    return fragments.get(position);
  }

  @Override
  public int getItemCount() {
    return fragments.size();
  }

  /**
   * Appending to both lists together keeps titles aligned with fragments. No change notification
   * is sent, so tabs are added before the pager reads the count.
   */
  public void addFragment(Fragment fragment, String title) {
    fragments.add(fragment);
    titles.add(title);
  }

  public String getTitle(int position) {
    return titles.get(position);
  }
}
