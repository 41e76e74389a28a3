/*
 * Declares a final class with no members in the undo/redo package.
 */
package com.solvenor.logomaker.design.undoredo;

public final class UndoRedoUtils {
}
