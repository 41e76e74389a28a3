/*
 * Builds the category list fresh from the wizard data's "fontCategories" array on every call, and
 * getCategory rebuilds it again each time.
 */
package com.solvenor.logomaker.model;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The wizard's font categories, in their data order.
 */
public class FontCategoryBO {
    private final Context context;

    public FontCategoryBO(Context context) {
        this.context = context;
    }

    public List<FontCategory> getListFontCategory() {
        List<FontCategory> categories = new ArrayList<>();
        JSONArray items = WizardData.array(context, "fontCategories");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            // A missing id or name comes back as 0 or an empty string rather than failing.
            categories.add(new FontCategory(item.optInt("id"), item.optString("name")));
        }
        return categories;
    }

    /**
     * The category at a 1-based position.
     */
    public FontCategory getCategory(int position) {
        // Position 1 gives the first entry. A position of 0, or one past the list's size, throws
        // IndexOutOfBoundsException.
        return getListFontCategory().get(position - 1);
    }
}
