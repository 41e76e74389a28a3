/*
 * Keeps a cost-limited undo history: execute applies a command, pushes it and clears redo, while
 * undo and redo move commands between two stacks and re-run them. Between beginBatch and endBatch,
 * commands are applied at once but recorded together as one CompositeCommand. Pushing may merge
 * into the top entry or drop the oldest ones, and every command leaving the manager gets onPushed.
 * The listener hears canUndo and canRedo after changes.
 */
package com.solvenor.logomaker.design.undoredo

import java.util.ArrayDeque
import java.util.Deque

class UndoRedoManager {

    interface StateListener {
        fun onStateChanged(canUndo: Boolean, canRedo: Boolean)
    }

    /**
     * This budget is 51200 cost units, so a cost-1 command uses one unit and a cost-1024 command
     * uses a fiftieth.
     */
    private val maxSize = 50 * 1024
    /**
     * This sums the costs on undoStack only; entries on the redo stack are not counted.
     */
    private var currentSize = 0
    private val undoStack = ArrayDeque<UndoableCommand>()
    private val redoStack = ArrayDeque<UndoableCommand>()
    private var batching = false
    private val pendingCommands = mutableListOf<UndoableCommand>()

    var listener: StateListener? = null
        set(value) {
            // Setting a listener reports the current state at once, so a new listener needs no
            // separate query.
            field = value
            value?.onStateChanged(canUndo(), canRedo())
        }

    /** A command that groups multiple commands into a single undo/redo step. */
    class CompositeCommand(
        private val commands: List<UndoableCommand>
    ) : UndoableCommand() {
        override val description: String
            get() = "Composite(${commands.size} commands)"

        /** Sum of the sub-commands' costs, so the budget counts what the composite holds. */
        override val cost: Int
            get() = commands.sumOf { it.cost }

        /** Number of sub-commands in this composite. */
        val commandCount: Int get() = commands.size

        fun getCommands(): List<UndoableCommand> = commands.toList()

        override fun undo() {
            // Reverse order undoes the last applied sub-command first, putting back each one's
            // starting state.
            for (i in commands.indices.reversed()) commands[i].undo()
        }

        override fun redo() {
            for (cmd in commands) cmd.redo()
        }

        override fun rescale(ratio: Float) {
            for (cmd in commands) cmd.rescale(ratio)
        }

        /**
         * Forwards cleanup to each sub-command when the composite is discarded, trimmed or merged
         * away.
         */
        override fun onPushed() {
            for (cmd in commands) cmd.onPushed()
        }
    }

    fun canUndo(): Boolean = undoStack.isNotEmpty()

    fun canRedo(): Boolean = redoStack.isNotEmpty()

    fun undo() {
        if (!canUndo()) return
        val cmd = undoStack.pop()
        // The cost is removed before the command moves to redo, because redo entries don't count
        // toward the budget.
        currentSize -= cmd.cost
        cmd.undo()
        redoStack.push(cmd)
        notifyListener()
    }

    fun redo() {
        if (!canRedo()) return
        val cmd = redoStack.pop()
        cmd.redo()
        // pushCommand adds the cost back and may merge or trim, while the rest of the redo stack
        // stays for further redos.
        pushCommand(cmd)
        notifyListener()
    }

    fun execute(cmd: UndoableCommand) {
        // The command takes effect right away even while batching; only its recording is deferred.
        cmd.redo()
        if (batching) {
            pendingCommands.add(cmd)
        } else {
            pushCommand(cmd)
            // A new action invalidates the redo history, and each dropped command gets onPushed.
            discardStack(redoStack)
        }
        notifyListener()
    }

    fun rescale(ratio: Float) {
        // The ratio reaches every held command, including those collected in an open batch, so
        // none stays at the old scale.
        undoStack.forEach { it.rescale(ratio) }
        redoStack.forEach { it.rescale(ratio) }
        pendingCommands.forEach { it.rescale(ratio) }
    }

    fun beginBatch() {
        batching = true
        // A second beginBatch before endBatch clears commands already collected; they stay applied
        // but never reach the history.
        pendingCommands.clear()
    }

    fun endBatch() {
        // Without a prior beginBatch this does nothing; an empty batch ends batching but pushes
        // nothing and sends no notification.
        if (!batching) return
        batching = false
        if (pendingCommands.isEmpty()) return
        // The list is copied because pendingCommands is cleared below.
        val composite = CompositeCommand(pendingCommands.toList())
        pushCommand(composite)
        discardStack(redoStack)
        pendingCommands.clear()
        notifyListener()
    }

    // ── internals ─────────────────────────────────────────────────

    private fun pushCommand(cmd: UndoableCommand?) {
        if (cmd == null) return
        // Merge with existing top if possible
        val top = undoStack.peek()
        if (top != null && top.canMergeWith(cmd)) {
            // A merge leaves currentSize unchanged, so the top keeps the cost it had when it was
            // pushed.
            top.mergeWith(cmd)
            // After merging, cmd should not be kept — the merged top now represents both
            cmd.onPushed() // clean up temp resources from the merged cmd
            notifyListener()
            return
        }
        undoStack.push(cmd)
        currentSize += cmd.cost
        trimToLimit()
    }

    private fun trimToLimit() {
        // Push adds to the front, so removeLast takes the oldest entry. With 51200 units held,
        // pushing a cost-1024 command makes 52224, and the oldest entries go until the total is
        // 51200 or less. A single command over budget is removed as well.
        while (currentSize > maxSize && undoStack.isNotEmpty()) {
            val oldest = undoStack.removeLast()
            currentSize -= oldest.cost
            oldest.onPushed() // cleanup even if trimmed
        }
    }

    /**
     * Empties the stack front to back, calling onPushed on each removed command.
     */
    private fun discardStack(stack: Deque<UndoableCommand>) {
        while (stack.isNotEmpty()) {
            stack.removeFirst().onPushed()
        }
    }

    private fun notifyListener() {
        // Without a listener this does nothing.
        listener?.onStateChanged(canUndo(), canRedo())
    }
}
