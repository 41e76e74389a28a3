/*
 * Replays a float property change through the target, setting oldValue on undo and newValue on
 * redo, at cost 1.
 */
package com.solvenor.logomaker.design.undoredo

class SetFloatCommand(
    private val target: FloatTarget,
    private val oldValue: Float,
    private val newValue: Float
) : UndoableCommand() {

    interface FloatTarget {
        fun getValue(): Float
        fun setValue(value: Float)
    }

    override val description: String = "SetFloat"
    override val cost: Int = 1

    override fun undo() = target.setValue(oldValue)
    override fun redo() = target.setValue(newValue)
}
