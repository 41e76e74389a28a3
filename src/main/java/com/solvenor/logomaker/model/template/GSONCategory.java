package com.solvenor.logomaker.model.template;

import java.util.ArrayList;
import java.util.List;

/**
 * One category of the cloud template tree (cloud_template_tree.json) as Gson reads it:
 * {"title", "position", "productId", "isPro", "templates", "freeTemplates", "giftTemplates"}.
 * Template lists hold zip names; an absent list reads as empty.
 */
public class GSONCategory {
    private String title;
    private long position;
    private String productId;
    private boolean isPro;
    private List<String> templates;
    private List<String> freeTemplates;
    private List<String> giftTemplates;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public String getProductId() {
        return productId;
    }

    public boolean isPro() {
        return isPro;
    }

    public List<String> getTemplates() {
        return templates == null ? new ArrayList<>() : templates;
    }

    public void setTemplates(List<String> templates) {
        this.templates = templates;
    }

    public List<String> getFreeTemplates() {
        return freeTemplates == null ? new ArrayList<>() : freeTemplates;
    }

    public List<String> getGiftTemplates() {
        return giftTemplates == null ? new ArrayList<>() : giftTemplates;
    }

    /**
     * The templates in tree order, free ones first and gift ones next, so a row that shows only
     * the first few leads with those a user can open.
     */
    public List<String> getOrderedTemplates() {
        List<String> ordered = new ArrayList<>();
        List<String> rest = new ArrayList<>();
        List<String> gifts = new ArrayList<>();
        for (String name : getTemplates()) {
            if (getFreeTemplates().contains(name)) ordered.add(name);
            else if (getGiftTemplates().contains(name)) gifts.add(name);
            else rest.add(name);
        }
        ordered.addAll(gifts);
        ordered.addAll(rest);
        return ordered;
    }
}
