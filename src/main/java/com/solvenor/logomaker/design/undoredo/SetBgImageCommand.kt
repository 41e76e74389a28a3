/*
 * Swaps the background image setting between old and new Background2 values through the target.
 */
package com.solvenor.logomaker.design.undoredo

class SetBgImageCommand(
    private val target: BgImageTarget,
    private val oldValue: Background2?,
    private val newValue: Background2?
) : UndoableCommand() {

    interface BgImageTarget {
        fun getBgImage(): Background2?
        fun setBgImage(bg: Background2?)
    }

    override val description: String = "SetBgImage"
    /**
     * The cost depends only on the new value: the three listed Background2 kinds count 1024, and
     * anything else, including null, counts 1.
     */
    override val cost: Int get() = when (newValue) {
        is Background2.BgImage -> 1024
        is Background2.BgBackground -> 1024
        is Background2.BgTexture -> 1024
        else -> 1
    }

    override fun undo() = target.setBgImage(oldValue)
    override fun redo() = target.setBgImage(newValue)
}
