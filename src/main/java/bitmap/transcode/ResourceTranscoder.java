package bitmap.transcode;

import load.Options;

import annotation.NonNull;
import annotation.Nullable;

import engine.Resource;

/**
 * Converts a resource of type Z into one of type R; implementations may return null.
 */
public interface ResourceTranscoder<Z, R> {

    @Nullable
    Resource<R> transcode(@NonNull Resource<Z> toTranscode, @NonNull Options options);
}
