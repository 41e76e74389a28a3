/*
 * Wraps one private SharedPreferences file named "logomaker" and maps typed reads and writes onto
 * its String, boolean, float, int and long accessors, picking the accessor from the requested
 * class on reads and from the value's runtime type on writes. It is a lazily created singleton
 * built from the application context of the first caller. Each write opens its own editor and ends
 * with apply, which updates the in-memory values at once and writes to disk in the background.
 */
package com.solvenor.logomaker.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    private static final String PREFS_NAME = "logomaker";

    private static PrefsStore instance;
    private SharedPreferences prefs;

    private PrefsStore(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only the first context is used; later calls return the same instance whatever context they
     * pass.
     */
    public static PrefsStore getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsStore(context);
        }
        return instance;
    }

    public void clear() {
        if (prefs == null) {
            throw new RuntimeException("Please int Shared Preferences first!");
        }
        prefs.edit().clear().apply();
    }

    public void remove(String key) {
        if (prefs == null) {
            throw new RuntimeException("Please int Shared Preferences first!");
        }
        prefs.edit().remove(key).apply();
    }


    public boolean contains(String key) {
        if (prefs == null) {
            throw new RuntimeException("Please int Shared Preferences first!");
        }
        return prefs.contains(key);
    }

    /**
     * Missing keys yield the type's default ("", false, 0f, 0 or 0L), never null; any other class,
     * such as Double, returns null. Reading a key as a different type than it was stored with
     * throws ClassCastException from SharedPreferences.
     */
    public <T> T get(String key, Class<T> classT) {
        if (prefs == null) {
            throw new RuntimeException("Please int Shared Preferences first!");
        }
        if (classT == String.class) {
            return (T) prefs.getString(key, "");
        } else if (classT == Boolean.class) {
            return (T) Boolean.valueOf(prefs.getBoolean(key, false));
        } else if (classT == Float.class) {
            return (T) Float.valueOf(prefs.getFloat(key, 0));
        } else if (classT == Integer.class) {
            return (T) Integer.valueOf(prefs.getInt(key, 0));
        } else if (classT == Long.class) {
            return (T) Long.valueOf(prefs.getLong(key, 0));
        }
        return null;
    }

    /**
     * A null value or an unsupported type such as Double matches no branch, so apply commits an
     * empty edit and the key keeps its previous value.
     */
    public <T> void put(String key, T data) {
        if (prefs == null) {
            throw new RuntimeException("Please int Shared Preferences first!");
        }
        SharedPreferences.Editor editor = prefs.edit();
        if (data instanceof String) {
            editor.putString(key, (String) data);
        } else if (data instanceof Boolean) {
            editor.putBoolean(key, (Boolean) data);
        } else if (data instanceof Float) {
            editor.putFloat(key, (Float) data);
        } else if (data instanceof Integer) {
            editor.putInt(key, (Integer) data);
        } else if (data instanceof Long) {
            editor.putLong(key, (Long) data);
        }
        editor.apply();
    }
}
