/*
 * Finds and loads art, backgrounds, textures, effects, fonts and text from two sources. One source
 * is files bundled in the APK assets, read through the AssetManager. The other is directories
 * inside Play asset packs, whose local paths come from AssetPackHelper.getPackPath. The pack
 * listing methods turn directory entries into Art or Background items holding a name and a full
 * file path, and return empty lists while a pack is not present. getTextureFile looks in the
 * background pack first and falls back to AssetFiles.
 */
package app.common2;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;

import asset.firebase.AssetFiles;

import com.google.firebase.database.annotations.NotNull;
import com.solvenor.logomaker.model.Art;
import com.solvenor.logomaker.model.Background;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AssetLoader {
    public static final String TAG = "p";

    public static AssetLoader instance;
    public AssetManager assets;
    public Context context;


    /**
     * Passes the application context, so the constructor's getAssets and stored context both come
     * from it. The first call fixes the instance for later callers.
     */
    public static AssetLoader getInstance(Context context) {
        if (instance == null) {
            instance = new AssetLoader(context.getApplicationContext());
        }
        return instance;
    }

    public AssetLoader(Context context) {
        assets = context.getAssets();
        this.context = context.getApplicationContext();
    }

    /**
     * Reads from the APK's "art/" assets folder, not from the art pack. Try-with-resources closes
     * the stream once decoding is done.
     */
    public Bitmap loadArtBitmap(String path) throws IOException {
        try (InputStream input = assets.open("art/" + path)) {
            return BitmapFactory.decodeStream(input);
        }
    }
    /**
     * Returns the names, not full paths, of the subfolders of the pack's "art" folder and skips
     * plain files. A missing pack, path or folder gives an empty list.
     */
    @NotNull
    public List<String> listArtDirectories() {
        List<String> directories = new ArrayList<>();
        String artPath = AssetPackHelper.getInstance(context).getPackPath(AssetPackHelper.ART_PACK, "art");

        if (artPath != null && !artPath.isEmpty()) {
            File artDir = new File(artPath);
            if (artDir.exists() && artDir.isDirectory()) {
                String[] files = artDir.list();
                if (files != null) {
                    for (String fileName : files) {
                        File file = new File(artDir, fileName);
                        if (file.isDirectory()) {
                            directories.add(fileName);
                        }
                    }
                }
            }
        }

        return directories;
    }
    /**
     * Same lookup as listArtDirectories, but returns the folder itself. Returns null when the pack
     * is absent or the path is not an existing directory.
     */
    public File getArtDirectory() {
        String artPath = AssetPackHelper.getInstance(context).getPackPath(AssetPackHelper.ART_PACK, "art");
        File artDir = null;
        if (artPath != null && !artPath.isEmpty()) {
            artDir = new File(artPath);
            if (artDir.exists() && artDir.isDirectory()) {
                return artDir;
            }
        }
        return null;
    }
    /**
     * Takes a file-system path, such as one from listArt, not an asset path.
     */
    public Drawable loadDrawable(String path) throws IOException {
        return Drawable.createFromPath(path);
    }

    /**
     * Lists every entry of "art/<category>" in the art pack, files and folders alike, e.g.
     * category "icons" holding "a.png" gives an Art named "a.png" with path "<pack
     * assets>/art/icons/a.png". Returns an empty list when the pack or folder is missing.
     */
    public List<Art> listArt(String category) throws IOException {
        List<Art> artList = new ArrayList<>();
        String artPath = AssetPackHelper.getInstance(context).getPackPath(AssetPackHelper.ART_PACK, "art/" + category);

        if (artPath != null && !artPath.isEmpty()) {
            File artDir = new File(artPath);
            if (artDir.exists() && artDir.isDirectory()) {
                String[] files = artDir.list();
                if (files != null) {
                    for (String fileName : files) {
                        String fullPath = artPath + File.separator + fileName;
                        artList.add(new Art(fileName, fullPath));
                    }
                }
            }
        }

        return artList;
    }

    public Bitmap loadBitmapFromFile(String path) throws IOException {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Reaches AssetPackHelper through the context argument rather than the stored field. As the
     * helper is a singleton, this matters only if this call creates it.
     */
    public List<Background> listBackgrounds(Context context) throws IOException {
        List<Background> backgroundList = new ArrayList<>();

        String backgroundPath = AssetPackHelper.getInstance(context).getPackPath(
                AssetPackHelper.BACKGROUND_PACK,
                "background"
        );

        if (backgroundPath != null && !backgroundPath.isEmpty()) {
            File backgroundDir = new File(backgroundPath);
            if (backgroundDir.exists() && backgroundDir.isDirectory()) {
                String[] files = backgroundDir.list();
                if (files != null) {
                    for (String fileName : files) {
                        String fullPath = backgroundPath + File.separator + fileName;
                        backgroundList.add(new Background(fileName, fullPath));
                    }
                }
            }
        }

        return backgroundList;
    }

    public Bitmap loadEffectBitmap(String path) throws IOException {
        try (InputStream input = assets.open("effect/" + path)) {
            return BitmapFactory.decodeStream(input);
        }
    }

    /**
     * Each item's name and path are both the bare file name. The path is relative to "effect/",
     * which loadEffectBitmap prefixes.
     */
    public List<Background> listEffects() throws IOException {
        List<Background> effects = new ArrayList<>();
        String[] list = assets.list("effect");
        for (String s : list) {
            effects.add(new Background(s, s));
        }
        return effects;
    }

    /**
     * Returns null rather than an empty array, both when assets is unset and after an IOException.
     */
    public String[] listFonts() {
        if (assets == null) {
            Log.e(TAG, "Please init first!");
            return null;
        }
        try {
            return assets.list("fonts");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes the whole asset as UTF-8; returns null after printing the stack trace of an
     * IOException.
     */
    public String readAssetText(String path) {
        try (InputStream input = assets.open(path)) {
            int size = input.available();
            byte[] buffer = new byte[size];
            input.read(buffer);
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public Bitmap loadTextureBitmap(String path) throws IOException {
        return BitmapFactory.decodeFile(path);
    }
    /**
     * Null or empty names give null. Otherwise it looks for an exact file-name match in the
     * background pack's "texture" folder, and only when none is found, or the pack is missing,
     * asks AssetFiles.getAssetFile.
     */
    public File getTextureFile(String name) throws IOException {
        if (name == null || name.isEmpty()) {
            return null;
        }
        // Tìm trước trong pack BACKGROUND (on-demand)
        String pack = AssetPackHelper.getInstance(context).getPackPath(AssetPackHelper.BACKGROUND_PACK, "texture");
        // A null pack path skips straight to the AssetFiles fallback.
        if (pack!= null) {
            File folder = new File(pack);
            if (folder.exists() && folder.isDirectory()) {
                File[] files = folder.listFiles();
                if (files != null) {
                    for (File file : files) {
                        if (file.getName().equals(name)) {
                            return file;
                        }
                    }
                }
            }
        }
        return AssetFiles.getAssetFile(context, name);
    }
    /**
     * Same listing as listBackgrounds, but over the background pack's "texture" folder.
     */
    public List<Background> listTextures() throws IOException {
        List<Background> backgroundList = new ArrayList<>();

        String texturePath = AssetPackHelper.getInstance(context).getPackPath(
                AssetPackHelper.BACKGROUND_PACK,
                "texture"
        );

        if (texturePath != null && !texturePath.isEmpty()) {
            File backgroundDir = new File(texturePath);
            if (backgroundDir.exists() && backgroundDir.isDirectory()) {
                String[] files = backgroundDir.list();
                if (files != null) {
                    for (String fileName : files) {
                        String fullPath = texturePath + File.separator + fileName;
                        backgroundList.add(new Background(fileName, fullPath));
                    }
                }
            }
        }

        return backgroundList;
    }

    /**
     * Reads from the APK's "fonts/" assets folder, the same folder listFonts lists, so a name it
     * returns can be passed in directly.
     */
    public Typeface loadTypeface(String path) {
        return Typeface.createFromAsset(assets, "fonts/" + path);
    }
    public String[] listAssets(String path) throws IOException {
        return assets.list(path);
    }
}
