/*
 * Picks an encoder by drawable kind: BitmapDrawables go to the bitmap delegate, GifDrawables to
 * the GIF delegate, and any other drawable yields null. The pool and both delegates are supplied
 * at construction and reused on every call.
 */
package bitmap.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class DrawableToBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {

    public final BitmapPool bitmapPool;
    public final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    public final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

    public DrawableToBytesTranscoder(
            @NonNull BitmapPool bitmapPool,
            @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder,
            @NonNull ResourceTranscoder<GifDrawable, byte[]> gifTranscoder
    ) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<Drawable> toTranscode, @NonNull Options options) {
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // Wraps the drawable's bitmap in a pool-backed BitmapResource so the bitmap delegate
            // can recycle it; with BitmapToBytesTranscoder that recycle happens right after
            // compression.
            return bitmapTranscoder.transcode(BitmapResource.obtain(bitmap, bitmapPool), options);
        } else if (drawable instanceof GifDrawable) {
            // The same resource object is passed on, only retyped, because the instanceof test has
            // just shown it holds a GifDrawable.
            return gifTranscoder.transcode(castToGifDrawable(toTranscode), options);
        } else {
            // Other drawable types, such as color or vector drawables, have no byte form here,
            // which is why the result is nullable.
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static Resource<GifDrawable> castToGifDrawable(@NonNull Resource<Drawable> resource) {
        // The cast goes through a wildcard because Java forbids a direct cast between
        // Resource<Drawable> and Resource<GifDrawable>; it is unchecked, so callers must verify
        // the content type first.
        return (Resource<GifDrawable>) (Resource<?>) resource;
    }
}
