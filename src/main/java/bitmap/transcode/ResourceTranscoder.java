/*
 * Converts a resource of type Z into one of type R, returning null when no conversion applies.
 */
package bitmap.transcode;

import com.bumptech.glide.load.Options;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceTranscoder<Z, R> {

    @Nullable
    Resource<R> transcode(@NonNull Resource<Z> toTranscode, @NonNull Options options);
}
