/*
 * Maps a LogoIndustry to a localized display name by matching its id against a fixed table of
 * twelve string resources, falling back to the industry's own name.
 */
package com.solvenor.logomaker.utils;

import android.content.Context;

import com.solvenor.logomaker.model.LogoIndustry;
import com.solvenor.three.logomaker.R;

import java.util.ArrayList;
import java.util.List;

public class IndustryLabels {
  /**
   * Builds a new list on every call, pairing ids 1 to 12 with strings read through the given
   * context, so names follow the current locale.
   */
  private static List<IndexedLabel> getIndustryList(Context context) {
    List<IndexedLabel> labels = new ArrayList<>();
    labels.add(new IndexedLabel(1, context.getString(R.string.industry_automotive_transportation)));
    labels.add(new IndexedLabel(2, context.getString(R.string.industry_beauty_massage)));
    labels.add(new IndexedLabel(3, context.getString(R.string.industry_business_consulting)));
    labels.add(new IndexedLabel(4, context.getString(R.string.industry_childcare_education)));
    labels.add(new IndexedLabel(5, context.getString(R.string.industry_entertainment_art_music)));
    labels.add(new IndexedLabel(6, context.getString(R.string.industry_family_services_counseling)));
    labels.add(new IndexedLabel(7, context.getString(R.string.industry_finance_insurance)));
    labels.add(new IndexedLabel(8, context.getString(R.string.industry_food_beverage_restaurant)));
    labels.add(
        new IndexedLabel(9, context.getString(R.string.industry_health_care_public_safety)));
    labels.add(
        new IndexedLabel(10, context.getString(R.string.industry_holiday_special_occasions)));
    labels.add(new IndexedLabel(11, context.getString(R.string.industry_pets_animal)));
    labels.add(new IndexedLabel(12, context.getString(R.string.industry_sports_fitness)));
    return labels;
  }

  public static String getIndustryName(Context context, LogoIndustry industry) {
    for (IndexedLabel industryName : getIndustryList(context)) {
      // Linear scan for the first label whose index equals the industry id; for example id 8
      // returns the food, beverage and restaurant string, while id 0 or 13 finds nothing and falls
      // through to getName().
      if (industryName.index == industry.getId()) {
        return industryName.label;
      }
    }
    return industry.getName();
  }
}
