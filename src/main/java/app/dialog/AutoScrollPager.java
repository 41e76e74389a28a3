/*
 * Turns a ViewPager into a carousel that moves forward one page every five seconds and wraps from
 * the last page back to the first. Construction uses reflection to swap the pager's internal
 * scroller for one that animates every page change over a fixed duration, and it also creates a
 * Timer. startAutoScroll schedules the repeating task. Detaching from the window cancels and drops
 * the timer, and reattaching rebuilds it only if auto scrolling was started. The timer thread does
 * not touch views itself; it posts each step to the UI thread.
 */
package app.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

import androidx.viewpager.widget.ViewPager;

public class AutoScrollPager extends ViewPager {
   public Timer timer;
   private boolean autoScrolling;
   public static final long DEFAULT_INTERVAL = 5000; // 5 giây

   public AutoScrollPager(@NonNull Context context) {
      super(context);
      initScroller();
   }


   public AutoScrollPager(@NonNull Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
      initScroller();
   }

   /**
    * Reflection replaces the pager's private scroller field. If the field is missing or cannot be
    * written, the exception is ignored and the stock scroller stays in place, so paging still
    * works at the default speed.
    */
   public final void initScroller() {
      timer = new Timer();
      try {
         Field mScroller = ViewPager.class.getDeclaredField("mScroller");
         mScroller.setAccessible(true);
         FixedSpeedScroller scroller = new FixedSpeedScroller(getContext(),
                 new AccelerateDecelerateInterpolator());
         mScroller.set(this, scroller);
      } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException e) {
      }
   }

   public void startAutoScroll() {
      autoScrolling = true;
      if (timer == null) {
         timer = new Timer();
      }
      timer.schedule(new AutoScrollTask(), DEFAULT_INTERVAL, DEFAULT_INTERVAL);
   }

   @Override
   protected void onAttachedToWindow() {
      super.onAttachedToWindow();
      if (autoScrolling && timer == null) {
         timer = new Timer();
         timer.schedule(new AutoScrollTask(), DEFAULT_INTERVAL, DEFAULT_INTERVAL);
      }
   }

   @Override
   protected void onDetachedFromWindow() {
      if (timer != null) {
         timer.cancel();
         // A cancelled Timer cannot schedule tasks again, so the field is cleared and
         // onAttachedToWindow builds a fresh one.
         timer = null;
      }
      super.onDetachedFromWindow();
   }

   public class AutoScrollTask extends TimerTask {
      public final void scrollToNext() {
         // Bỏ qua khi chưa có trang nào
         if (getAdapter() == null || getAdapter().getCount() <= 0) {
            return;
         }
         // Example: with 4 pages and item 3 showing, (3 + 1) % 4 gives 0, so the pager wraps to
         // the first page.
         int nextItem = (getCurrentItem() + 1) % getAdapter().getCount();
         setCurrentItem(nextItem, true);
      }

      @Override
      public void run() {
         // run executes on the Timer's background thread; posting moves the page change onto the
         // UI thread.
         post(() -> scrollToNext());
      }
   }

   public class FixedSpeedScroller extends Scroller {
      public int duration = 500; // Thời gian chuyển trang (500ms)

      public FixedSpeedScroller(Context context) {
         super(context);
      }

      public FixedSpeedScroller(Context context, Interpolator interpolator) {
         super(context, interpolator);
      }

      public FixedSpeedScroller(Context context, Interpolator interpolator, boolean flywheel) {
         super(context, interpolator, flywheel);
      }

      @Override
      public void startScroll(int startX, int startY, int dx, int dy, int duration) {
         // The caller's duration is ignored; every scroll uses the duration field, 500 ms unless
         // it is changed.
         super.startScroll(startX, startY, dx, dy, this.duration);
      }

      @Override
      public void startScroll(int startX, int startY, int dx, int dy) {
         super.startScroll(startX, startY, dx, dy, duration);
      }
   }
}
