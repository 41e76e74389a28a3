/*
 * Restores a background shape on undo and applies the new one on redo; both values are non-null
 * BGShape, so the target never receives null.
 */
package com.solvenor.logomaker.design.undoredo

import com.solvenor.logomaker.model.BGShape

class SetBgShapeCommand(
    private val target: BgShapeTarget,
    private val before: BGShape,
    private val after: BGShape
) : UndoableCommand() {

    interface BgShapeTarget {
        fun getBgShape(): BGShape
        fun setBgShape(shape: BGShape)
    }

    override val description: String = "SetBgShape"
    override val cost: Int = 1

    override fun undo() = target.setBgShape(before)
    override fun redo() = target.setBgShape(after)
}
