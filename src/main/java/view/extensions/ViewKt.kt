/*
 * Extensions that pad a view by window insets, covering system bars, display cutout and, where
 * chosen, the keyboard, on top of the view's own padding. Each entry point records the view's
 * starting padding once in a tag and installs an insets listener that recomputes padding from that
 * record. It then requests insets now, or at the next attach, so the listener gets a pass. Because
 * the base always comes from the tag, repeated inset passes or repeated calls do not stack
 * padding.
 */
package view.extensions

import android.graphics.Rect
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.solvenor.three.logomaker.R

/**
 * This is the union of inset types. systemInsetTypes covers bars alone; it is subtracted on the
 * left, or used when the keyboard is excluded.
 */
private val paddingInsetTypes = WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout() or
        WindowInsetsCompat.Type.ime()
private val systemInsetTypes = WindowInsetsCompat.Type.systemBars()

fun View.applyWindowInsetsPadding(
    useSystemLeft: Boolean = true,
    useSystemTop: Boolean = true
) {
    val originalPadding = getOrCreatePaddingRect(this)
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        applyInsetsToPadding(originalPadding, useSystemLeft, useSystemTop, v, insets)
    }
    runWhenAttached()
}

private fun applyInsetsToPadding(
    originalPadding: Rect,
    useSystemLeft: Boolean,
    useSystemTop: Boolean,
    v: View,
    insets: WindowInsetsCompat
): WindowInsetsCompat {
    val systemInsets = insets.getInsets(systemInsetTypes)
    // For example, a cutout left inset of 80 beside a bar inset of 48 adds 32, while bars alone
    // add 0.
    val paddingInsets = insets.getInsets(paddingInsetTypes)

    // Only the part of the left inset beyond the system inset types is added
    val horizontalPadding = originalPadding.left + (
            if (useSystemLeft) (paddingInsets.left - systemInsets.left).coerceAtLeast(0)
            else 0
            )
    // The top takes the full union inset with no subtraction. Right and bottom keep the original
    // padding and ignore insets entirely.
    val topPadding = originalPadding.top + (if (useSystemTop) paddingInsets.top else 0)

    v.setPadding(
        horizontalPadding,
        topPadding,
        originalPadding.right,
        originalPadding.bottom
    )
    // Insets are returned unchanged, so child views still receive them.
    return insets
}

@JvmOverloads
fun View.applyInsetsPaddingSelective(
    applyLeft: Boolean = true,
    applyTop: Boolean = true,
    applyRight: Boolean = true,
    applyBottom: Boolean = true,
    insetConsumed: Boolean = true,
    andIme: Boolean = true
) {
    val originalPadding = getOrCreatePaddingRect(this)
    // Setting andIme to false drops the display cutout as well as the keyboard, because
    // systemInsetTypes is bars only.
    val insetTypes = if (andIme) paddingInsetTypes else systemInsetTypes
    
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        applyInsetsPaddingForTypes(
            insetTypes,
            originalPadding,
            applyLeft,
            applyTop,
            applyRight,
            applyBottom,
            insetConsumed,
            v,
            insets
        )
    }
    runWhenAttached()
}

private fun applyInsetsPaddingForTypes(
    insetTypes: Int,
    originalPadding: Rect,
    applyLeft: Boolean,
    applyTop: Boolean,
    applyRight: Boolean,
    applyBottom: Boolean,
    insetConsumed: Boolean,
    v: View,
    insets: WindowInsetsCompat
): WindowInsetsCompat {
    // Each flagged side adds its inset to the recorded padding. For example, an original bottom of
    // 16 with a 24 navigation bar and applyBottom gives 40.
    val insetsCompat = insets.getInsets(insetTypes)
    v.setPadding(
        originalPadding.left + if (applyLeft) insetsCompat.left else 0,
        originalPadding.top + if (applyTop) insetsCompat.top else 0,
        originalPadding.right + if (applyRight) insetsCompat.right else 0,
        originalPadding.bottom + if (applyBottom) insetsCompat.bottom else 0
    )
    // CONSUMED stops the insets from reaching the view's children; otherwise they pass on
    // unchanged.
    return if (insetConsumed) WindowInsetsCompat.CONSUMED else insets
}

// The view's original padding is kept in a tag so insets are always added to it
private fun getOrCreatePaddingRect(view: View): Rect {
    val key = R.id.initial_padding
    // The tag is written only when absent, so later calls on the same view reuse the first
    // recorded padding even if the padding changed in between.
    return (view.getTag(key) as? Rect) ?: Rect(
        view.paddingLeft,
        view.paddingTop,
        view.paddingRight,
        view.paddingBottom
    ).also { view.setTag(key, it) }
}

/**
 * Runs requestApplyInsets right away if attached, otherwise once on the next attach.
 */
fun View.runWhenAttached() {
    if (isAttachedToWindow) {
        ViewCompat.requestApplyInsets(this)
    } else {
        // A fresh listener is added on each call made while detached, so several calls before
        // attach each request insets once.
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Removed first so later re-attaches don't call requestApplyInsets again.
                v.removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(v)
            }
            
            override fun onViewDetachedFromWindow(v: View) {
                // No-op
            }
        })
    }
}
