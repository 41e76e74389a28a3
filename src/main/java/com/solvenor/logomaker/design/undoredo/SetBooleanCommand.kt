/*
 * Applies a boolean property's new value on redo and its old value on undo through the target, at
 * a flat cost of 1 in the history budget.
 */
package com.solvenor.logomaker.design.undoredo

class SetBooleanCommand(
    private val target: BooleanTarget,
    private val oldValue: Boolean,
    private val newValue: Boolean
) : UndoableCommand() {

    interface BooleanTarget {
        fun getValue(): Boolean
        fun setValue(value: Boolean)
    }

    override val description: String = "SetTextColor"
    override val cost: Int = 1

    override fun undo() = target.setValue(oldValue)
    override fun redo() = target.setValue(newValue)
}
