// Stand-in for Firebase Storage (not served here): the bucket is the app's assets folder named by the
// storage-bucket setting (FirebaseOptions.getStorageBucket(), the string resource google_storage_bucket),
// so object "a/b/c" is the asset "<bucket>/a/b/c". Reads run on a background thread; listeners fire on
// the main thread.
package com.google.firebase.storage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseStorage {
    private static final Map<String, FirebaseStorage> INSTANCES = new HashMap<>();
    private static final Executor WORKER = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "firebase-storage");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final String bucket;

    private FirebaseStorage(FirebaseApp app) {
        this.context = app.getApplicationContext();
        this.bucket = app.getOptions().getStorageBucket();
    }

    public static FirebaseStorage getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static FirebaseStorage getInstance(FirebaseApp app) {
        synchronized (INSTANCES) {
            FirebaseStorage storage = INSTANCES.get(app.getName());
            if (storage == null) {
                storage = new FirebaseStorage(app);
                INSTANCES.put(app.getName(), storage);
            }
            return storage;
        }
    }

    public StorageReference getReference() {
        if (bucket == null || bucket.isEmpty()) {
            throw new IllegalStateException("FirebaseApp was not initialized with a storage bucket");
        }
        return new StorageReference(this, "");
    }

    String getBucket() {
        return bucket;
    }

    void runInBackground(Runnable work) {
        WORKER.execute(work);
    }

    void runOnMain(Runnable work) {
        MAIN.post(work);
    }

    /** Opens the object at path, failing with FileNotFoundException when the asset is missing. */
    InputStream open(String path) throws FileNotFoundException {
        try {
            return context.getAssets().open(bucket + "/" + path);
        } catch (IOException e) {
            throw new FileNotFoundException("Object does not exist at location: gs://" + bucket + "/" + path);
        }
    }

    byte[] read(String path) throws IOException {
        try (InputStream in = open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        }
    }
}
