// Stand-in for Firebase Storage (not served here): a reference names an object of the bucket, which is
// the app's assets folder named by the storage-bucket setting (FirebaseOptions.getStorageBucket()).
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.IOException;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    /** Paths are relative and may hold several segments; empty segments are dropped. */
    public StorageReference child(String pathString) {
        StringBuilder joined = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                joined.append(joined.length() == 0 ? "" : "/").append(segment);
            }
        }
        return new StorageReference(storage, joined.toString());
    }

    /** Copies the object to destinationFile, reporting the bytes written as progress. */
    public FileDownloadTask getFile(File destinationFile) {
        FileDownloadTask task = new FileDownloadTask(storage);
        storage.runInBackground(() -> task.download(path, destinationFile));
        return task;
    }

    /** Answers the object's bytes; fails when it is larger than maxDownloadSizeBytes. */
    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        TaskCompletionSource<byte[]> source = new TaskCompletionSource<>();
        storage.runInBackground(() -> {
            try {
                byte[] bytes = storage.read(path);
                if (bytes.length > maxDownloadSizeBytes) {
                    throw new IOException("Object " + this + " is larger than " + maxDownloadSizeBytes + " bytes");
                }
                source.setResult(bytes);
            } catch (IOException e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    /** Answers a file:///android_asset/ Uri of the object, which Glide and the app can open. */
    public Task<Uri> getDownloadUrl() {
        TaskCompletionSource<Uri> source = new TaskCompletionSource<>();
        storage.runInBackground(() -> {
            try {
                storage.open(path).close();
                source.setResult(Uri.parse("file:///android_asset/" + storage.getBucket() + "/" + path));
            } catch (IOException e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StorageReference && other.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return "gs://" + storage.getBucket() + "/" + path;
    }
}
