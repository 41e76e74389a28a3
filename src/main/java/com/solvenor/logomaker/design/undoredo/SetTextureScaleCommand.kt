/*
 * Records a texture scale change as two floats and replays it through the target, the old scale on
 * undo and the new one on redo, at cost 1.
 */
package com.solvenor.logomaker.design.undoredo

class SetTextureScaleCommand(
    private val target: TextureScaleTarget,
    private val oldScale: Float,
    private val newScale: Float
) : UndoableCommand() {

    interface TextureScaleTarget {
        fun getTextureScale(): Float
        fun setTextureScale(scale: Float)
    }

    override val description: String = "SetColorTextureScale"
    override val cost: Int = 1

    override fun undo() = target.setTextureScale(oldScale)
    override fun redo() = target.setTextureScale(newScale)
}
