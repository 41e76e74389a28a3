/*
 * Finds a cloud template's folder, first under the app's files directory at "template/<category
 * title>/<name>", then through AssetTemplateCache.
 */
package app.common2;

import android.content.Context;

import com.solvenor.logomaker.model.template.CloudTemplate;

import java.io.File;

public class TemplateFiles {
    public static File getTemplateFile(Context context, CloudTemplate template){
        AssetFileManager assetFileManager = AssetFileManager.getInstance(context);
        // E.g. category title "Sport" and name "t1" give "template/Sport/t1".
        String path = "template/" + template.getCategory().title + "/" + template.getName();
        if(assetFileManager.isDirectoryInFiles(path)){
            return new File(context.getFilesDir(), path);
        }
        String templatePath = AssetTemplateCache.getInstance2(context).getTemplatePath(template);
        if(templatePath != null && new File(templatePath).exists()){
            return new File(templatePath);
        }
        return null;
    }

    /**
     * Unlike getTemplateFile, a cached path counts here without checking that the file exists.
     */
    public static boolean isTemplateDownloaded(Context context, CloudTemplate template){
        AssetFileManager assetFileManager = AssetFileManager.getInstance(context);
        String path = "template/" + template.getCategory().title + "/" + template.getName();
        if(assetFileManager.isDirectoryInFiles(path)){
            return true;
        }
        String templatePath = AssetTemplateCache.getInstance2(context).getTemplatePath(template);
        return templatePath != null;
    }
}
