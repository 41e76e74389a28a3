package com.solvenor.logomaker.viewmodel;

import android.os.Parcelable;

import androidx.lifecycle.ViewModel;

import com.solvenor.logomaker.design.DesignTools;
import com.solvenor.logomaker.design.undoredo.EditorController;
import com.xiaopo.flying.sticker.StickerView;

import java.util.HashMap;

/**
 * What the editor keeps across a configuration change: its undo history and the canvas it acts on,
 * the open tool, the canvas snapshot and the editor's flags.
 */
public class DesignViewModel extends ViewModel {
    public boolean initialized;
    public boolean templateFree = true;
    public boolean bgNeedsReset;
    public boolean saved;
    public boolean configChanged;
    public DesignTools.Tool currentTool;
    public StickerView.h_2 stickerSnapshot;
    public EditorController historyManager;
    public DesignCanvas canvas;
    public HashMap<Integer, Parcelable> recyclerStates;

    /** The snapshot has been put back on the new canvas. */
    public void onRestored() {
        configChanged = false;
        stickerSnapshot = null;
    }
}
