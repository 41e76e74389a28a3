package com.lanbenix.adsmodule;

/**
 * Told when the user confirms leaving the app.
 */
public interface ExitDialogListener {
    void onExit();
}
