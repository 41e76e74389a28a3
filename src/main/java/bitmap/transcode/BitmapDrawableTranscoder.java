package bitmap.transcode;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import util.Preconditions;

import load.Options;

import annotation.NonNull;
import annotation.Nullable;

import engine.Resource;

import pool.BitmapPool;

import resource.BitmapDrawableResource;

public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {

    public final Resources resources;

    public BitmapDrawableTranscoder(@NonNull  Context context){
        this(context.getResources());
    }

    public BitmapDrawableTranscoder(@NonNull Resources resources) {
        // Rejects null Resources here instead of on the first transcode.
        this.resources = Preconditions.checkNotNull(resources);
    }

    /**
     * The pool argument is ignored; this overload only delegates to the single-argument
     * constructor.
     */
    @Deprecated
    public BitmapDrawableTranscoder(@NonNull Resources resources, BitmapPool bitmapPool) {
        this(resources);
    }

    @Nullable
    @Override
    public Resource<BitmapDrawable> transcode(@NonNull Resource<Bitmap> toTranscode, @NonNull Options options) {
        // The input resource is passed on as is and is not recycled here.
        return BitmapDrawableResource.obtain(resources, toTranscode);
    }
}
