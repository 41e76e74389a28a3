package com.solvenor.logomaker.model.template;

/**
 * A template shipped with the app; assetPath is its folder on disk.
 */
public class AssetTemplate extends Template {
    public String assetPath;
    private AssetTemplateCategory category;

    public AssetTemplate(String assetPath) {
        this.assetPath = assetPath;
    }

    public AssetTemplateCategory getCategory() {
        return category;
    }

    public void setCategory(AssetTemplateCategory category) {
        this.category = category;
    }
}
