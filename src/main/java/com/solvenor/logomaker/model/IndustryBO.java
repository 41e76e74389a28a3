package com.solvenor.logomaker.model;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The wizard's industries, in their data order.
 */
public class IndustryBO {
    private final Context context;

    public IndustryBO(Context context) {
        this.context = context;
    }

    public List<LogoIndustry> getListIndustry() {
        List<LogoIndustry> industries = new ArrayList<>();
        JSONArray items = WizardData.array(context, "industries");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            industries.add(new LogoIndustry(item.optInt("id"), item.optString("name")));
        }
        return industries;
    }

    /**
     * The industry at a 1-based position, as the wizard stores 0-based indexes plus one.
     */
    public LogoIndustry getIndustry(int position) {
        return getListIndustry().get(position - 1);
    }
}
