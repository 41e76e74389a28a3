/*
 * Bitmap and color helpers: a gray checkerboard backdrop, conversion of a drawable to a bitmap,
 * and hue and lightness adjustment of a color. adjustColor converts the RGB channels to HSL with
 * rgbToHsl, shifts hue and lightness, and rebuilds an opaque color with hslToColor, which calls
 * hueToComponent once per channel.
 */
package app.common2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class ImageUtils {


    /**
     * A zero width or height falls back to 256. Each step of twice colorSize along both axes
     * paints the top-left and bottom-right squares over the light background; e.g. colorSize 8
     * fills 0–8 and 8–16 in each 16-pixel cell. colorSize must be positive, or the loops never
     * advance.
     */
    public static Bitmap createCheckerboardBitmap(int width, int height, int colorSize) {
        if (width == 0) width = 256;
        if (height == 0) height = 256;
        Bitmap checkerboardBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(checkerboardBitmap);
        Paint paint = new Paint(Paint.DITHER_FLAG);
        int backgroundColor = Color.argb(255, 248, 248, 248);
        canvas.drawColor(backgroundColor);
        paint.setColor(Color.argb(255, 216, 216, 216));
        for (int x = 0; x < checkerboardBitmap.getWidth(); x += colorSize * 2) {
            for (int y = 0; y < checkerboardBitmap.getHeight(); y += colorSize * 2) {
                canvas.drawRect(x, y, x + colorSize, y + colorSize, paint);
                canvas.drawRect(x + colorSize, y + colorSize, x + colorSize * 2, y + colorSize * 2, paint);
            }
        }
        return checkerboardBitmap;
    }


    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }
        Bitmap bitmap;
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            // Single color bitmap will be created of 1x1 pixel
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        // The bounds must cover the canvas, since a drawable paints inside its bounds.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Alpha is dropped and the result is always opaque. hueShift is in degrees and wraps, e.g. hue
     * 350 plus 20 gives 10. lightnessShift is in percentage points, e.g. 20 adds 0.2 to lightness,
     * and the result is clamped to 0..1.
     */
    public static int adjustColor(int color, double hueShift, double lightnessShift) {
        int red = (color >> 16) & 0xFF;
        int green = (color >> 8) & 0xFF;
        int blue = color & 0xFF;
        float[] hsl = rgbToHsl(red, green, blue);
        float hue = hsl[0];
        float saturation = hsl[1];
        float lightness = hsl[2];
        hue = (float) ((hue + (float) hueShift) % 360);
        // Java's % keeps the sign of the dividend, so a negative shift can leave a negative hue;
        // e.g. 10 − 30 = −20 becomes 340.
        if (hue < 0) {
            hue += 360;
        }
        lightness = (float) (lightness + (float) (lightnessShift / 100.0f));
        lightness = Math.max(0.0f, Math.min(1.0f, lightness));
        return hslToColor(hue, saturation, lightness);
    }

    public static int hslToColor(float hue, float saturation, float lightness) {
        int red;
        int green;
        int blue;
        if (saturation == 0.0f) {
            // Achromatic: every channel takes the lightness value
            red = green = blue = (int) (lightness * 255.0f);
        } else {
            // q and p are the upper and lower channel levels for this lightness and saturation.
            // E.g. lightness 0.5 and saturation 1 give q = 1 and p = 0, so hue 0 yields red 255,
            // green 0, blue 0.
            float q = lightness < 0.5f
                    ? (saturation + 1.0f) * lightness
                    : lightness + saturation - saturation * lightness;
            float p = lightness * 2.0f - q;
            float h = hue / 360.0f;
            red = (int) (hueToComponent(p, q, h + 1f / 3) * 255);
            green = (int) (hueToComponent(p, q, h) * 255);
            blue = (int) (hueToComponent(p, q, h - 1f / 3) * 255);
            // Keeps each channel within 0..255 before packing.
            red = Math.min(Math.max(red, 0), 255);
            green = Math.min(Math.max(green, 0), 255);
            blue = Math.min(Math.max(blue, 0), 255);
        }
        return (0xFF << 24) | (red << 16) | (green << 8) | blue;
    }


    /**
     * Expects channels in 0..255 and returns hue in degrees from 0 up to 360, with saturation and
     * lightness in 0..1. E.g. (255, 0, 0) gives max 1, min 0, lightness 0.5, saturation 1 and hue
     * 0.
     */
    public static float[] rgbToHsl(int r, int g, int b) {
        float rf = r / 255.0f;
        float gf = g / 255.0f;
        float bf = b / 255.0f;

        float max = Math.max(rf, Math.max(gf, bf));
        float min = Math.min(rf, Math.min(gf, bf));
        float l = (max + min) / 2;
        float s = 0;
        float h = 0;
        if (max == min) {
            h = s = 0; // achromatic
        } else {
            float d = max - min;
            s = l > 0.5f ? d / (2 - max - min) : d / (max + min);

            if (max == rf) {
                // Adding 6 when green is below blue keeps the hue non-negative; e.g. (255, 0, 128)
                // gives about −0.5 + 6 = 5.5, i.e. about 330 degrees.
                h = (gf - bf) / d + (gf < bf ? 6 : 0);
            } else if (max == gf) {
                h = (bf - rf) / d + 2;
            } else {
                h = (rf - gf) / d + 4;
            }
        }

        return new float[]{h * 60, s, l};
    }

    /**
     * t is one channel's hue position, wrapped once into 0..1. The ramp rises from p to q, holds
     * at q, falls back to p and then stays at p.
     */
    public static float hueToComponent(float p, float q, float t) {
        if (t < 0) t += 1;
        if (t > 1) t -= 1;
        if (t < 1f / 6) return p + (q - p) * 6 * t;
        if (t < 1f / 2) return q;
        if (t < 2f / 3) return p + (q - p) * (2f / 3 - t) * 6;
        return p;
    }
}
