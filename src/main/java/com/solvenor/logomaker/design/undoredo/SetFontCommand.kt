/*
 * Stores a font as a FillValue (color, texture or none) or as null, and writes the old or new one
 * through the target.
 */
package com.solvenor.logomaker.design.undoredo

class SetFontCommand(
    private val target: FontTarget,
    private val oldFont: FillValue?,
    private val newFont: FillValue?
) : UndoableCommand() {

    interface FontTarget {
        fun getFont(): FillValue?
        fun setFont(font: FillValue?)
    }

    override val description: String = "SetFont"
    override val cost: Int = 1

    override fun undo() = target.setFont(oldFont)
    override fun redo() = target.setFont(newFont)
}
