/*
 * Turns editor actions into commands on one UndoRedoManager. Each change method first reads the
 * target's current value and returns early when nothing changed, so the history only gets real
 * changes. Stickers are referred to by UUID through two maps that getStickerId keeps in step.
 * Gestures run as a batch: beginTransform saves a copy of the start matrix and opens the batch,
 * and endTransform records one TransformStickerCommand from start to end and then closes it.
 */
package com.solvenor.logomaker.design.undoredo

import android.graphics.Matrix
import android.graphics.Typeface
import android.text.Layout
import android.util.Log
import com.solvenor.logomaker.design.undoredo.AddRemoveStickerCommand.AddStickerCommand
import com.solvenor.logomaker.design.undoredo.AddRemoveStickerCommand.RemoveStickerCommand
import com.solvenor.logomaker.design.undoredo.AddRemoveStickerCommand.StickerHost
import com.solvenor.logomaker.design.undoredo.LayerOrderCommand.LayerOrderTarget
import com.solvenor.logomaker.design.undoredo.SetAlignmentCommand.AlignmentTarget
import com.solvenor.logomaker.design.undoredo.SetBgEffectCommand.BgEffectTarget
import com.solvenor.logomaker.design.undoredo.SetBgImageCommand.BgImageTarget
import com.solvenor.logomaker.design.undoredo.SetBgShapeCommand.BgShapeTarget
import com.solvenor.logomaker.design.undoredo.SetDoubleCommand.DoubleTarget
import com.solvenor.logomaker.design.undoredo.SetFloatCommand.FloatTarget
import com.solvenor.logomaker.design.undoredo.SetFontCommand.FontTarget
import com.solvenor.logomaker.design.undoredo.SetIntCommand.IntTarget
import com.solvenor.logomaker.design.undoredo.SetRotationCommand.RotationTarget
import com.solvenor.logomaker.design.undoredo.SetTextColorCommand.TextColorTarget
import com.solvenor.logomaker.design.undoredo.SetTextContentCommand.TextContentTarget
import com.solvenor.logomaker.design.undoredo.SetTextureScaleCommand.TextureScaleTarget
import com.solvenor.logomaker.design.undoredo.SetTypefaceCommand.TypefaceTarget
import com.solvenor.logomaker.design.undoredo.TransformStickerCommand.MatrixHolder
import com.solvenor.logomaker.model.BGShape
import app.sticker.StickerRotation
import com.xiaopo.flying.sticker.c_2
import com.xiaopo.flying.sticker.d_2
import java.util.UUID
import kotlin.math.abs

