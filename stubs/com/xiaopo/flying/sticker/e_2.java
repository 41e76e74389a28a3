// Stand-in for the sticker-view fork's canvas enums (the library is not served here; the editor calls
// it by these minified names): background style (a_2), gradient direction (b_2), background shape (c_2).
package com.xiaopo.flying.sticker;

public final class e_2 {

    private e_2() {
    }

    public enum a_2 {
        COLOR, GRADIENT, BACKGROUND, IMAGE, TEXTURE;

        /** The name stored in saved designs; read back with valueOf. */
        public String e() {
            return name();
        }
    }

    public enum b_2 {
        RIGHT, DOWN, RIGHT_DOWN, LEFT_DOWN;

        public String e() {
            return name();
        }
    }

    public enum c_2 {
        TRANSPARENT, SQUARE, ROUND_RECT, TRIANGLE, CIRCLE, HEXAGON, STAR, STAR_2, VERY_STAR, MULTI_STAR,
        ROUND_STAR, HEART, PENTAGON, GEAR, SEXY_CIRCLE, FLOWER_1, FLOWER_2, FLOWER_3, STAMP;

        public String f() {
            return name();
        }

        /** The index of the shape with that name, or -1. */
        public static int e(String name) {
            for (c_2 shape : values()) {
                if (shape.name().equals(name)) return shape.ordinal();
            }
            return -1;
        }
    }
}
