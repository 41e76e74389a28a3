/*
 * Records one layer's move between two stack positions so the undo manager can replay it: undo
 * asks the host to move that layer to fromIndex, redo to toIndex.
 */
package com.solvenor.logomaker.design.undoredo

import java.util.UUID

class LayerOrderCommand(
    private val host: LayerOrderTarget,
    private val layerId: UUID?,
    private val fromIndex: Int,
    private val toIndex: Int
) : UndoableCommand() {

    interface LayerOrderTarget {
        fun moveLayer(layerId: UUID?, index: Int)
        fun indexOfLayer(layerId: UUID?): Int
    }

    override val description: String = "ReorderLayer"
    override val cost: Int = 1

    override fun undo() = host.moveLayer(layerId, fromIndex)
    override fun redo() = host.moveLayer(layerId, toIndex)
}
