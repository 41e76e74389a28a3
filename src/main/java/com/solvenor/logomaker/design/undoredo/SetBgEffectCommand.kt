/*
 * Swaps a background effect between its old and new values through the target.
 */
package com.solvenor.logomaker.design.undoredo

class SetBgEffectCommand(
    private val target: BgEffectTarget,
    private val oldValue: BgEffect?,
    private val newValue: BgEffect?
) : UndoableCommand() {

    interface BgEffectTarget {
        fun getBgEffect(): BgEffect?
        fun setBgEffect(effect: BgEffect?)
    }

    override val description: String = "SetBgEffect"
    /**
     * Fifty of these commands on their own fill the manager's 50 * 1024 budget.
     */
    override val cost: Int = 1024

    override fun undo() = target.setBgEffect(oldValue)
    override fun redo() = target.setBgEffect(newValue)
}
