// Stand-in for FirebaseUI-Storage's Glide loader (not served here): loads a StorageReference's bytes
// from the Firebase Storage stand-in, whose bucket is the app's assets folder named by the
// storage-bucket setting (FirebaseOptions.getStorageBucket()).
package com.firebase.ui.storage.images;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.storage.StorageReference;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.concurrent.ExecutionException;

public class FirebaseImageLoader implements ModelLoader<StorageReference, InputStream> {

    @Override
    public LoadData<InputStream> buildLoadData(StorageReference reference, int width, int height, Options options) {
        return new LoadData<>(new ObjectKey(reference), new StorageFetcher(reference));
    }

    @Override
    public boolean handles(StorageReference reference) {
        return true;
    }

    public static class Factory implements ModelLoaderFactory<StorageReference, InputStream> {

        @Override
        public ModelLoader<StorageReference, InputStream> build(MultiModelLoaderFactory factory) {
            return new FirebaseImageLoader();
        }

        @Override
        public void teardown() {
        }
    }

    /** Glide calls loadData on its own worker thread, so waiting for the bytes there is fine. */
    private static class StorageFetcher implements DataFetcher<InputStream> {
        private final StorageReference reference;

        StorageFetcher(StorageReference reference) {
            this.reference = reference;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
            try {
                byte[] bytes = Tasks.await(reference.getBytes(Long.MAX_VALUE));
                callback.onDataReady(new ByteArrayInputStream(bytes));
            } catch (ExecutionException e) {
                callback.onLoadFailed((Exception) e.getCause());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                callback.onLoadFailed(e);
            }
        }

        /**
         * Empty in this stub; FirebaseUI's fetcher closes the download stream it opened here.
         */
        @Override
        public void cleanup() {
        }

        /**
         * Does nothing in this stub, unlike FirebaseUI, whose fetcher cancels its download in
         * progress; here a cancelled load still blocks until the bytes arrive.
         */
        @Override
        public void cancel() {
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.REMOTE;
        }
    }
}
