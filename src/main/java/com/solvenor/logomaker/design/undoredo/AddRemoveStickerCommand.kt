/*
 * Defines a pair of add and remove sticker commands that undo each other by calling the same
 * StickerHost methods in opposite order: add's redo is remove's undo, and add's undo is remove's
 * redo. Each command keeps its own copy of the placement matrix, so later edits to the caller's
 * matrix don't change what the command restores.
 */
package com.solvenor.logomaker.design.undoredo

import android.graphics.Matrix
import com.xiaopo.flying.sticker.c_2
import com.xiaopo.flying.sticker.g_2
import java.util.UUID

abstract class AddRemoveStickerCommand protected constructor(
    protected val host: StickerHost,
    protected val stickerId: UUID?,
    protected val sticker: c_2?,
    matrix: Matrix?
) : UndoableCommand() {
    protected val matrix: Matrix?

    init {
        // A null matrix stays null; otherwise the copy is taken once here and only rescale changes
        // it afterwards.
        this.matrix = if (matrix != null) Matrix(matrix) else null
    }

    override fun rescale(ratio: Float) {
        // Scales about the origin (0,0), so translations scale too; with ratio 0.5, a translation
        // of 200 becomes 100.
        matrix?.postScale(ratio, ratio, 0f, 0f)
    }

    class AddStickerCommand(
        host: StickerHost,
        stickerId: UUID?,
        sticker: c_2?,
        matrix: Matrix?
    ) : AddRemoveStickerCommand(host, stickerId, sticker, matrix) {
        override val description: String get() {
            return "AddSticker"
        }

        override fun undo() {
            host.removeSticker(stickerId)
        }

        override fun redo() {
            host.addSticker(stickerId, sticker, matrix)
        }

        /**
         * g_2 (text) stickers weigh 10, every other sticker 1024.
         */
        override val cost: Int
            get() = if (sticker is g_2) 10 else 1024
    }

    class RemoveStickerCommand(
        host: StickerHost,
        stickerId: UUID?,
        sticker: c_2?,
        matrix: Matrix?
    ) : AddRemoveStickerCommand(host, stickerId, sticker, matrix) {
        override val description: String get() {
            return "RemoveSticker"
        }

        override fun undo() {
            host.addSticker(stickerId, sticker, matrix)
        }

        override fun redo() {
            host.removeSticker(stickerId)
        }

        /**
         * Uses the same weighting as AddStickerCommand, so adding and removing one sticker cost
         * the same.
         */
        override val cost: Int
            get() = if (sticker is g_2) 10 else 1024
    }

    /**
     * Of these three methods, the commands here only call addSticker and removeSticker.
     */
    interface StickerHost {
        fun addSticker(id: UUID?, sticker: c_2?, matrix: Matrix?)
        fun removeSticker(id: UUID?)
        fun containsSticker(id: UUID?): Boolean
    }
}
