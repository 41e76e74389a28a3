/*
 * Returns the GIF drawable's original encoded bytes instead of re-encoding its frames.
 */
package bitmap.transcode;

import com.bumptech.glide.load.Options;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

import java.nio.ByteBuffer;

import com.bumptech.glide.util.ByteBufferUtil;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public class GifDrawableToBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {

    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<GifDrawable> toTranscode, @NonNull Options options) {
        GifDrawable drawable = toTranscode.get();

        // The buffer holds the encoded data the drawable was decoded from.
        ByteBuffer byteBuffer = drawable.getBuffer();

        // Converted to an array because BytesResource holds a byte[], not a ByteBuffer.
        byte[]  bytes = ByteBufferUtil.toBytes(byteBuffer);
        return new BytesResource(bytes);
    }
}
