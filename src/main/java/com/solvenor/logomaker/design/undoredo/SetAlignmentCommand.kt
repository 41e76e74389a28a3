/*
 * Holds a text alignment from before and after a change and writes one or the other back through
 * the target; null alignments are passed on as they are.
 */
package com.solvenor.logomaker.design.undoredo

import android.text.Layout

class SetAlignmentCommand(
    private val target: AlignmentTarget,
    private val oldAlignment: Layout.Alignment?,
    private val newAlignment: Layout.Alignment?
) : UndoableCommand() {

    interface AlignmentTarget {
        fun getAlignment(): Layout.Alignment?
        fun setAlignment(alignment: Layout.Alignment?)
    }

    override val description: String = "SetAlignment"
    override val cost: Int = 1

    override fun undo() = target.setAlignment(oldAlignment)
    override fun redo() = target.setAlignment(newAlignment)
}
