package com.solvenor.logomaker.model.template;

/**
 * A category shipped with the app: assetPath names its folder, each subfolder of which is one
 * template.
 */
public class AssetTemplateCategory extends TemplateCategory {
    public String assetPath;

    public AssetTemplateCategory(String title, String assetPath) {
        super(title, null);
        this.assetPath = assetPath;
    }
}
