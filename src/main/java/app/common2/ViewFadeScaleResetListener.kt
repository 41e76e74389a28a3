/*
 * On animation end, hides the view and resets alpha and scale to 1, so a later show starts unfaded
 * and full-size.
 */
package app.common2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class ViewFadeScaleResetListener(
    private val view: View
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
        view.alpha = 1f
        view.scaleX = 1f
        view.scaleY = 1f
    }
}
