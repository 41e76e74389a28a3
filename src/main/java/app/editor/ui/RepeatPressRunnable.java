/*
 * One step of the held-arrow repeat: it moves once and reposts itself after REPEAT_INTERVAL for as
 * long as its ArrowTouchListener is pressed.
 */
package app.editor.ui;

public class RepeatPressRunnable implements Runnable {
   public final ArrowTouchListener touchListener;

    public RepeatPressRunnable(ArrowTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void run() {
        if (touchListener.pressed) {
            // With no ArrowListener it neither moves nor reposts, so the chain ends until the next
            // press.
            if (touchListener.fragment.arrowListener != null) {
                touchListener.fragment.arrowListener.onMove(touchListener.direction);
                touchListener.handler.postDelayed(this, TextEditorFragment.REPEAT_INTERVAL);
            }
        }
    }
}
