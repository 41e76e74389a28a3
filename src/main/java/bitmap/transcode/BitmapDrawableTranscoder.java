/*
 * Turns a Bitmap resource into a BitmapDrawable resource bound to the app's Resources, using
 * Glide's lazy drawable wrapper so no drawable is built until it is read.
 */
package bitmap.transcode;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.Options;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {

    public final Resources resources;

    public BitmapDrawableTranscoder(@NonNull  Context context){
        this(context.getResources());
    }

    public BitmapDrawableTranscoder(@NonNull Resources resources) {
        // Null check here makes a missing Resources fail at construction rather than later inside
        // transcode.
        this.resources = Preconditions.checkNotNull(resources);
    }

    /**
     * Accepts a pool for older callers, but the pool is ignored and only the resources are kept.
     */
    @Deprecated
    public BitmapDrawableTranscoder(@NonNull Resources resources, BitmapPool bitmapPool) {
        this(resources);
    }

    @Nullable
    @Override
    public Resource<BitmapDrawable> transcode(@NonNull Resource<Bitmap> toTranscode, @NonNull Options options) {
        // Wraps the incoming bitmap resource instead of copying it, so releasing the returned
        // resource also releases the bitmap it wraps.
        return LazyBitmapDrawableResource.obtain(resources, toTranscode);
    }
}
