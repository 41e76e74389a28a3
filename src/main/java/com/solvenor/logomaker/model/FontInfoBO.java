/*
 * Both lookups read arrays from the wizard data, and toFonts turns each string entry into a
 * FontInfo.
 */
package com.solvenor.logomaker.model;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Title fonts per font category, and the fonts for slogans.
 */
public class FontInfoBO {
    private final Context context;

    public FontInfoBO(Context context) {
        this.context = context;
    }

    public List<FontInfo> getTitleFont(FontCategory category) {
        JSONArray categories = WizardData.array(context, "fontCategories");
        for (int i = 0; i < categories.length(); i++) {
            JSONObject item = categories.optJSONObject(i);
            // The category is matched by its id, not by its place in the array. The first entry
            // with that id wins, and if none matches the result is an empty list.
            if (item.optInt("id") == category.getId()) {
                return toFonts(item.optJSONArray("titleFonts"));
            }
        }
        return new ArrayList<>();
    }

    public List<FontInfo> getSubTitleFont() {
        return toFonts(WizardData.array(context, "subtitleFonts"));
    }

    private static List<FontInfo> toFonts(JSONArray files) {
        List<FontInfo> fonts = new ArrayList<>();
        // A null array, such as a category with no titleFonts key, gives an empty list, because
        // the check is part of the loop condition.
        for (int i = 0; files != null && i < files.length(); i++) {
            fonts.add(new FontInfo(files.optString(i)));
        }
        return fonts;
    }
}
