/*
 * Process-wide map from string keys to bitmaps behind a lazily created singleton; callers read and
 * write the map directly through getCache.
 */
package app.common2;

import android.graphics.Bitmap;

import java.util.HashMap;

public class BitmapCache {
    public static BitmapCache instance;
    public HashMap<String, Bitmap> cache;

    public static BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    public HashMap<String, Bitmap> getCache() {
        return cache;
    }

    public BitmapCache() {
        cache = new HashMap<>();
    }
}
