package app.common2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.c_2

fun c_2.setTransparentBackground(): c_2 {
    // Returns the receiver so the call can be chained.
    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    return this
}
