/*
 * In-memory string-to-string map behind a lazily created singleton, with plain get, put, contains
 * and clear; nothing is persisted.
 */
package app.common2;

import java.util.HashMap;

public class StringCache {
    public static final String DEFAULT = "default";
    public static StringCache instance;
    public HashMap<String, String> map;
    public StringCache() {
        map = new HashMap<>();
    }
    public static StringCache getInstance() {
        if (instance == null) {
            instance = new StringCache();
        }
        return instance;
    }

    public void clear() {
        map.clear();
    }

    public boolean contains(String key) {
        return map.containsKey(key);
    }

    /**
     * Returns null both for a missing key and for a key mapped to null; contains tells the two
     * apart.
     */
    public String get(String key) {
        return map.get(key);
    }

    public void put(String key, String value) {
        map.put(key, value);
    }
}
