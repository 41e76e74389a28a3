// Stand-in for Firebase Realtime Database (not served here): the database is one JSON file in the
// app's assets named by the database-URL setting (FirebaseOptions.getDatabaseUrl(), or the URL given
// to getInstance(app, url)): no URL reads "firebase/database.json", a URL reads
// "firebase/<url host>.json" (e.g. https://logo-maker-proto.firebaseio.com ->
// firebase/logo-maker-proto.firebaseio.com.json). A missing file or path reads as no data (null).
// Reads run on a background thread; listeners fire on the main thread.
package com.google.firebase.database;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Only single-value reads exist here, without the real SDK's realtime listeners, writes or offline
 * persistence.
 */
public class FirebaseDatabase {
    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();
    private static final Executor WORKER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "firebase-database");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final String assetPath;
    private final List<ValueEventListener> pending = new ArrayList<>();

    private FirebaseDatabase(Context context, String assetPath) {
        this.context = context;
        this.assetPath = assetPath;
    }

    public static FirebaseDatabase getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static FirebaseDatabase getInstance(FirebaseApp app) {
        return getInstance(app, app.getOptions().getDatabaseUrl());
    }

    public static FirebaseDatabase getInstance(FirebaseApp app, String url) {
        // Only the URL's host picks the file, so any path or port is dropped, whereas the real SDK
        // refuses a database URL that has a path.
        String assetPath = url == null ? "firebase/database.json" : "firebase/" + Uri.parse(url).getHost() + ".json";
        String key = app.getName() + " " + assetPath;
        synchronized (INSTANCES) {
            FirebaseDatabase database = INSTANCES.get(key);
            if (database == null) {
                database = new FirebaseDatabase(app.getApplicationContext(), assetPath);
                INSTANCES.put(key, database);
            }
            return database;
        }
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    /** Reads the value at path once and hands it to listener unless it is removed first. */
    void readOnce(String path, ValueEventListener listener) {
        synchronized (pending) {
            pending.add(listener);
        }
        WORKER.execute(() -> {
            Object value = null;
            DatabaseError error = null;
            try {
                value = valueAt(path);
            } catch (IOException | JsonParseException e) {
                error = new DatabaseError("Cannot read " + assetPath + ": " + e.getMessage());
            }
            Object result = value;
            DatabaseError failure = error;
            MAIN.post(() -> {
                synchronized (pending) {
                    if (!pending.remove(listener)) {
                        return;
                    }
                }
                if (failure != null) {
                    listener.onCancelled(failure);
                } else {
                    listener.onDataChange(new DataSnapshot(result));
                }
            });
        });
    }

    void remove(ValueEventListener listener) {
        synchronized (pending) {
            pending.removeAll(Collections.singleton(listener));
        }
    }

    private Object valueAt(String path) throws IOException {
        JsonElement node;
        try (InputStream in = context.getAssets().open(assetPath);
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            node = JsonParser.parseReader(reader);
        } catch (FileNotFoundException e) {
            return null;
        }
        for (String key : path.isEmpty() ? new String[0] : path.split("/")) {
            node = childOf(node, key);
        }
        return toValue(node);
    }

    /** Arrays are keyed by index, as the real database stores them. */
    private static JsonElement childOf(JsonElement node, String key) {
        if (node != null && node.isJsonObject()) {
            return node.getAsJsonObject().get(key);
        }
        // A key such as "07" reaches index 7 here, whereas the real database stores array items
        // under "0", "1" and so on and finds no such child.
        if (node != null && node.isJsonArray() && key.matches("\\d{1,9}")) {
            JsonArray array = node.getAsJsonArray();
            int index = Integer.parseInt(key);
            return index < array.size() ? array.get(index) : null;
        }
        return null;
    }

    /** Whole numbers become Long, other numbers Double; nulls and empty objects or arrays hold no data. */
    private static Object toValue(JsonElement node) {
        if (node == null || node.isJsonNull()) {
            return null;
        }
        // An object whose keys are small integers stays a Map here, while the real SDK may hand it
        // back as a List.
        if (node.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : node.getAsJsonObject().entrySet()) {
                Object child = toValue(entry.getValue());
                if (child != null) {
                    map.put(entry.getKey(), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (node.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement element : node.getAsJsonArray()) {
                list.add(toValue(element));
            }
            return list.isEmpty() ? null : list;
        }
        JsonPrimitive primitive = node.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            BigDecimal number = primitive.getAsBigDecimal();
            try {
                return number.longValueExact();
            } catch (ArithmeticException e) {
                return number.doubleValue();
            }
        }
        return primitive.getAsString();
    }
}
