/*
 * Gives an AlertDialog's window a transparent background and returns the dialog for chaining.
 */
package app.common2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AlertDialog

fun AlertDialog.setTransparentBackground(): AlertDialog {
    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    return this
}
