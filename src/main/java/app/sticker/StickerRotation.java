/*
 * Immutable value holding three rotation angles. Each with-method returns a new instance instead
 * of changing any field. equals and hashCode compare all three angles in the same way, so
 * instances can serve as keys in hash-based collections.
 */
package app.sticker;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

public final class StickerRotation {

    public final float xRotation;
    public final float yRotation;
    public final float zRotation;

    public StickerRotation(float x, float y, float z) {
        xRotation = x;
        yRotation = y;
        zRotation = z;
    }

    /**
     * Ignores the current angles entirely; the result depends only on the three arguments.
     */
    public StickerRotation withRotation(@Nullable float xRotation,@Nullable float yRotation,@Nullable float zRotation) {
        return new StickerRotation(xRotation, yRotation, zRotation);
    }

    @NotNull
    public StickerRotation withXRotation(float xRotation) {
        return new StickerRotation(xRotation,
                yRotation,
                zRotation);
    }

    @NotNull
    public StickerRotation withYRotation(float yRotation) {
        return new StickerRotation(xRotation,
                yRotation,
                zRotation);
    }

    @NotNull
    public StickerRotation withZRotation(float zRotation) {
        return new StickerRotation(xRotation,
                yRotation,
                zRotation);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StickerRotation)) return false;

        StickerRotation that = (StickerRotation) o;

        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, the same
        // rules Float.hashCode follows below.
        if (Float.compare(that.xRotation, xRotation) != 0) return false;
        if (Float.compare(that.yRotation, yRotation) != 0) return false;
        return Float.compare(that.zRotation, zRotation) == 0;
    }

    public float getXRotation() {
        return xRotation;
    }

    public float getYRotation() {
        return yRotation;
    }

    @Override
    public int hashCode() {
        int result = Float.hashCode(xRotation);
        result = 31 * result + Float.hashCode(yRotation);
        result = 31 * result + Float.hashCode(zRotation);
        return result;
    }

    @Override
    public String toString() {
        return "StickerRotation(" +
                "xRotation=" + xRotation +
                ", yRotation=" + yRotation +
                ", zRotation=" + zRotation +
                ')';
    }

    public float getZRotation() {
        return zRotation;
    }
}
