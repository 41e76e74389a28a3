package com.solvenor.logomaker.design.undoredo

import android.graphics.Matrix
import com.xiaopo.flying.sticker.Sticker
import com.xiaopo.flying.sticker.u_2
import java.util.UUID

abstract class AddRemoveStickerCommand protected constructor(
    protected val host: StickerHost,
    protected val stickerId: UUID?,
    protected val sticker: Sticker?,
    matrix: Matrix?
) : UndoableCommand() {
    protected val matrix: Matrix?

    init {
        // Copied so later edits to the caller's matrix cannot change the placement restored by
        // undo or redo; null stays null.
        this.matrix = if (matrix != null) Matrix(matrix) else null
    }

    class AddStickerCommand(
        host: StickerHost,
        stickerId: UUID?,
        sticker: Sticker?,
        matrix: Matrix?
    ) : AddRemoveStickerCommand(host, stickerId, sticker, matrix) {
        override fun getDescription(): String {
            return "AddSticker"
        }

        override fun undo() {
            // Undoing an add removes by id alone, so the id must match the one the host stored on
            // redo.
            host.removeSticker(stickerId)
        }

        override fun redo() {
            host.addSticker(stickerId, sticker, matrix)
        }

        /**
         * u_2 stickers weigh 10, every other sticker 1024.
         */
        override val cost: Int
            get() = if (sticker is u_2) 10 else 1024
    }

    class RemoveStickerCommand(
        host: StickerHost,
        stickerId: UUID?,
        sticker: Sticker?,
        matrix: Matrix?
    ) : AddRemoveStickerCommand(host, stickerId, sticker, matrix) {
        override fun getDescription(): String {
            return "RemoveSticker"
        }

        /**
         * Mirror of AddStickerCommand: the same sticker, id and copied matrix are re-added.
         */
        override fun undo() {
            host.addSticker(stickerId, sticker, matrix)
        }

        override fun redo() {
            host.removeSticker(stickerId)
        }

        override val cost: Int
            get() = if (sticker is u_2) 10 else 1024
    }

    interface StickerHost {
        fun addSticker(id: UUID?, sticker: Sticker?, matrix: Matrix?)
        fun removeSticker(id: UUID?)
        fun containsSticker(id: UUID?): Boolean
    }
}
