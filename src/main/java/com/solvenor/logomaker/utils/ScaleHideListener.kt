/*
 * Hides the view with GONE when its animation ends and restores full alpha and scale, so a later
 * show starts from normal values.
 */
package com.solvenor.logomaker.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class ScaleHideListener(
    private val view: View
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE

        // Reset properties
        view.alpha = 1f
        view.scaleX = 1f
        view.scaleY = 1f
    }
}
