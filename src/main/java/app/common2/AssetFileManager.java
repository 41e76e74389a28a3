/*
 * Copies bundled assets into the app's internal files directory, and reads, writes and deletes
 * files there, including JSON files and PNG images. A single instance is kept in a static field.
 * The Context passed to the constructor is also stored statically, and both the asset copies and
 * getFilesDirectory read it. Directories are copied by recursion: copyAssetDirectory treats a path
 * with no listed children as a file and hands it to copyAssetToFiles.
 */
package app.common2;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is used to access files and directories between the asset folder and the applications files/ folder.
 */

public class AssetFileManager {

    public static AssetFileManager instance;
    /**
     * Static, so each constructor call overwrites the context shared by all instances, including
     * the one returned by getInstance.
     */
    public static Context context;

    public AssetFileManager(Context context) {
        this.context = context;
    }

    /**
     * Creates the shared instance on the first call; later calls return it and ignore their
     * context argument.
     */
    public static AssetFileManager getInstance(Context context) {
        if (instance == null) {
            instance = new AssetFileManager(context);
        }
        return instance;
    }

    /**
     * Copy a file from the assets folder to the files folder.
     * @param filename String name of file to copy.
     */
    public final void copyAssetToFiles(String filename){
        AssetManager assetManager = context.getAssets();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = assetManager.open(filename);
            // The asset path is reused as the relative path under files, so its parent directories
            // must already exist; copyAssetDirectory creates them before it recurses.
            File outFile = new File(getFilesDirectory().getAbsolutePath() + "/" + filename);
            out = new FileOutputStream(outFile);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            out.flush();
            out.close();
        } catch (Exception e) {

        } finally {
            // Errors are not reported to the caller. The finally closes both streams whether or
            // not the copy finished, and closing an already closed stream again has no effect.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Copy a directory and it's contents from the assets folder to the files folder
     * @param assetPath String path of directory to copy.
     */
    public void copyAssetDirectory(String assetPath) {
        AssetManager assetManager = context.getAssets();
        String[] files;

        try {
            // AssetManager.list returns an empty array for a file path, so an empty result is
            // copied as a single file.
            files = assetManager.list(assetPath);

            if (files.length == 0) {
                copyAssetToFiles(assetPath);
            } else {
                String fullPath = getFilesDirectory().getAbsolutePath() + "/" + assetPath;
                File dir = new File(fullPath);

                // mkdir creates only the last level; the parents already exist because the
                // recursion descends from the top. E.g. copying "fonts" creates files/fonts and
                // then copies fonts/a.ttf into it.
                if (!dir.exists())
                    dir.mkdir();

                for (int i = 0; i < files.length; i++) {
                    copyAssetDirectory(assetPath + "/" + files[i]);
                }
            }

        } catch (IOException e) {
        }
    }

    /**
     * Returns the directory, creating it and any missing parents, or null when it neither exists
     * nor can be created; an existing plain file with that name is returned as is.
     */
    public File getOrCreateDirectory(File parentFile, String dirName) {
        File dir = new File(parentFile, dirName);
        return (dir.exists() || dir.mkdirs()) ? dir : null;
    }
    /**
     * Deletes children before their directory, since File.delete fails on a non-empty directory; a
     * failed delete is not reported.
     */
    public void deleteRecursively(File file) {
        if (file.isDirectory()) {
            for (File child : file.listFiles())
                deleteRecursively(child);
        }
        file.delete();
    }
    /**
     * fileName is relative to the files directory and may name either a single file or a directory
     * tree.
     */
    public void  deleteFileInFiles(String fileName){
        File dir = new File(getFilesDirectory(), fileName);
        if (dir.isDirectory()) {
            File[] children = dir.listFiles();
            for (File child : children)
                deleteRecursively(child);
        }
        dir.delete();
    }
    public boolean fileExistsInFiles(String filename){
       return new File(getFilesDirectory(), filename).exists();
    }
    public boolean isDirectoryInFiles(String directoryName){
        File directory = new File(getFilesDirectory(), directoryName);
        return directory.exists() && directory.isDirectory();
    }
    public File resolveFile(String fileName, File dir) {
        return new File(dir, fileName);
    }


    public File getFilesDirectory(){
        return context.getFilesDir();
    }

    /**
     * This method is used to get JSONObject from a file
     * @param fileName String path of the json file
     * @param filesDir File directory the json file belongs to.
     * @return the JSONObject read from the file.
     */
    public JSONObject readJsonFile(String fileName, File filesDir) throws  IOException, JSONException {
        File file = new File(filesDir,fileName);

        StringBuilder text = new StringBuilder();
        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            String line;

            while ((line = br.readLine()) != null) {
                // Lines are joined without separators; JSON needs no line breaks between tokens.
                text.append(line);
            }
        } catch (IOException e) {
            // IO errors reach the caller; a parse error is thrown by the JSONObject constructor as
            // JSONException.
            throw e;
        }
        String jsonString = text.toString();
        JSONObject jsonObject = new JSONObject(jsonString);
        return jsonObject;
    }

    /**
     * parentDirectory must be an existing, readable directory, because the listFiles result is
     * iterated without a null check; listSubdirectoriesByName checks for null and returns an empty
     * list instead.
     */
    public List<File> listSubdirectories(File parentDirectory) {
        List<File> subdirectories = new ArrayList<>();
        for (File file : parentDirectory.listFiles()) {
            if (file.isDirectory()) {
                subdirectories.add(file);
            }
        }
        return subdirectories;
    }

    public List<File> listSubdirectoriesByName(String directoryName){
        File directory = new File(getFilesDirectory(), directoryName);
        List<File> subdirectories = new ArrayList<>();
        if(directory.listFiles()!=null){
            for (File file : directory.listFiles()) {
                if (file.isDirectory()) {
                    subdirectories.add(file);
                }
            }
        }
        return subdirectories;
    }

    /**
     * This method will save the bitmap to the given destination file.
     * @param inputFiles folder the bitmap file is written to.
     * @param fileName String name of the saved bitmap file (use .png extension).
     * @param bitmap Bitmap to be saved.
     */
    public void saveBitmap(File inputFiles, String fileName, Bitmap bitmap) throws  IOException, NullPointerException {
        // A null bitmap writes nothing and does not create the file.
        if(bitmap == null){
            return ;
        }
        File file = new File(inputFiles, fileName);
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality value of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    public void saveBitmapToFile(File file, Bitmap bitmap) throws IOException {
        FileOutputStream outputStream = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        outputStream.close();
    }

    public void saveDrawable(File inputFiles, String fileName, Drawable drawable) throws IOException {
        File file = new File(inputFiles, fileName);
        FileOutputStream outputStream = new FileOutputStream(file);
        // Uses a BitmapDrawable's own bitmap when it has one; otherwise draws the drawable into a
        // new bitmap first.
        ImageUtils.drawableToBitmap(drawable).compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        outputStream.close();
    }

    public File writeJsonFile(JSONObject jsonObject, String fileName, File inputFiles) throws IOException {
        // The false flag in the stream below truncates any existing file. getBytes uses the
        // platform default charset, which is UTF-8 on Android.
        String path =  inputFiles.getPath() + "/"+fileName;
        File file = new File(path);
        String jsonData = jsonObject.toString();
        FileOutputStream outputStream = new FileOutputStream(file, false);
        outputStream.write(jsonData.getBytes());
        outputStream.close();

        return file;
    }

}
