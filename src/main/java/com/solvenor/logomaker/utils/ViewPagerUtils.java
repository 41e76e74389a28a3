package com.solvenor.logomaker.utils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.reflect.Field;

/**
 * Helpers for the RecyclerView a ViewPager2 pages with.
 */
public final class ViewPagerUtils {
    private ViewPagerUtils() {
    }

    /** The pager's RecyclerView, its only child. */
    public static RecyclerView getInnerRecyclerView(ViewPager2 viewPager) {
        return (RecyclerView) viewPager.getChildAt(0);
    }

    /**
     * Triples the pager's touch slop, so a page turns only on a clearly horizontal drag and
     * scrolling a page's own list does not turn it. Left as is if the field can't be reached.
     */
    public static void tweakScrolling(RecyclerView recyclerView) {
        try {
            Field touchSlop = RecyclerView.class.getDeclaredField("mTouchSlop");
            touchSlop.setAccessible(true);
            touchSlop.setInt(recyclerView, touchSlop.getInt(recyclerView) * 3);
        } catch (ReflectiveOperationException ignored) {
        }
    }
}
