package com.solvenor.logomaker.model.template;

import java.io.Serializable;

/**
 * A logo template: one folder holding a saved design (its JSON, layers and preview image).
 */
public abstract class Template implements Serializable {
}
