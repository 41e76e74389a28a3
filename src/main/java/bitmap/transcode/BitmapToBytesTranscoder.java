/*
 * Encodes a Bitmap resource into a byte array with a format and quality fixed at construction,
 * then releases the source bitmap.
 */
package bitmap.transcode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import java.io.ByteArrayOutputStream;

public class BitmapToBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {

    public final Bitmap.CompressFormat format;
    public final int quality;

    public BitmapToBytesTranscoder() {
        // Defaults to JPEG at quality 100, the top of the 0 to 100 range that Bitmap.compress
        // accepts.
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    public BitmapToBytesTranscoder(
            @NonNull Bitmap.CompressFormat format,
            int quality
    ) {
        this.format = format;
        this.quality = quality;
    }

    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<Bitmap> toTranscode, @NonNull Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        toTranscode.get().compress(format, quality, os);
        // Recycled only after compress has written every byte to the stream; the caller must not
        // use the input resource once this method returns.
        toTranscode.recycle();
        return new BytesResource(os.toByteArray());
    }
}
