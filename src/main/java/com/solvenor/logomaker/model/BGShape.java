package com.solvenor.logomaker.model;

import android.graphics.Path;

import com.xiaopo.flying.sticker.e_2;

/**
 * A canvas background shape: the shape itself, its name, and the outline drawn in the shape list
 * (null where only the shape matters, as in undo history).
 */
public class BGShape {
    private final Path path;
    private final String name;
    private final e_2.c_2 shape;

    public BGShape(Path path, String name, e_2.c_2 shape) {
        this.path = path;
        this.name = name;
        this.shape = shape;
    }

    public BGShape(String name, e_2.c_2 shape) {
        this(null, name, shape);
    }

    public Path getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public e_2.c_2 getShape() {
        return shape;
    }
}
