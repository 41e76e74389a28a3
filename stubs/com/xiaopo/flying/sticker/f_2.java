// Stand-in for the sticker-view fork's background shapes (the library is not served here; the editor
// calls it by this minified name): the outline of each canvas shape in a size x size square.
package com.xiaopo.flying.sticker;

import android.graphics.Path;
import android.graphics.RectF;

public final class f_2 {

    private f_2() {
    }

    public static Path a(e_2.c_2 shape, int size) {
        float s = size;
        float c = s / 2f;
        Path path = new Path();
        switch (shape) {
            case ROUND_RECT:
                path.addRoundRect(new RectF(0, 0, s, s), s / 6f, s / 6f, Path.Direction.CW);
                break;
            case TRIANGLE:
                polygon(path, c, 3, c, -90, 0, 0);
                break;
            case CIRCLE:
                path.addCircle(c, c, c, Path.Direction.CW);
                break;
            case HEXAGON:
                polygon(path, c, 6, c, 0, 0, 0);
                break;
            case PENTAGON:
                polygon(path, c, 5, c, -90, 0, 0);
                break;
            case STAR:
                star(path, c, 5, c, c * 0.4f);
                break;
            case STAR_2:
                star(path, c, 6, c, c * 0.55f);
                break;
            case VERY_STAR:
                star(path, c, 12, c, c * 0.7f);
                break;
            case MULTI_STAR:
                star(path, c, 8, c, c * 0.45f);
                break;
            case ROUND_STAR:
                wave(path, c, 5, c * 0.75f, c * 0.25f);
                break;
            case SEXY_CIRCLE:
                wave(path, c, 16, c * 0.92f, c * 0.08f);
                break;
            case GEAR:
                polygon(path, c, 10, c, 0, c * 0.78f, 0.5f);
                break;
            case HEART:
                path.moveTo(c, s * 0.95f);
                path.cubicTo(-s * 0.1f, s * 0.45f, s * 0.2f, -s * 0.05f, c, s * 0.25f);
                path.cubicTo(s * 0.8f, -s * 0.05f, s * 1.1f, s * 0.45f, c, s * 0.95f);
                path.close();
                break;
            case FLOWER_1:
                petals(path, c, 5, c * 0.5f, c * 0.5f);
                break;
            case FLOWER_2:
                petals(path, c, 6, c * 0.55f, c * 0.45f);
                break;
            case FLOWER_3:
                petals(path, c, 8, c * 0.62f, c * 0.38f);
                break;
            case STAMP:
                // A square whose edges are scalloped by half-circle bites.
                int bites = 8;
                float step = s / bites;
                float r = step / 2f;
                path.moveTo(0, 0);
                for (int i = 0; i < bites; i++) path.arcTo(new RectF(i * step, -r, (i + 1) * step, r), 180, -180);
                for (int i = 0; i < bites; i++) path.arcTo(new RectF(s - r, i * step, s + r, (i + 1) * step), 270, -180);
                for (int i = bites - 1; i >= 0; i--) path.arcTo(new RectF(i * step, s - r, (i + 1) * step, s + r), 0, -180);
                for (int i = bites - 1; i >= 0; i--) path.arcTo(new RectF(-r, i * step, r, (i + 1) * step), 90, -180);
                path.close();
                break;
            case TRANSPARENT:
            case SQUARE:
            default:
                path.addRect(0, 0, s, s, Path.Direction.CW);
                break;
        }
        return path;
    }

    /**
     * A regular polygon of n corners on the radius, starting at the given angle; with an inner radius,
     * every corner becomes a tooth of that width fraction (a gear).
     */
    private static void polygon(Path path, float c, int n, float radius, float startDeg, float inner, float tooth) {
        for (int i = 0; i < n; i++) {
            double a = Math.toRadians(startDeg + 360.0 * i / n);
            if (inner <= 0) {
                point(path, i == 0, c, radius, a);
            } else {
                double half = Math.PI * tooth / n;
                point(path, i == 0, c, inner, a - half - Math.PI / n * (1 - tooth));
                point(path, false, c, radius, a - half);
                point(path, false, c, radius, a + half);
                point(path, false, c, inner, a + half + Math.PI / n * (1 - tooth));
            }
        }
        path.close();
    }

    private static void star(Path path, float c, int points, float outer, float inner) {
        for (int i = 0; i < points * 2; i++) {
            point(path, i == 0, c, i % 2 == 0 ? outer : inner, Math.toRadians(-90 + 180.0 * i / points));
        }
        path.close();
    }

    /** A circle whose radius waves n times by the amplitude. */
    private static void wave(Path path, float c, int n, float radius, float amplitude) {
        for (int i = 0; i <= 360; i += 3) {
            double a = Math.toRadians(i - 90);
            point(path, i == 0, c, (float) (radius + amplitude * Math.cos(n * (a + Math.PI / 2))), a);
        }
        path.close();
    }

    /** A centre disc with n round petals around it. */
    private static void petals(Path path, float c, int n, float distance, float petal) {
        path.addCircle(c, c, distance, Path.Direction.CW);
        for (int i = 0; i < n; i++) {
            double a = Math.toRadians(-90 + 360.0 * i / n);
            path.addCircle(c + (float) (distance * Math.cos(a)), c + (float) (distance * Math.sin(a)), petal, Path.Direction.CW);
        }
    }

    private static void point(Path path, boolean first, float c, float radius, double angle) {
        float x = c + (float) (radius * Math.cos(angle));
        float y = c + (float) (radius * Math.sin(angle));
        if (first) path.moveTo(x, y);
        else path.lineTo(x, y);
    }
}
