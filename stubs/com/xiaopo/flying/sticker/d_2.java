// Stand-in for the sticker-view fork's fill value (the library is not served here; the editor calls it
// by these minified names): a solid colour (b_2), a linear or radial gradient (a_2) or a texture (c_2).
package com.xiaopo.flying.sticker;

import android.graphics.Bitmap;

import java.util.Objects;

public abstract class d_2 {

    private d_2() {
    }

    /** A gradient: start and end colours, direction (linear), type and radius percent (radial). */
    public static final class a_2 extends d_2 {

        public enum a_3 {
            LINEAR, RADIAL;

            /** The type's number in saved designs and intents: 0 linear, 1 radial. */
            public int e() {
                return ordinal();
            }

            public static a_3 d(int style) {
                return style == 1 ? RADIAL : LINEAR;
            }
        }

        private final int startColor;
        private final int endColor;
        private final e_2.b_2 direction;
        private final a_3 type;
        private final float radiusPercent;

        public a_2(int startColor, int endColor, e_2.b_2 direction, a_3 type, float radiusPercent) {
            this.startColor = startColor;
            this.endColor = endColor;
            this.direction = direction;
            this.type = type;
            this.radiusPercent = radiusPercent;
        }

        public e_2.b_2 a() {
            return direction;
        }

        public int b() {
            return endColor;
        }

        public a_3 c() {
            return type;
        }

        public float d() {
            return radiusPercent;
        }

        public int e() {
            return startColor;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof a_2)) return false;
            a_2 g = (a_2) o;
            return startColor == g.startColor && endColor == g.endColor && direction == g.direction
                    && type == g.type && radiusPercent == g.radiusPercent;
        }

        @Override
        public int hashCode() {
            return Objects.hash(startColor, endColor, direction, type, radiusPercent);
        }
    }

    /** A solid colour. */
    public static final class b_2 extends d_2 {
        private final int color;

        public b_2(int color) {
            this.color = color;
        }

        public int a() {
            return color;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof b_2 && ((b_2) o).color == color;
        }

        @Override
        public int hashCode() {
            return color;
        }
    }

    /** A texture: its path and bitmap. */
    public static final class c_2 extends d_2 {
        final String path;
        final Bitmap bitmap;

        public c_2(String path, Bitmap bitmap) {
            this.path = path;
            this.bitmap = bitmap;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof c_2 && Objects.equals(((c_2) o).path, path) && ((c_2) o).bitmap == bitmap;
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(path);
        }
    }
}
