/*
 * Ignores any click that arrives less than intervalMillis after the last accepted click.
 */
package app.common2

import android.os.SystemClock
import android.view.View

class SafeClickListener(
    private val intervalMillis: Long = 300, // debounce interval
    private val onSafeClick: (View) -> Unit
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        // With the 300 ms default, taps at 1000 and 1200 ms accept only the first, and a tap at
        // 1300 ms is accepted.
        if (SystemClock.elapsedRealtime() - lastClickTime < intervalMillis) return
        lastClickTime = SystemClock.elapsedRealtime()
        onSafeClick(v)
    }
}
