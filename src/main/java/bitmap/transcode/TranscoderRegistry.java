/*
 * Stores transcoders by source and target class and finds them by class assignability. register
 * appends to a list, and lookups scan that list in insertion order, so the earliest matching entry
 * wins. The public methods are synchronized on the registry, so registering and querying can run
 * from different threads.
 */
package bitmap.transcode;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class TranscoderRegistry {

    public final List<TranscoderEntry<?,?>> entries = new ArrayList<>();

    @NonNull
    public synchronized <Z, R> ResourceTranscoder<Z, R> getTranscoder(
            @NonNull Class<Z> dataClass,
            @NonNull Class<R> transcodeClass
    ) {
        // When the source already is the target type, for example Bitmap requested as Object, the
        // identity transcoder is returned before any entry is checked.
        if (transcodeClass.isAssignableFrom(dataClass)) {
            return (ResourceTranscoder<Z, R>) UnitTranscoder.getInstance();
        }

        for (TranscoderEntry<?,?> entry : entries) {
            if (entry.matches(dataClass, transcodeClass)) {
                return (ResourceTranscoder<Z, R>) entry.transcoder;
            }
        }

        // Reached only when no entry matched; the message names both classes to help trace the
        // failed lookup.
        throw new IllegalArgumentException("No transcoder registered to transcode from " + dataClass + " to " + transcodeClass);
    }

    @NonNull
    public synchronized <Z, R> List<Class<R>> getTranscodeClasses(
            @NonNull Class<Z> dataClass,
            @NonNull Class<R> transcodeClass
    ) {
        List<Class<R>> transcodeClasses = new ArrayList<>();
        // Mirrors the identity case in getTranscoder, so the two methods agree on which pairs need
        // no conversion.
        if (transcodeClass.isAssignableFrom(dataClass)) {
            transcodeClasses.add(transcodeClass);
            return transcodeClasses;
        }
        for (TranscoderEntry<?,?> entry : entries) {
            // Skips repeats, so two entries that both produce byte[] add it only once, in
            // registration order.
            if (entry.matches(dataClass, transcodeClass) && !transcodeClasses.contains(entry.transcodeClass)) {
                transcodeClasses.add((Class<R>) entry.transcodeClass);
            }
        }
        return transcodeClasses;
    }

    public synchronized <Z, R> void register(
            @NonNull Class<Z> dataClass,
            @NonNull Class<R> transcodeClass,
            @NonNull ResourceTranscoder<Z, R> transcoder
    ) {
        // Duplicates are accepted; a later entry never overrides an earlier one that also matches.
        entries.add(new TranscoderEntry<>(dataClass, transcodeClass, transcoder));
    }

    public static final class TranscoderEntry<Z, R> {
        public final Class<Z> dataClass;
        public final Class<R> transcodeClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public TranscoderEntry(
                @NonNull Class<Z> dataClass,
                @NonNull Class<R> transcodeClass,
                @NonNull ResourceTranscoder<Z, R> transcoder
        ) {
            this.dataClass = dataClass;
            this.transcodeClass = transcodeClass;
            this.transcoder = transcoder;
        }

        public boolean matches(@NonNull Class<?> dataClass, @NonNull Class<?> transcodeClass) {
            // The source may be a subclass of the entry's data class, and the entry's output must
            // be a subtype of the requested class; for example, a Drawable to byte[] entry matches
            // a BitmapDrawable source asking for byte[].
            return this.dataClass.isAssignableFrom(dataClass) && transcodeClass.isAssignableFrom(this.transcodeClass);
        }
    }
}
