/*
 * Records one sticker transformation as a before and an after matrix. undo and redo copy the
 * matching state back into the target's current matrix. rescale keeps both stored states valid
 * after the canvas is scaled.
 */
package com.solvenor.logomaker.design.undoredo;

import android.graphics.Matrix;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TransformStickerCommand extends UndoableCommand {

    public TransformStickerCommand(@Nullable final MatrixHolder target, @Nullable final Matrix matrixBefore, @Nullable final Matrix matrixAfter) {
        this.target = target;

        // Values are copied into owned matrices, so later changes to the caller's before/after
        // matrices do not alter the recorded states.
        this.undoMatrix = new Matrix();
        this.redoMatrix = new Matrix();

        this.undoMatrix.set(matrixBefore);
        this.redoMatrix.set(matrixAfter);
    }

    @Override
    public void undo() {
        final MatrixHolder target = this.target;
        // A missing target or matrix makes undo a no-op.
        if (target != null) {
            final Matrix targetMatrix = target.getMatrix();
            if (targetMatrix != null) {
                targetMatrix.set(this.undoMatrix);
            }
        }
    }

    @Override
    public void redo() {
        final MatrixHolder target = this.target;
        if (target != null) {
            final Matrix targetMatrix = target.getMatrix();
            if (targetMatrix != null) {
                targetMatrix.set(this.redoMatrix);
            }
        }
    }

    @Override
    public void rescale(float ratio) {
        // Both states scale about the origin, so a translation of (10, 5) with ratio 2 becomes
        // (20, 10) and the scale doubles.
        this.undoMatrix.postScale(ratio, ratio, 0f, 0f);
        this.redoMatrix.postScale(ratio, ratio, 0f, 0f);
    }

    public interface MatrixHolder {

        @Nullable
        Matrix getMatrix();
    }

    @NotNull
    private final Matrix undoMatrix;

    @NotNull
    private final Matrix redoMatrix;

    /**
     * May be null, in which case neither undo nor redo has any effect.
     */
    @Nullable
    private final MatrixHolder target;

    @Override
    public int getCost() {
        return 1;
    }

    @Nullable
    @Override
    public String getDescription() {
        return "TransformSticker";
    }
}
