/*
 * Moves input focus and shows, hides or toggles the soft keyboard through the InputMethodManager
 * system service. The public functions return early on a null activity or context. Hiding goes
 * through two private helpers that differ only in where the service comes from, and both pass a
 * window token with HIDE_NOT_ALWAYS. The view-based path clears focus first, while the
 * activity-based path hides only when some view currently holds focus.
 */
package com.solvenor.logomaker.utils

import android.app.Activity
import android.content.Context
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Takes the context and window token from the view itself, so no activity is needed.
 */
fun clearFocusAndHideKeyboard(view: View) {
    view.clearFocus()
    hideSoftInputFromContext(view.context, view.windowToken)
}

/**
 * Does nothing for a null activity. Focus is requested only when the view is focusable, but the
 * keyboard is shown for any EditText, even one that took no focus.
 */
fun focusView(activity: Activity?, view: View) {
    if (activity == null) return
    if (view.isFocusable) {
        view.requestFocus()
    }
    if (view is EditText) {
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}

fun hideKeyboard(activity: Activity?) {
    if (activity == null) return
    // With no focused view there is no window token to hide from, so nothing happens.
    val currentFocusedView = activity.currentFocus
    if (currentFocusedView != null) {
        hideSoftInputFromActivity(activity, currentFocusedView.windowToken)
    }
}

private fun hideSoftInputFromActivity(activity: Activity?, windowToken: IBinder?) {
    if (activity == null) return
    val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

private fun hideSoftInputFromContext(context: Context?, windowToken: IBinder?) {
    if (context == null) return
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

fun toggleKeyboard(activity: Activity?) {
    if (activity == null) return
    val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.SHOW_IMPLICIT)
}
