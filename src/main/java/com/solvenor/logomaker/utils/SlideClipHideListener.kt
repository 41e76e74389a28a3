/*
 * When the slide ends, hides the view with GONE and zeroes translation on the slide axis (Y for UP
 * and DOWN, X otherwise). It also restores full alpha and puts back the clip bounds captured
 * before the slide, which may be null.
 */
package com.solvenor.logomaker.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Rect
import android.view.View

class SlideClipHideListener(
    private val view: View,
    private val direction: ViewAnimationUtils.Direction,
    private val clipBounds: Rect?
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
        view.clipBounds = clipBounds
    }
}
