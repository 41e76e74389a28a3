/*
 * A ViewPager that moves to the next page on a fixed five-second timer and gives every page change
 * the same animation length. init creates the Timer and uses reflection to swap the pager's
 * internal scroller for a SpeedScroller. startAutoScroll counts each request and schedules one
 * repeating task for it. Detaching cancels and drops the timer, and reattaching builds a new one
 * and schedules one task per counted request. Each task posts to the UI thread and advances with
 * wrap-around.
 */
package com.solvenor.logomaker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

public class AutoScrollViewPager extends ViewPager {
    private static final long SCROLL_INTERVAL_MS = 5000; // 5 seconds
    private Timer timer;
    /**
     * Counts startAutoScroll calls so onAttachedToWindow can restore the same number of repeating
     * tasks; it is never decremented, so two calls mean two tasks, each advancing a page every 5
     * s.
     */
    private int scheduledTasks;

    public AutoScrollViewPager(@NonNull Context context) {
        super(context);
        init();
    }

    public AutoScrollViewPager(@NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        timer = new Timer();

        try {
            // Replaces ViewPager's mScroller field with a SpeedScroller. If the field is absent or
            // cannot be set, the exception is ignored and the pager keeps its default scrolling.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);

            Interpolator interpolator = new AccelerateDecelerateInterpolator();
            SpeedScroller speedScroller = new SpeedScroller(
                    getContext(),
                    interpolator);
            scroller.set(this, speedScroller);

        } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException e) {
        }
    }

    public void startAutoScroll() {
        // Schedule a timer to scroll the view pager
        scheduledTasks++;
        // While detached the timer is null, so the request is only counted and gets scheduled on
        // the next attach.
        if (timer != null) {
            timer.schedule(new AutoScrollTask(), SCROLL_INTERVAL_MS, SCROLL_INTERVAL_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On the first attach the timer from init still exists, so tasks already scheduled by
        // startAutoScroll are not scheduled twice.
        if (timer == null) {
            timer = new Timer();
            for (int i = 0; i < scheduledTasks; i++) {
                timer.schedule(new AutoScrollTask(), SCROLL_INTERVAL_MS, SCROLL_INTERVAL_MS);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            // A cancelled Timer rejects new tasks, so it is nulled here and onAttachedToWindow can
            // build a fresh one.
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }

    public class SpeedScroller extends Scroller {
        private int duration = 500;

        public SpeedScroller(Context context) {
            super(context);
        }

        public SpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public SpeedScroller(Context context, Interpolator interpolator, boolean flywheel) {
            super(context, interpolator, flywheel);
        }


        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // Both overloads ignore any duration the caller asks for and use the 500 ms field, so
            // every page change animates for the same time.
            super.startScroll(startX, startY, dx, dy, duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }
    }
    class AutoScrollTask extends TimerTask {

        @Override
        public void run() {
            // run executes on the Timer's background thread, and post moves the page change onto
            // the view's UI thread.
            post(() -> {
                scrollToNext();
            });
        }

        private void scrollToNext() {
            int count = getAdapter().getCount();
            if (count > 0) {
                // The index wraps: with 3 pages, index 2 goes to (2 + 1) % 3 = 0. An empty adapter
                // is skipped.
                setCurrentItem((getCurrentItem() + 1) % count, true);
            }
        }
    }

}
