/*
 * Restores a text color of type d_2 through the target, the old color on undo and the new one on
 * redo, with a cost that depends on both.
 */
package com.solvenor.logomaker.design.undoredo

import com.xiaopo.flying.sticker.d_2

class SetTextColorCommand(
    private val target: TextColorTarget,
    private val oldColor: d_2?,
    private val newColor: d_2?
) : UndoableCommand() {

    interface TextColorTarget {
        fun getTextColor(): d_2?
        fun setTextColor(color: d_2?)
    }

    override val description: String = "SetTextColor"
    override val cost: Int get() {
        // The larger side wins, so d_2.c_2 on either side costs 1024.
        val oldCost = if (oldColor is d_2.c_2) 1024 else 1
        val newCost = if (newColor is d_2.c_2) 1024 else 1
        // For example, a plain old color and a d_2.c_2 new color give maxOf(1, 1024) = 1024, while
        // two values that are not d_2.c_2, nulls included, give 1.
        return maxOf(oldCost, newCost)
    }

    override fun undo() = target.setTextColor(oldColor)
    override fun redo() = target.setTextColor(newColor)
}
