/*
 * On animation end, hides the view and zeroes translationY for UP or DOWN, or translationX
 * otherwise. It restores alpha to 1 and leaves clip bounds untouched.
 */
package app.common2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class ViewSlideHideListener(
    private val view: View,
    private val direction: SlideAnimations.Direction,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
        if (direction == SlideAnimations.Direction.UP || direction == SlideAnimations.Direction.DOWN) {
            view.translationY = 0f
        } else {
            view.translationX = 0f
        }
        view.alpha = 1f
    }
}
