/*
 * Extension helpers that set a view's layout params: system bar insets become margins, and a
 * ConstraintLayout aspect ratio or vertical bias can be set. Each casts the current params to the
 * named type, so the view needs that kind of parent.
 */
package com.lanbenix.billing.ext

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams

fun View.applySystemBarsMargin() {
    ViewCompat.setOnApplyWindowInsetsListener(this, ::applySystemBarInsets)
}

private fun applySystemBarInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
    val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
    v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
        topMargin = insets.top
        bottomMargin = insets.bottom
        leftMargin = insets.left
        rightMargin = insets.right
    }
    // Returning CONSUMED stops these insets from reaching child views.
    return WindowInsetsCompat.CONSUMED
}

fun View.setAspectRatio(ratio: Pair<Int, Int>) {
    this.updateLayoutParams<ConstraintLayout.LayoutParams> {
        // Pair(16, 9) gives "16:9".
        dimensionRatio = "${ratio.first}:${ratio.second}" // "W:H"
    }
}

fun View.setVerticalBias(bias: Float) {
    updateLayoutParams<ConstraintLayout.LayoutParams> {
        verticalBias = bias
    }
}
