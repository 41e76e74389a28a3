/*
 * Lets the undo manager restore a sticker's rotation: undo and redo each write one stored
 * StickerRotation through the target, and each instance weighs 1 against the manager's size
 * budget.
 */
package com.solvenor.logomaker.design.undoredo

import app.sticker.StickerRotation

/**
 * Swaps rotation between the stored StickerRotation values; null is passed through.
 */
class SetRotationCommand(
    private val target: RotationTarget,
    private val oldRotation: StickerRotation?,
    private val newRotation: StickerRotation?
) : UndoableCommand() {

    interface RotationTarget {
        fun getRotation(): StickerRotation?
        fun setRotation(rotation: StickerRotation?)
    }

    override val description: String = "SetRotation"
    override val cost: Int = 1

    override fun undo() = target.setRotation(oldRotation)
    override fun redo() = target.setRotation(newRotation)
}
