package com.solvenor.logomaker.model.template;

import java.util.ArrayList;
import java.util.List;

/**
 * A category from the cloud template tree. Categories sort by position. freeTemplates and
 * giftTemplates list zip names of templates that open without the category's product.
 */
public class CloudTemplateCategory extends TemplateCategory {
    public long position;
    public boolean isPro;
    private List<String> freeTemplates = new ArrayList<>();
    private List<String> giftTemplates = new ArrayList<>();

    public CloudTemplateCategory(String title, long position, String productId, boolean isPro) {
        super(title, productId);
        this.position = position;
        this.isPro = isPro;
    }

    public List<String> getFreeTemplates() {
        return freeTemplates;
    }

    /**
     * A null list is kept as an empty one.
     */
    public void setFreeTemplates(List<String> freeTemplates) {
        this.freeTemplates = freeTemplates == null ? new ArrayList<>() : new ArrayList<>(freeTemplates);
    }

    public List<String> getGiftTemplates() {
        return giftTemplates;
    }

    public void setGiftTemplates(List<String> giftTemplates) {
        this.giftTemplates = giftTemplates == null ? new ArrayList<>() : new ArrayList<>(giftTemplates);
    }
}
