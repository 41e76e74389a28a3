/*
 * Gives the app one shared loader for images, fonts, text and file listings drawn from two
 * sources: the APK's bundled assets through AssetManager, and directories that AssetPackHelper
 * resolves for installed asset packs. The listing methods resolve a pack path, check that it names
 * an existing directory, and wrap each entry in an Art or Background model that carries the
 * entry's full file path. When the path is missing they return an empty list instead. The decode
 * methods then turn those paths, or bundled asset names, into bitmaps, drawables or typefaces.
 * Texture lookup falls back to FirebaseAssetDownloader when the pack lacks the requested file. The
 * constructor is private, so callers must go through getInstance before any other call.
 */
package com.solvenor.logomaker.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.google.firebase.database.annotations.NotNull;
import com.solvenor.logomaker.model.Art;
import com.solvenor.logomaker.model.Background;
import com.solvenor.logomaker.utils.asset_firebase.FirebaseAssetDownloader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class AssetLoader {
    private static final String TAG = "n";
    /**
     * Created lazily on the first getInstance call and reused for the rest of the process.
     */
    private static AssetLoader instance = null;
    private AssetManager assets;
    private Context appContext;

    private AssetLoader(Context context) {
        assets = context.getAssets();
        appContext = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used, and it is reduced to the application context so the
     * singleton holds no Activity; later arguments are ignored.
     */
    public static AssetLoader getInstance(Context context) {
        if (instance == null) {
            instance = new AssetLoader(context.getApplicationContext());
        }
        return instance;
    }


    /**
     * Reads from the APK's bundled "art/" folder, not from the asset pack used by listArtFolders
     * and listArts; the stream is closed by try-with-resources, and decodeStream returns null if
     * the bytes are not an image.
     */
    public Bitmap loadArtBitmap(String artName) throws IOException {

        try (InputStream is = assets.open("art/" + artName)) {
            return BitmapFactory.decodeStream(is);
        }
    }

    @NotNull
    public List<String> listArtFolders() {
        List<String> artFolderNames = new ArrayList<>();
        // A null or empty pack path, or a path that is not an existing directory, yields an empty
        // list rather than an exception.
        String artRootPath = AssetPackHelper.getInstance(appContext).getPackPath(AssetPackHelper.PACK_ART, "art");
        if (artRootPath == null || artRootPath.isEmpty()) {
            return artFolderNames;
        }
        File artRootDir = new File(artRootPath);
        if (!artRootDir.exists() || !artRootDir.isDirectory()) {
            return artFolderNames;
        }
        String[] entries = artRootDir.list();
        if (entries != null) {
            for (String entry : entries) {
                // Only subdirectories count as categories; plain files at the art root are
                // skipped.
                if (new File(artRootDir, entry).isDirectory()) {
                    artFolderNames.add(entry);
                }
            }
        }
        return artFolderNames;
    }

    /**
     * Resolves the same root as listArtFolders but returns the directory itself, or null in the
     * cases where that method returns an empty list.
     */
    public File getArtDirectory() {
        String artRootPath = AssetPackHelper.getInstance(appContext).getPackPath(AssetPackHelper.PACK_ART, "art");
        if (artRootPath == null || artRootPath.isEmpty()) return null;
        File artRootDir = new File(artRootPath);
        if (!artRootDir.exists() || !artRootDir.isDirectory()) return null;
        return artRootDir;
    }

    public Drawable loadDrawableFromPath(String path) throws IOException {
        return Drawable.createFromPath(path);
    }

    public List<Art> listArts(String cateName) throws IOException {
        List<Art> arts = new ArrayList<>();

        // For cateName "animals" this resolves the pack path for "art/animals"; every entry, file
        // or folder, becomes an Art whose path is that directory joined with the entry name.
        String assetCategoryPath = AssetPackHelper.getInstance(appContext).getPackPath(AssetPackHelper.PACK_ART, "art/" + cateName);
        if (assetCategoryPath == null || assetCategoryPath.isEmpty()) {
            return arts;
        }
        File artCategoryDir = new File(assetCategoryPath);
        if (!artCategoryDir.exists() || !artCategoryDir.isDirectory()) {
            return arts;
        }
        String[] files = artCategoryDir.list();
        if (files != null) {
            for (String artName : files) {
                arts.add(new Art(artName, assetCategoryPath + File.separator + artName));
            }
        }

        return arts;
    }

    public Bitmap loadBitmapFile(String path) throws IOException {
        return BitmapFactory.decodeFile(path);
    }

    public List<Background> listBackgrounds(Context context) throws IOException {
        List<Background> backgrounds = new ArrayList<>();

        // Uses the passed context rather than appContext; backgrounds and textures share
        // PACK_BACKGROUND_TEXTURE, under "background" and "texture" respectively.
        String backgroundRootPath = AssetPackHelper.getInstance(context).getPackPath(AssetPackHelper.PACK_BACKGROUND_TEXTURE, "background");
        if (backgroundRootPath == null || backgroundRootPath.isEmpty()) {
            return backgrounds;
        }
        File backgroundRootDir = new File(backgroundRootPath);
        if (!backgroundRootDir.exists() || !backgroundRootDir.isDirectory()) {
            return backgrounds;
        }
        String[] files = backgroundRootDir.list();
        if (files != null) {
            for (String file : files) {
                backgrounds.add(new Background(file, backgroundRootPath + File.separator + file));
            }
        }
        return backgrounds;
    }

    public Bitmap loadEffectBitmap(String effectName) throws IOException {
        try (InputStream is = assets.open("effect/" + effectName)) {
            return BitmapFactory.decodeStream(is);
        }
    }

    public List<Background> listEffects() throws IOException {
        List<Background> groups = new ArrayList<>();
        // Effects come from bundled assets, and each Background gets the bare name as both name
        // and path, so its path is a name under "effect/" for loadEffectBitmap, not a file path.
        String[] names = assets.list("effect");
        for (String name : names) {
            groups.add(new Background(name, name));
        }
        return groups;
    }

    public String[] listFontFiles() {
        // assets is set in the constructor; on failure this method returns null instead of an
        // empty array.
        if (assets == null) {
            Log.e(TAG, "Please init first!");
            return null;
        }
        try {
            return assets.list("fonts");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String readAssetText(String assetName) {
        try {
            InputStream is = assets.open(assetName);
            // Sizes the buffer from available() and fills it with a single read, then decodes as
            // UTF-8; any IOException is printed and yields null.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public Bitmap loadBitmapFromPath(String path) throws IOException {
        return BitmapFactory.decodeFile(path);
    }

    public File getTextureFile(String textureFileName) throws IOException {
        // A null or empty name returns null without touching the pack or the network.
        if (textureFileName == null || textureFileName.isEmpty()) {
            return null;
        }

        String textureRootPath = AssetPackHelper.getInstance(appContext).getPackPath(AssetPackHelper.PACK_BACKGROUND_TEXTURE,
                "texture");
        if (textureRootPath != null) {
            File textureRootDir = new File(textureRootPath);
            if (textureRootDir.exists() && textureRootDir.isDirectory()) {
                File[] files = textureRootDir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        // Matching is by exact, case-sensitive file name; when the directory is
                        // missing or holds no match, control falls through to the download below.
                        if (file.getName().equals(textureFileName)) {
                            return file;
                        }
                    }
                }
            }
        }
        // Texture not found in the asset pack.
        return FirebaseAssetDownloader.download(appContext, textureFileName);
    }

    /**
     * Follows the same pattern as listBackgrounds, but resolves the "texture" folder through
     * appContext.
     */
    public List<Background> listTextures() throws IOException {
        List<Background> list = new ArrayList<>();
        String textureRootPath = AssetPackHelper.getInstance(appContext).getPackPath(AssetPackHelper.PACK_BACKGROUND_TEXTURE,
                "texture");
        if (textureRootPath == null || textureRootPath.isEmpty()) {
            return list;
        }
        File textureRootDir = new File(textureRootPath);
        if (!textureRootDir.exists() || !textureRootDir.isDirectory()) {
            return list;
        }

        String[] files = textureRootDir.list();
        if (files != null) {
            for (String file : files) {
                list.add(new Background(file, textureRootPath + File.separator + file));
            }
        }
        return list;
    }

    public Typeface loadTypeface(String fontName) {
        // Names returned by listFontFiles can be passed here directly, since both refer to the
        // bundled "fonts" folder.
        return Typeface.createFromAsset(assets, "fonts/" + fontName);
    }

    public String[] listAssets(String path) throws IOException {
        return assets.list(path);
    }
}
