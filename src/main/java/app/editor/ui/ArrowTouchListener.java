/*
 * Turns a press on one arrow view into sticker moves for the fragment's ArrowListener. Touch down
 * sends one move at once and posts a RepeatPressRunnable on a main-thread Handler, which keeps
 * moving until release or cancel. The pressed flag is shared with that runnable and is what ends
 * the repeat chain.
 */
package app.editor.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

public class ArrowTouchListener implements View.OnTouchListener {
   public final TextEditorFragment fragment;
   public final TextEditorFragment.MoveDirection direction;
    public Handler handler;
    public boolean pressed;
    public Runnable repeatRunnable;

    public ArrowTouchListener(TextEditorFragment fragment, TextEditorFragment.MoveDirection direction) {
        this.fragment = fragment;

        this.direction = direction;
        // The main looper puts the repeat posts on the same thread as the touch callbacks, so
        // pressed is read and written on one thread.
        handler = new Handler(Looper.getMainLooper());
        pressed = false;
        repeatRunnable = new RepeatPressRunnable(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                if (fragment.arrowListener != null) {
                    // onMoveStart is sent on every press, before the first move, so the held
                    // move's history step starts from where the sticker was.
                    fragment.arrowListener.onMoveStart();
                    fragment.arrowListener.onMove(direction);
                }
                // The first repeat comes after REPEAT_DELAY and then one every REPEAT_INTERVAL, so
                // a hold of about 600 ms gives moves near 0, 500, 525, 550, 575 and 600 ms.
                handler.postDelayed(repeatRunnable, TextEditorFragment.REPEAT_DELAY);
                // Consuming the down event keeps the rest of the gesture coming to this listener.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                // Clearing pressed and removing the pending post both stop the chain; a run
                // already underway sees pressed false and does not repost.
                handler.removeCallbacks(repeatRunnable);
                if (fragment.arrowListener != null) {
                    fragment.arrowListener.onMoveStop();
                }
                return true;
        }
        // Move and other actions are not consumed.
        return false;
    }
}
