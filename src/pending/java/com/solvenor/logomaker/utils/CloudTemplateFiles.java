/*
 * Finds a cloud template's files, first as the folder template/<category title>/<name> under the
 * app files root and otherwise at the path AssetTemplateLoader reports for it. getTemplateFile
 * returns null when neither exists. isTemplateAvailable only tests that the loader path is
 * non-null, while getTemplateFile also requires that path to exist.
 */
package com.solvenor.logomaker.utils;

import android.content.Context;

import com.solvenor.logomaker.model.template.CloudTemplate;

import java.io.File;

public class CloudTemplateFiles {

    public static File getTemplateFile(Context context, CloudTemplate cloudTemplate) {
        AppFileManager fileManager = AppFileManager.getInstance(context);
        // The category title and name are joined unchanged, so they must be valid path segments.
        String path = "template/" + cloudTemplate.getCategory().title + "/" + cloudTemplate.getName();
        if (fileManager.isDirectoryInFilesDir(path)) {
            return new File(context.getFilesDir(), path);
        }
        File templateFile = null;

        String templateFilePath = AssetTemplateLoader.getInstance2(context).getTemplatePath(cloudTemplate);
        if (templateFilePath != null && new File(templateFilePath).exists()) {
                templateFile =  new File(templateFilePath);

        }
        return templateFile;
    }

    public static boolean isTemplateAvailable(Context context, CloudTemplate cloudTemplate) {
        AppFileManager fileManager = AppFileManager.getInstance(context);
        String path = "template/" + cloudTemplate.getCategory().title + "/" + cloudTemplate.getName();
        if(fileManager.isDirectoryInFilesDir(path)) {
            return true;
        }
        return AssetTemplateLoader.getInstance2(context).getTemplatePath(cloudTemplate) != null;

    }
}
