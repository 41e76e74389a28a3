/*
 * Undo restores the earlier text and redo the later one through the target; either may be null and
 * is passed on unchanged, at a cost of 1.
 */
package com.solvenor.logomaker.design.undoredo

class SetTextContentCommand(
    private val target: TextContentTarget,
    private val oldText: CharSequence?,
    private val newText: CharSequence?
) : UndoableCommand() {

    interface TextContentTarget {
        fun getText(): CharSequence?
        fun setText(text: CharSequence?)
    }

    override val description: String = "SetTextContent"
    override val cost: Int = 1

    override fun undo() = target.setText(oldText)
    override fun redo() = target.setText(newText)
}
