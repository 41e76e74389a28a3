package com.solvenor.logomaker.design.undoredo

/**
 * timestamp defaults to the moment the command object is created, not when it is executed.
 */
abstract class UndoableCommand(var timestamp: Long = System.currentTimeMillis()) {
    /**
     * Default weight of one unit; subclasses override it to weigh heavier entries.
     */
    open val cost: Int
        get() = 1

    open fun mergeWith(other: UndoableCommand) {}
    open fun onPushed() {}

    /** Scales stored canvas coordinates after the canvas width changed by [ratio]. */
    open fun rescale(ratio: Float) {}

    /**
     * Commands never merge unless a subclass overrides this.
     */
    open fun canMergeWith(other: UndoableCommand): Boolean {
        return false
    }

    abstract val description: String?
    abstract fun undo()
    abstract fun redo()
}
