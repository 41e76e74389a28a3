package com.solvenor.logomaker.helper

import android.view.View

/**
 * Shows whether a one-shot action (such as a report) has been done: once done, the view is dimmed
 * and no longer takes taps.
 */
object ViewStateHelper {
    @JvmStatic
    fun applyState(view: View, done: Boolean) {
        view.isEnabled = !done
        view.alpha = if (done) 0.5f else 1f
    }
}
