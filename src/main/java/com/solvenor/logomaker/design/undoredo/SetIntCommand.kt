/*
 * Replays an integer property change through the target, the old value on undo and the new one on
 * redo, costing 1 in the history budget.
 */
package com.solvenor.logomaker.design.undoredo

class SetIntCommand(
    private val target: IntTarget,
    private val oldValue: Int,
    private val newValue: Int
) : UndoableCommand() {

    interface IntTarget {
        fun getValue(): Int
        fun setValue(value: Int)
    }

    override val description: String = "SetInt"
    override val cost: Int = 1

    override fun undo() = target.setValue(oldValue)
    override fun redo() = target.setValue(newValue)
}
