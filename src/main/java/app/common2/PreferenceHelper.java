/*
 * Wraps one private SharedPreferences file named logomaker behind a lazily built shared instance,
 * with typed get and put methods that choose the accessor from the value's boxed class. Removal,
 * clearing and puts all go through apply, so they return before the write reaches disk.
 */
package app.common2;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper
{
    public static final String PREFS_NAME = "logomaker";

    public static PreferenceHelper instance = null;

    public SharedPreferences prefs;

    public static PreferenceHelper getInstance(Context context) {

        if (instance == null) {
            instance = new PreferenceHelper(context);
        }
        // Return the instance
        return instance;
    }


    public PreferenceHelper(Context context) {
        // Uses the application context, so the shared instance does not keep the first caller's
        // activity alive.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
    }

    public void clear() {
        if (prefs == null)
            throw new RuntimeException("Please int Shared Preferences first!");
        else
            prefs.edit().clear().apply();
    }

    public void remove(String key) {
        if (prefs == null)
            throw new RuntimeException("Please int Shared Preferences first!");
        else
            prefs.edit().remove(key).apply();
    }

    public boolean contains(String key) {
        if (prefs == null)
            throw new RuntimeException("Please int Shared Preferences first!");
        else
            return prefs.contains(key);
    }

    /**
     * Missing keys yield defaults: an empty string, false or zero. A class other than String,
     * Boolean, Float, Integer or Long returns null. Reading a key stored as another type makes
     * SharedPreferences throw ClassCastException, for example an int key read with Long.class.
     */
    public <T> T get(String key, Class<T> clazz) {
        if (prefs == null)
            throw new RuntimeException("Please int Shared Preferences first!");

        if (clazz == String.class)
            return (T) prefs.getString(key, "");
        else if (clazz == Boolean.class)
            return (T) Boolean.valueOf(prefs.getBoolean(key, false));
        else if (clazz == Float.class)
            return (T) Float.valueOf(prefs.getFloat(key, 0));
        else if (clazz == Integer.class)
            return (T) Integer.valueOf(prefs.getInt(key, 0));
        else if (clazz == Long.class) return (T) Long.valueOf(prefs.getLong(key, 0));
        return null;
    }

    public <T> void put(String key, T data) {
        if (prefs == null)
            throw new RuntimeException("Please int Shared Preferences first!");

        SharedPreferences.Editor editor = prefs.edit();
        // Data of any other type, including null, writes nothing, although apply still runs on the
        // empty editor.
        if (data instanceof String)
            editor.putString(key, (String) data);
        else if (data instanceof Boolean)
            editor.putBoolean(key, (Boolean) data);
        else if (data instanceof Float)
            editor.putFloat(key, (Float) data);
        else if (data instanceof Integer)
            editor.putInt(key, (Integer) data);
        else if (data instanceof Long) editor.putLong(key, (Long) data);

        editor.apply();
    }
}
