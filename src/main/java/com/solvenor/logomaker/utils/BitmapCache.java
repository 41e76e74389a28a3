/*
 * A lazily created singleton holding one mutable String-to-Bitmap map, which callers read and
 * change directly through getBitmaps, with no eviction.
 */
package com.solvenor.logomaker.utils;

import android.graphics.Bitmap;

import java.util.HashMap;

public class BitmapCache {

    private static BitmapCache instance;

    private HashMap<String, Bitmap> bitmaps = new HashMap<>();

    private BitmapCache() {
    }

    public static BitmapCache getInstance() {
        if(instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    public HashMap<String, Bitmap> getBitmaps() {
        return bitmaps;
    }
}
