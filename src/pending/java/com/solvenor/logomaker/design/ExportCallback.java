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
        LogoDesignActivity.exportLogo(this.activity, this.text, i);
    }

    /**
     * Stores the size through setExportSize before calling saveLogo with true. The smaller-size
     * path passes the size straight to exportLogo instead.
     */
    @Override
    public void onLargeSizeSelected(int i) {
        LogoDesignActivity.setExportSize(this.activity, i);
        LogoDesignActivity.saveLogo(this.activity, true);
    }
}
