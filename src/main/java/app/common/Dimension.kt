/*
 * Scales a dp size by the display density. toInt truncates, so 1.5 becomes 1.
 */
package app.common

import android.content.res.Resources
import android.util.TypedValue

// Converts dp to pixels
fun dpToPx(dp: Int, resources: Resources): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        resources.displayMetrics
    ).toInt()
}
