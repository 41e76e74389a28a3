package com.solvenor.logomaker.design;

import com.solvenor.logomaker.widget.NumberInputDialog;

class ExportCallback implements NumberInputDialog.NumberInputCallback {
    final LogoDesignActivity activity;
    final String text;

    ExportCallback(LogoDesignActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onError(Exception exc) {
    }

    @Override
    public void onSizeSelected(int i) {
        this.activity.saveLogoAtSize(this.text, i);
    }

    /**
     * Stores the size in pendingIndex before showing the premium dialog. The smaller-size path
     * passes the size straight to saveLogoAtSize instead.
     */
    @Override
    public void onLargeSizeSelected(int i) {
        this.activity.pendingIndex = i;
        this.activity.setPremiumDialogVisible(true);
    }
}
