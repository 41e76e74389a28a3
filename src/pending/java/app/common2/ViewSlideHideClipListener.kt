/*
 * On animation end, hides the view and zeroes translationY for UP or DOWN, or translationX for any
 * other direction. It then restores alpha to 1 and sets the view's clip bounds to the given
 * rectangle.
 */
package app.common2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Rect
import android.view.View

class ViewSlideHideClipListener(
    private val view: View,
    private val direction: SlideAnimations.Direction,
    private val clipRect: Rect,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
        if (direction == SlideAnimations.Direction.UP || direction == SlideAnimations.Direction.DOWN) {
            view.translationY = 0f
        } else {
            view.translationX = 0f
        }
        view.alpha = 1f
        view.clipBounds = clipRect
    }
}
