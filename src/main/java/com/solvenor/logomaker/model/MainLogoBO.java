/*
 * Maps the wizard's JSON, read through WizardData, into MainLogo lists: stickers come from one
 * industry's "logos" array, boundaries from the shared "boundaries" array, and both go through
 * toLogos.
 */
package com.solvenor.logomaker.model;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The art the wizard builds logos from: stickers per industry, and boundaries for all.
 */
public class MainLogoBO {
    private final Context context;

    public MainLogoBO(Context context) {
        this.context = context;
    }

    public List<MainLogo> getListStickerByIndustry(LogoIndustry industry) {
        JSONArray industries = WizardData.array(context, "industries");
        for (int i = 0; i < industries.length(); i++) {
            JSONObject item = industries.optJSONObject(i);
            // Only the first entry whose id matches is used.
            if (item.optInt("id") == industry.getId()) {
                return toLogos(item.optJSONArray("logos"));
            }
        }
        // An industry with no matching entry gives an empty list, not null.
        return new ArrayList<>();
    }

    public List<MainLogo> getListBoudarySticker() {
        return toLogos(WizardData.array(context, "boundaries"));
    }

    private static List<MainLogo> toLogos(JSONArray items) {
        List<MainLogo> logos = new ArrayList<>();
        // A null array, as when an entry has no "logos" key, leaves the list empty.
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            logos.add(new MainLogo(item.optString("art"), item.optString("primaryColor"),
                    item.optString("secondaryColor")));
        }
        return logos;
    }
}
