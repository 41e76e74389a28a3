package com.solvenor.logomaker.model;

import java.io.Serializable;

/**
 * A business sector the wizard designs for; ids run from 1.
 */
public class LogoIndustry implements Serializable {
    private final int id;
    private final String name;

    public LogoIndustry(int id, String name) {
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
