/*
 * Keeps a typeface together with an Int and a String in one Triple and writes the whole old or new
 * Triple through the target, so the three parts change together.
 */
package com.solvenor.logomaker.design.undoredo

import android.graphics.Typeface

class SetTypefaceCommand(
    private val target: TypefaceTarget,
    private val oldTypeface: Triple<Typeface?, Int, String>?,
    private val newTypeface: Triple<Typeface?, Int, String>?
) : UndoableCommand() {

    interface TypefaceTarget {
        fun getTypeface(): Triple<Typeface?, Int, String>?
        fun setTypeface(tf: Triple<Typeface?, Int, String>?)
    }

    override val description: String = "SetFont"
    override val cost: Int = 1

    override fun undo() = target.setTypeface(oldTypeface)
    override fun redo() = target.setTypeface(newTypeface)
}
