/*
 * Manages files under the app's internal files directory: it copies bundled asset trees into it,
 * creates, deletes, checks and lists entries there, and reads or writes JSON and PNG files. One
 * shared instance is kept in a static field, and every method that reaches the files root or the
 * assets uses the Context stored when that instance was built. copyAssetDirectory walks the asset
 * listing recursively, mirroring each folder under the files root and handing every leaf to
 * copyAssetFile.
 */
package com.solvenor.logomaker.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.BufferedReader;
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

public class AppFileManager {

    /**
     * Static, so the Context from the getInstance call that creates the instance is kept for the
     * whole process.
     */
    private static Context appContext;
    private static AppFileManager instance;

    private AppFileManager(Context context) {
        this.appContext = context;
    }

    /**
     * Creates the instance lazily; the context argument matters only on the call that creates it.
     */
    static public AppFileManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppFileManager(context);
        }
        return instance;
    }

    /**
     * Any asset path whose listing is empty is treated as a file. For example, "template" listing
     * ["a", "b.json"] creates filesDir/template and then recurses on "template/a" and
     * "template/b.json". An IOException from listing ends this branch silently.
     */
    public void copyAssetDirectory(String path) {
        AssetManager assets = appContext.getAssets();
        try {
            String[] files = assets.list(path);
            if (files.length != 0) {
                String newDirectory = getFilesRoot().getAbsolutePath() + "/" + path;
                File newFolder = new File(newDirectory);
                if (!newFolder.exists()) {
                    // mkdir creates a single level, so the parent folder must already exist; the
                    // recursion creates it first for every path below the starting one.
                    newFolder.mkdir();
                }
                for (int i = 0; i < files.length; ++i) {
                    copyAssetDirectory(path + "/" + files[i]);
                }
            } else {
                copyAssetFile(path);
            }
        } catch (IOException ignored) {

        }
    }

    /**
     * Copies one asset to the same relative path under the files root in 1024-byte chunks,
     * replacing any existing file. Every exception, including a missing parent folder, is
     * swallowed.
     */
    private void copyAssetFile(String assetFilePath) {
        AssetManager assets = appContext.getAssets();
        String newFileName = getFilesRoot().getAbsolutePath() + "/" + assetFilePath;
        try (InputStream is = assets.open(assetFilePath);
             OutputStream out = new FileOutputStream(newFileName)) {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = is.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } catch (Exception e) {
        }
    }

    public File getFilesRoot() {
        return appContext.getFilesDir();
    }

    /**
     * Returns the entry if it already exists, whether it is a file or a folder; otherwise creates
     * it as a folder with any missing parents, or returns null if mkdirs fails.
     */
    public File getOrCreateFile(File parent, String child) {
        File file = new File(parent, child);
        if (file.exists()) {
            return file;
        }
        if (file.mkdirs()) {
            return file;
        }
        return null;
    }

    /**
     * Children are deleted before their folder because File.delete does not remove a non-empty
     * directory; failed deletes are ignored.
     */
    public void deleteRecursively(File file) {
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /**
     * Works like deleteRecursively on a path relative to the files root, removing the path itself
     * last.
     */
    public void deleteInFilesDir(String path) {
        File file = new File(getFilesRoot(), path);
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    public boolean existsInFilesDir(String path) {
        File file = new File(getFilesRoot(), path);
        return file.exists();
    }

    public boolean isDirectoryInFilesDir(String path) {
        File file = new File(getFilesRoot(), path);
        if (file.exists() && file.isDirectory()) {
            return true;
        }
        return false;
    }

    public File resolveFile(String name, File file) {
        return new File(file, name);
    }

    /**
     * Lines are joined without separators before parsing, so line breaks inside JSON string values
     * are lost. Invalid JSON throws JSONException.
     */
    public JSONObject readJsonFile(String name, File file) throws IOException, JSONException {
        File rootFile = new File(file, name);
        StringBuilder jsonText = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(rootFile))) {
            String line;
            while ((line = reader.readLine()) != null) {
                jsonText.append(line);
            }
        }
        return new JSONObject(jsonText.toString());
    }

    public List<File> listSubdirectories(File directory) {
        List<File> directories = new ArrayList<>();
        // Keeps only direct children that are directories, in listFiles order, which is
        // unspecified.
        for (File fileOrDirectory : directory.listFiles()) {
            if (fileOrDirectory.isDirectory()) {
                directories.add(fileOrDirectory);
            }
        }
        return directories;
    }

    public List<File> listSubdirectoriesIn(String filesDirData) {
        File directory = new File(getFilesRoot(), filesDirData);
        List<File> directories = new ArrayList<>();

        // listFiles returns null when the path is missing or is not a folder, so the result is
        // then an empty list.
        if (directory.listFiles() != null)
            for (File fileOrDirectory : directory.listFiles()) {
                if (fileOrDirectory.isDirectory()) {
                    directories.add(fileOrDirectory);
                }
            }
        return directories;
    }

    /**
     * A null bitmap returns at once and no file is created. PNG is lossless, so the quality value
     * of 100 has no effect.
     */
    public void saveBitmap(File parentDir, String fileName, Bitmap bmp) throws IOException, NullPointerException {
        if (bmp == null) {
            return;
        }
        File imageFile = new File(parentDir, fileName);
        FileOutputStream out = new FileOutputStream(imageFile);
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /**
     * Writes to the given File directly, with no null check on bmp.
     */
    public void saveBitmapTo(File file, Bitmap bmp) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /**
     * Converts the drawable with ImageUtils.drawableToBitmap before writing it as a PNG to
     * parentDir/fileName.
     */
    public void saveDrawable(File parentDir, String fileName, Drawable drawable) throws IOException {
        File imageFile = new File(parentDir, fileName);
        FileOutputStream out = new FileOutputStream(imageFile);
        ImageUtils.drawableToBitmap(drawable).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /**
     * Overwrites dir/fileName with the compact JSON text, encoded in the platform default charset,
     * and returns the File that was written.
     */
    public File saveJson(JSONObject json, String fileName, File dir) throws IOException {
        String path = dir.getPath() + "/" + fileName;
        File file = new File(path);
        String jsonStr = json.toString();
        FileOutputStream fStream = new FileOutputStream(file, false);
        fStream.write(jsonStr.getBytes());
        fStream.close();
        return file;
    }
}
