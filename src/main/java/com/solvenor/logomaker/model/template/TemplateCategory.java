package com.solvenor.logomaker.model.template;

import java.io.Serializable;

/**
 * A named group of templates. It travels between screens in intents, so it is Serializable. A
 * null productId means no single product sells the category.
 */
public abstract class TemplateCategory implements Serializable {
    public String title;
    public String productId;

    public TemplateCategory(String title, String productId) {
        this.title = title;
        this.productId = productId;
    }

    /**
     * The category titled "free" (any case) is open to everyone.
     */
    public boolean isFreeCategory() {
        return "free".equalsIgnoreCase(title);
    }
}
