package com.solvenor.logomaker.model.template;

/**
 * A template stored in the cloud as "<category title>/<name>.zip" under logo-3d-template/templates,
 * with its preview image beside it as "<category title>/<name>.webp". The tree lists templates by
 * zip name; a name given without ".zip" is taken as the template name.
 */
public class CloudTemplate extends Template {
    private static final String ZIP_SUFFIX = ".zip";

    private final CloudTemplateCategory category;
    private final String zipName;

    public CloudTemplate(CloudTemplateCategory category, String zipName) {
        this.category = category;
        this.zipName = zipName;
    }

    public CloudTemplateCategory getCategory() {
        return category;
    }

    /** The name without ".zip": the folder the zip unpacks into. */
    public String getName() {
        return zipName.endsWith(ZIP_SUFFIX) ? zipName.substring(0, zipName.length() - ZIP_SUFFIX.length()) : zipName;
    }

    public String getZipName() {
        return zipName.endsWith(ZIP_SUFFIX) ? zipName : zipName + ZIP_SUFFIX;
    }

    /** Path of the preview image, relative to logo-3d-template/templates. */
    public String getPreviewPath() {
        return category.title + "/" + getName() + ".webp";
    }
}
