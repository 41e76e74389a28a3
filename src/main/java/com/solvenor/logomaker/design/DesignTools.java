package com.solvenor.logomaker.design;

/**
 * The editor's tools, as the tool bar highlights them. NONE means no tool is open.
 */
public final class DesignTools {
    private DesignTools() {
    }

    public enum Tool {
        NONE, ART, BACKGROUND, EFFECT, IMAGE, PALETTE, TEXT
    }
}
