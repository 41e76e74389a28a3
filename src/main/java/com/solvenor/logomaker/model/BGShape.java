package com.solvenor.logomaker.model;

import android.graphics.Path;

import com.xiaopo.flying.sticker.e_2;

/**
 * A background shape of the editor canvas: its outline (drawn by the shape list), its name and the
 * canvas shape it stands for. Two shapes are equal when they stand for the same canvas shape.
 */
public class BGShape extends Path {
    private final String name;
    private final e_2.c_2 shape;

    public BGShape(Path path, String name, e_2.c_2 shape) {
        super(path);
        this.name = name;
        this.shape = shape;
    }

    public BGShape(String name, e_2.c_2 shape) {
        this.name = name;
        this.shape = shape;
    }

    public String getName() {
        return name;
    }

    public e_2.c_2 getShape() {
        return shape;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BGShape && ((BGShape) o).shape == shape;
    }

    @Override
    public int hashCode() {
        return shape == null ? 0 : shape.hashCode();
    }
}
