/*
 * Writes a double property back through the target, the old value on undo and the new one on redo,
 * at cost 1.
 */
package com.solvenor.logomaker.design.undoredo

class SetDoubleCommand(
    private val target: DoubleTarget,
    private val oldValue: Double,
    private val newValue: Double
) : UndoableCommand() {

    interface DoubleTarget {
        fun getValue(): Double
        fun setValue(value: Double)
    }

    override val description: String = "SetDouble"
    override val cost: Int = 1

    override fun undo() = target.setValue(oldValue)
    override fun redo() = target.setValue(newValue)
}
