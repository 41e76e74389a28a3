package com.solvenor.logomaker.design.undoredo

import com.xiaopo.flying.sticker.r_2

/**
 * Swaps rotation between the stored r_2 values; null is passed through.
 */
class SetRotationCommand(
    private val target: RotationTarget,
    private val oldRotation: r_2?,
    private val newRotation: r_2?
) : UndoableCommand() {

    interface RotationTarget {
        fun getRotation(): r_2?
        fun setRotation(rotation: r_2?)
    }

    override val description: String = "SetRotation"
    override val cost: Int = 1

    override fun undo() = target.setRotation(oldRotation)
    override fun redo() = target.setRotation(newRotation)
}
