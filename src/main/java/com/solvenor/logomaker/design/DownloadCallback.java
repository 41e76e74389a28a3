/*
 * Turns the size dialog's answers into activity actions: a confirmed size saves the logo at the
 * path given at construction, while a large size is kept in pendingIndex and the premium dialog is
 * shown instead of saving.
 */
package com.solvenor.logomaker.design;

import app.dialog.SizeInputDialog;

public class DownloadCallback implements SizeInputDialog.SizeInputListener {
    public final String path;
    public final LogoDesignActivity activity;

    public DownloadCallback(final LogoDesignActivity activity, final String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onSizeConfirmed(int size) {
        activity.saveLogoAtSize(this.path, size);
    }

    @Override
    public void onLargeSizeConfirmed(int originalSize) {
        activity.pendingIndex = originalSize;
        activity.setPremiumDialogVisible(true);
    }

    @Override
    public void onError(Exception error) {
    }
}
