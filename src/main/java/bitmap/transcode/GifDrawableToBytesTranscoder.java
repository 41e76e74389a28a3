package bitmap.transcode;

import load.Options;

import annotation.NonNull;
import annotation.Nullable;

import engine.Resource;

import java.nio.ByteBuffer;

import util.ByteBufferUtil;

import bytes.BytesResource;

import gif.GifDrawable;

public class GifDrawableToBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {

    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<GifDrawable> toTranscode, @NonNull Options options) {
        GifDrawable drawable = toTranscode.get();

        // Returns the drawable's source buffer bytes, not a re-encoded image; the input resource
        // is not recycled.
        ByteBuffer byteBuffer = drawable.getBuffer();

        byte[]  bytes = ByteBufferUtil.toBytes(byteBuffer);
        return new BytesResource(bytes);
    }
}
