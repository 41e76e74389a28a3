/*
 * When the slide ends, hides the view with GONE and resets alpha and the translation on the slide
 * axis, Y for UP and DOWN and X otherwise, so the next show starts from rest.
 */
package com.solvenor.logomaker.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class SlideHideListener(
    private val view: View,
    private val direction: ViewAnimationUtils.Direction
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE

        // Reset properties
        if (direction == ViewAnimationUtils.Direction.UP || direction == ViewAnimationUtils.Direction.DOWN) {
            view.translationY = 0f
        } else {
            view.translationX = 0f
        }
        view.alpha = 1f
    }
}
