package com.solvenor.logomaker.design.undoredo

import com.xiaopo.flying.sticker.n_2

class SetTextColorCommand(
    private val target: TextColorTarget,
    private val oldColor: n_2?,
    private val newColor: n_2?
) : UndoableCommand() {

    interface TextColorTarget {
        fun getTextColor(): n_2?
        fun setTextColor(color: n_2?)
    }

    override val description: String = "SetTextColor"
    override val cost: Int get() {
        // The larger side wins, so n_2.c_2 on either side costs 1024.
        val oldCost = if (oldColor is n_2.c_2) 1024 else 1
        val newCost = if (newColor is n_2.c_2) 1024 else 1
        return maxOf(oldCost, newCost)
    }

    override fun undo() = target.setTextColor(oldColor)
    override fun redo() = target.setTextColor(newColor)
}
