package com.solvenor.logomaker.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class ImageUtils {


    /**
     * sideLength must be above zero, since both loops step by twice it. Example: 8 paints grey
     * squares at (0,0) and (8,8) in every 16x16 cell. RGB_565 keeps the result opaque.
     */
    public static Bitmap createCheckerboard(int width, int height, int sideLength) {
        // Only zero is replaced with 256.
        if (width == 0) width = 256;
        if (height == 0) height = 256;
        Bitmap b = Bitmap.createBitmap(width, height,
                Bitmap.Config.RGB_565);
        Canvas c = new Canvas(b);
        final Paint square = new Paint(Paint.DITHER_FLAG);

        c.drawColor(Color.argb(0xff, 0xf8, 0xf8, 0xf8));
        square.setColor(Color.argb(0xff, 0xd8, 0xd8, 0xd8));
        for (int i = 0; i < b.getWidth(); i += sideLength * 2) {
            for (int j = 0; j < b.getHeight(); j += sideLength * 2) {
                c.drawRect(i, j, i + sideLength, j + sideLength, square);
                c.drawRect(i + sideLength, j + sideLength, i + sideLength * 2, j
                        + sideLength * 2, square);
            }
        }
        return b;
    }
    public static Bitmap drawableToBitmap(Drawable drawable) {

        // Check if the drawable is already a BitmapDrawable
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                // This is the bitmap the drawable holds, so recycling or editing it affects the
                // drawable.
                return bitmapDrawable.getBitmap(); // Return existing bitmap if available
            }
        }

        Bitmap bitmap;
        // Drawables with no intrinsic size get a 1x1 bitmap, with the whole drawable scaled into
        // it.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            // For drawables with no intrinsic dimensions
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            // For other drawables, create bitmap with their dimensions
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
    /**
     * Adjusts the hue and lightness of a color.
     *
     * @param color  The original color.
     * @param hueShift The amount to shift the hue in degrees.
     * @param lightnessShift The amount to shift the lightness as a percentage.
     * @return The modified color.
     */
    public static int adjustHueAndLightness(int color, double hueShift, double lightnessShift) {
        // Extract RGB components
        int red = (color >> 16) & 0xFF;
        int green = (color >> 8) & 0xFF;
        int blue = color & 0xFF;

        // Convert RGB to HSL
        float[] hsl = rgbToHsl(red, green, blue);
        // Saturation passes through unchanged. The input's alpha byte is never read, so the result
        // is always opaque.
        float h = hsl[0];
        float s = hsl[1];
        float l = hsl[2];

        // Adjust hue
        h = (h + (float) hueShift) % 360;
        // Java's % keeps the sign, so a hue of 10 shifted by -30 gives -20 here and 340 after this
        // step.
        if (h < 0) {
            h += 360; // Ensure hue is within 0-360 range
        }

        // Adjust lightness
        l = Math.min(Math.max(l + (float) (lightnessShift / 100), 0), 1);

        // Convert HSL back to RGB
        int rgb = hslToRgb(h, s, l);

        // Lightness shift is a percent: 10 adds 0.1, clamped to 0..1. Example: opaque red with a
        // hue shift of 120 returns 0xFF00FF00.
        return rgb;
    }

    // Convert HSL to RGB
    private static int hslToRgb(float h, float s, float l) {
        // Expects h in 0..360 and s and l in 0..1.
        float r, g, b;

        if (s == 0) {
            // Achromatic (gray)
            r = g = b = l;
        } else {
            // q and p are the upper and lower channel bounds. Each channel samples the hue offset
            // by a third of a turn.
            float q = l < 0.5f ? (l * (1 + s)) : (l + s - l * s);
            float p = 2 * l - q;
            float hRange = h / 360f;

            r = hueToRgbChannel(p, q, hRange + 1f / 3f);
            g = hueToRgbChannel(p, q, hRange);
            b = hueToRgbChannel(p, q, hRange - 1f / 3f);
        }

        // Convert to 0-255 range
        int rInt = (int) (r * 255f);
        int gInt = (int) (g * 255f);
        int bInt = (int) (b * 255f);

        // The casts above truncate, so 0.999 becomes 254, not 255. The clamp keeps float drift
        // inside 0..255.
        rInt = Math.min(Math.max(rInt, 0), 255);
        gInt = Math.min(Math.max(gInt, 0), 255);
        bInt = Math.min(Math.max(bInt, 0), 255);

        return 0xFF000000 | (rInt << 16) | (gInt << 8) | bInt;
    }

    /**
     * t arrives in -1/3..4/3, so a single shift of 1 brings it into 0..1.
     */
    private static float hueToRgbChannel(float p, float q, float t) {
        if (t < 0) t += 1f;
        if (t > 1) t -= 1f;
        if (t < 1f / 6f) return p + (q - p) * 6 * t;
        if (t < 1f / 2f) return q;
        if (t < 2f / 3f) return p + (q - p) * (2f / 3f - t) * 6;

        return p;
    }

    // Convert RGB to HSL
    private static float[] rgbToHsl(int r, int g, int b) {
        // Returns h in 0..360 and s and l in 0..1.
        float min, max, delta, h, s, l;
        float r1 = r / 255f;
        float g1 = g / 255f;
        float b1 = b / 255f;

        max = Math.max(r1, Math.max(g1, b1));
        min = Math.min(r1, Math.min(g1, b1));
        l = (max + min) / 2f;

        if (max == min) {
            // Achromatic (gray)
            h = 0f;
            s = 0f;
        } else {
            delta = max - min;
            // The divisor depends on whether lightness is above one half.
            s = l > 0.5f ? delta / (2f - max - min) : delta / (max + min);

            if (max == r1) {
                // Adding 6 keeps hue non-negative: r=1, g=0, b=0.5 gives -0.5 + 6 = 5.5, which is
                // 330 degrees.
                h = (g1 - b1) / delta + (g1 < b1 ? 6f : 0f);
            } else if (max == g1) {
                h = (b1 - r1) / delta + 2f;
            } else {
                h = (r1 - g1) / delta + 4f;
            }

            h *= 60f;
        }

        return new float[]{h, s, l};
    }
}
