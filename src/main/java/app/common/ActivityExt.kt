/*
 * Reads two attributes from the activity's theme and uses them to set edge-to-edge system bar
 * styling. applyEdgeToEdgeStyle gets the bar color from getThemeColor and uses isLightStatusBar to
 * choose between dark and light bar styles.
 */
package app.common

import com.solvenor.three.logomaker.R
import android.app.Activity
import android.graphics.Color
import android.util.TypedValue

import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge

fun Activity.getThemeColor(): Int {
    val typedValue = TypedValue()
    val theme = this.theme
    return if (theme.resolveAttribute(R.attr.themeColor, typedValue, true)) {
        typedValue.data
    } else {
        // Falls back to transparent when the theme does not define themeColor, so the bars get no
        // tint.
        Color.TRANSPARENT
    }
}

// True when the theme resolves windowLightStatusBar and its value is false
fun Activity.isLightStatusBar(): Boolean {
    val typedValue = TypedValue()
    return theme.resolveAttribute(android.R.attr.windowLightStatusBar, typedValue, true)
            && typedValue.data == 0
}

fun ComponentActivity.applyEdgeToEdgeStyle() {
    val themeColor = getThemeColor()
    if (isLightStatusBar()) {
        // Both the status bar and the navigation bar get the same style and color. The else branch
        // also covers themes that do not resolve windowLightStatusBar.
        enableEdgeToEdge(SystemBarStyle.dark(themeColor), SystemBarStyle.dark(themeColor))
    } else {
        enableEdgeToEdge(
            SystemBarStyle.light(themeColor, themeColor),
            SystemBarStyle.light(themeColor, themeColor)
        )
    }
}
