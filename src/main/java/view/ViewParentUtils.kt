@file:JvmName("ViewParentUtils")

package view

import android.view.View
import android.view.ViewParent
import com.solvenor.three.logomaker.R

/**
 * Returns this view's parent, or the [ViewParent] stored in its tag when it has none.
 */
fun View.getViewParent(): ViewParent? {
    // The real parent takes precedence. The tag is read only when the view has none.
    val parent = this.parent
    return if (parent != null) {
        parent
    } else {
        val parentTag = getTag(R.id.parent_tag)
        parentTag as? ViewParent
    }
}

fun View.setViewParent(viewParent: ViewParent?) {
    // Passing null clears the stored fallback parent.
    setTag(R.id.parent_tag, viewParent)
}
