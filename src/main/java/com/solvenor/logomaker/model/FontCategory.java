package com.solvenor.logomaker.model;

import java.io.Serializable;

/**
 * A style of title fonts (modern, handwritten, contemporary, calligraphy, 3D); ids run from 1.
 */
public class FontCategory implements Serializable {
    private final int id;
    private final String name;

    public FontCategory(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