class EditorController(
    private val stickerHost: StickerHost,
    private val layerHost: LayerOrderTarget
) {
    val history: UndoRedoManager
    /**
     * This is the reverse of stickers, and both maps are filled together in getStickerId. Nothing
     * in this class removes entries, so a removed sticker keeps its id for a later undo or re-add.
     */
    private val stickerIds: MutableMap<c_2, UUID>
    private val stickers: MutableMap<UUID?, c_2>
    /**
     * Stores the start matrix of each gesture in progress, keyed by sticker id. It is set in
     * beginTransform and taken out in endTransform.
     */
    private val matrices: MutableMap<UUID?, Matrix>

    init {
        this.history = UndoRedoManager()
        this.stickerIds = HashMap()
        this.stickers = HashMap()
        this.matrices = HashMap()
    }

    fun addSticker(sticker: c_2, matrix: Matrix?): UUID? {
        val id = getStickerId(sticker)
        history.execute(AddStickerCommand(stickerHost, id, sticker, matrix))
        return id
    }

    fun endBatch() {
        history.endBatch()
    }

    fun getStickerId(sticker: c_2): UUID? {
        // Only the first lookup for a sticker calls J() and stores the result in both maps; later
        // lookups return the cached id.
        var id = stickerIds[sticker]
        if (id == null) {
            id = sticker.J()
            stickerIds[sticker] = id
            stickers[id] = sticker
        }
        return id
    }

    fun clearGestures() {
        // Any gesture that was begun but not ended loses its start matrix, so its later
        // endTransform logs a warning and records nothing.
        matrices.clear()
        history.endBatch()
    }

    fun findSticker(id: UUID?): c_2? {
        return stickers[id]
    }

    fun changeLayer(sticker: c_2, index: Int) {
        val id = getStickerId(sticker)
        val oldIndex = layerHost.indexOfLayer(id)
        // The command gets the old index and then the new one. For example, moving from 3 to 0
        // records (3, 0), while asking for 3 again records nothing.
        if (oldIndex == index) {
            return
        }
        history.execute(LayerOrderCommand(layerHost, id, oldIndex, index))
    }

    fun beginTransform(sticker: c_2, matrix: Matrix?) {
        val id = getStickerId(sticker)
        // The start matrix is copied so that later changes to the caller's matrix don't alter the
        // saved start.
        matrices[id] = Matrix(matrix)
        // The batch opened here is closed by endTransform or clearGestures.
        history.beginBatch()
    }

    fun endTransform(sticker: c_2, matrix: Matrix?, stickerMatrix: MatrixHolder?) {
        val id = getStickerId(sticker)
        val before = matrices.remove(id)
        // Without a start matrix, this returns before endBatch, so any open batch stays open for
        // clearGestures or endBatch to close.
        if (before == null) {
            Log.w(TAG, "gesture before matrix missing")
            return
        }
        // The end matrix is copied too, so the command holds its own before and after values.
        history.execute(TransformStickerCommand(stickerMatrix, before, Matrix(matrix)))
        // Because the batch is closed after execute, this command lands inside the batch begun by
        // beginTransform.
        history.endBatch()
    }

    fun removeSticker(sticker: c_2, matrix: Matrix?) {
        val id = getStickerId(sticker)
        // The matrix given here is the placement that undo restores the sticker with.
        history.execute(RemoveStickerCommand(stickerHost, id, sticker, matrix))
    }

    fun changeRotation(target: RotationTarget, value: StickerRotation) {
        val before = target.getRotation()
        if (before == value) {
            return
        }
        history.execute(SetRotationCommand(target, before, value))
    }

    fun changeOpacity(target: TextureScaleTarget, value: Float) {
        val before = target.getTextureScale()
        // Differences under 0.0001 count as no change; for example, 1.00005 against 1.0 records
        // nothing.
        if (abs((before - value).toDouble()) < 0.0001f) return
        history.execute(SetTextureScaleCommand(target, before, value))
    }

    fun changeBgEffect(target: BgEffectTarget, value: BgEffect?) {
        val before = target.getBgEffect()
        if (before == value) {
            return
        }
        history.execute(SetBgEffectCommand(target, before, value))
    }

    fun changeBgBackground(target: BgImageTarget, value: Background2?) {
        val before = target.getBgImage()
        if (before == value) {
            return
        }
        history.execute(SetBgImageCommand(target, before, value))
    }

    fun changeShape(target: BgShapeTarget, value: BGShape) {
        val oldValue = target.getBgShape()
        if (oldValue == value) {
            return
        }
        history.execute(SetBgShapeCommand(target, oldValue, value))
    }

    fun changeRatio(target: DoubleTarget, value: Double) {
        val before = target.getValue()
        // Uses the same 0.0001 tolerance as the float setters, but compares in double.
        if (abs(before - value) < 0.0001) return
        history.execute(SetDoubleCommand(target, before, value))
    }

    fun changeSpacing(target: FloatTarget, value: Float) {
        val before = target.getValue()
        if (abs((before - value).toDouble()) < 0.0001f) return
        history.execute(SetFloatCommand(target, before, value))
    }

    fun changeCount(target: IntTarget, value: Int) {
        val before = target.getValue()
        // Integers are compared exactly, so any difference records a command.
        if (before == value) {
            return
        }
        history.execute(SetIntCommand(target, before, value))
    }

    fun changeColor(target: TextColorTarget, value: d_2) {
        val beforeValue = target.getTextColor()
        if (beforeValue == value) {
            return
        }
        history.execute(SetTextColorCommand(target, beforeValue, value))
    }

    fun changeText(target: TextContentTarget, value: CharSequence?) {
        val before = target.getText()
        // A null current text always records a command, even when value is also null. Otherwise,
        // equal text is skipped.
        if (before != null && before == value) {
            return
        }
        history.execute(SetTextContentCommand(target, before, value))
    }

    fun changeAlignment(target: AlignmentTarget, value: Layout.Alignment?) {
        val before = target.getAlignment()
        // Follows the same null rule as changeText: a null current alignment always records a
        // command.
        if (before != null && before == value) {
            return
        }
        history.execute(SetAlignmentCommand(target, before, value))
    }

    fun changeStyle(target: FontTarget, value: FillValue?) {
        val before = target.getFont()
        // Follows the same null rule: a null current font value always records a command.
        if (before != null && before == value) {
            return
        }
        history.execute(SetFontCommand(target, before, value))
    }

    fun changeFont(target: TypefaceTarget, value: Triple<Typeface?, Int, String>?) {
        val before = target.getTypeface()
        // Triple equality compares typeface, int and string, so a change in any one of them
        // records a command.
        if (before != null && before == value) {
            return
        }
        history.execute(SetTypefaceCommand(target, before, value))
    }

    fun beginBatch() {
        history.beginBatch()
    }

    /**
     * Records a transform without opening or closing a batch, so grouping it needs beginBatch and
     * endBatch around the call.
     */
    fun recordGesture(target: MatrixHolder?, before: Matrix?, after: Matrix?) {
        history.execute(TransformStickerCommand(target, before, after))
    }

    companion object {
        private const val TAG = "EditorController"
    }
}
