/*
 * Builds a fixed list of twelve industries with ids 1 to 12 and names taken from localized string
 * resources. It also maps a LogoIndustry to its localized name by comparing ids against that list.
 */
package app.common2;

import android.content.Context;

import com.solvenor.logomaker.model.LogoIndustry;
import com.solvenor.three.logomaker.R;

import java.util.ArrayList;
import java.util.List;

public class IndustryList {

    // Returns the list of industries
    public static List<Industry> getIndustries(Context context) {
        // A new list is built and every string is resolved on each call, so the names follow the
        // given context's current locale.
        List<Industry> industries = new ArrayList<>();
        industries.add(new Industry(1, context.getString(R.string.industry_automotive_transportation)));
        industries.add(new Industry(2, context.getString(R.string.industry_beauty_massage)));
        industries.add(new Industry(3, context.getString(R.string.industry_business_consulting)));
        industries.add(new Industry(4, context.getString(R.string.industry_childcare_education)));
        industries.add(new Industry(5, context.getString(R.string.industry_entertainment_art_music)));
        industries.add(new Industry(6, context.getString(R.string.industry_family_services_counseling)));
        industries.add(new Industry(7, context.getString(R.string.industry_finance_insurance)));
        industries.add(new Industry(8, context.getString(R.string.industry_food_beverage_restaurant)));
        industries.add(new Industry(9, context.getString(R.string.industry_health_care_public_safety)));
        industries.add(new Industry(10, context.getString(R.string.industry_holiday_special_occasions)));
        industries.add(new Industry(11, context.getString(R.string.industry_pets_animal)));
        industries.add(new Industry(12, context.getString(R.string.industry_sports_fitness)));
        return industries;
    }

    /**
     * Linear search over a freshly built list. When no entry has the LogoIndustry's id, it falls
     * back to the LogoIndustry's own name, so ids outside 1 to 12 keep their stored name.
     */
    public static String getIndustryName(Context context, LogoIndustry industry){
        for (Industry industry1: getIndustries(context)
        ) {
            if(industry1.id==industry.getId()){
                return industry1.name;
            }
        }
        return industry.getName();
    }
}
