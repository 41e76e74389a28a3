package com.solvenor.logomaker.viewmodel;

import android.graphics.Matrix;

import com.solvenor.logomaker.design.undoredo.AddRemoveStickerCommand;
import com.solvenor.logomaker.design.undoredo.LayerOrderCommand;
import com.solvenor.logomaker.widget.LayerListView;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.c_2;

import java.util.List;
import java.util.UUID;

/**
 * The canvas the undo history acts on. It is kept in the editor's ViewModel and attached to the
 * views of each new activity instance, so history recorded before a rotation acts on the new views.
 */
public class DesignCanvas implements AddRemoveStickerCommand.StickerHost, LayerOrderCommand.LayerOrderTarget {
    private StickerView stickerView;
    private LayerListView layerListView;

    public void attach(StickerView stickerView, LayerListView layerListView) {
        this.stickerView = stickerView;
        this.layerListView = layerListView;
    }

    public StickerView getStickerView() {
        return stickerView;
    }

    /** A sticker without a matrix is placed in the middle of the canvas. */
    @Override
    public void addSticker(UUID id, c_2 sticker, Matrix matrix) {
        if (matrix == null) {
            stickerView.g(sticker);
        } else {
            sticker.N0(matrix);
            stickerView.k(sticker);
        }
    }

    @Override
    public void removeSticker(UUID id) {
        int index = stickerView.Q(id);
        if (index < 0) {
            return;
        }
        c_2 sticker = stickerView.getStickers().remove(index);
        if (stickerView.getCurrentSticker() == sticker) {
            stickerView.C0();
        }
        stickerView.invalidate();
        layerListView.setLayers(stickerView.getStickers());
    }

    @Override
    public boolean containsSticker(UUID id) {
        return stickerView.Q(id) >= 0;
    }

    @Override
    public void moveLayer(UUID layerId, int index) {
        int from = stickerView.Q(layerId);
        List<c_2> stickers = stickerView.getStickers();
        if (from < 0 || index < 0 || index >= stickers.size()) {
            return;
        }
        // The layer list has already moved its row when the user dragged it; after an undo or
        // redo the editor refreshes the list itself.
        stickers.add(index, stickers.remove(from));
        stickerView.invalidate();
    }

    @Override
    public int indexOfLayer(UUID layerId) {
        return stickerView.Q(layerId);
    }
}
