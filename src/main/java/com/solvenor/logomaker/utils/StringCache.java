/*
 * A process-wide map of strings held by a lazily created singleton. get returns null both for a
 * missing key and for a key stored with null, and contains tells these apart.
 */
package com.solvenor.logomaker.utils;

import java.util.HashMap;

public class StringCache {
    public static final String DEFAULT_KEY = "default";

    private static StringCache instance;

    private HashMap<String, String > cache = new HashMap<>();

    private StringCache() {
    }

    public static StringCache getInstance() {
        if(instance == null) {
            instance = new StringCache();
        }
        return instance;
    }

    public void clear() {
        cache.clear();
    }

    public boolean contains(String key) {
        return cache.containsKey(key);
    }

    public String get(String key) {
        return cache.get(key);
    }

    public void put(String key, String value) {
        cache.put(key, value);
    }

}
