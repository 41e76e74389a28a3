/*
 * Soft-keyboard helpers built on InputMethodManager. The public functions accept a nullable
 * Activity or Context and return silently on null. Hiding needs a window token, taken either from
 * the activity's focused view or from the given view.
 */
package app.common2

import android.app.Activity
import android.content.Context
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

fun focusAndShowKeyboard(activity: Activity?, view: View) {
    if (activity == null) return
    if (view.isFocusable) view.requestFocus()
    // Focus is requested for any focusable view, but the keyboard is only asked for when the view
    // is an EditText.
    if (view is EditText) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}

fun toggleSoftInput(activity: Activity?) {
    if (activity == null) return
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 1)
}


fun hideKeyboardFromActivity(activity: Activity?) {
    if (activity == null) return
    // With no focused view there is no window token to hide against, so nothing happens.
    val currentFocus = activity.currentFocus ?: return
    hideSoftInputFromActivity(activity, currentFocus.windowToken)
}


fun hideKeyboard(view: View) {
    view.clearFocus()
    hideSoftInputFromContext(view.context, view.windowToken)
}

private fun hideSoftInputFromActivity(activity: Activity?, windowToken: IBinder?) {
    if (activity == null) return
    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 2)
}

private fun hideSoftInputFromContext(context: Context?, windowToken: IBinder?) {
    if (context == null) return
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 2)
}
