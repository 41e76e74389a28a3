// Stand-in for Firebase Storage (not served here): the progress callback of a download from the bucket
// (the app's assets folder named by the storage-bucket setting).
package com.google.firebase.storage;

public interface OnProgressListener<ProgressT> {
    void onProgress(ProgressT snapshot);
}
