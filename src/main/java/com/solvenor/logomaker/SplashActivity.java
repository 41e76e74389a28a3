/*
 * Supplies the hooks for the base splash-with-onboarding screen. These cover premium status, the
 * language picker and onboarding, asset pack downloads, ad setup, product ids and the final
 * hand-off to the main menu. Premium is true when billing reports a purchase or a redeem code is
 * redeemed. initialize sets premium early from the stored AppPrefs purchase flag.
 * onPurchaseStateLoaded then recomputes it from billing and keeps it current through an observer.
 */
package com.solvenor.logomaker;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.TaskStackBuilder;

import com.lanbenix.adsmodule.AdConfig;
import com.lanbenix.adsmodule.AdsInitializer;
import com.lanbenix.languagepicker.model.OnboardingItem;
import com.lanbenix.languagepicker.splash.BaseSplashWithOnboardingActivity;
import com.solvenor.logomaker.ui.purchase.ProPurchaseActivity;
import com.solvenor.three.logomaker.R;

import java.util.ArrayList;
import java.util.List;

import app.common2.AppPrefs;
import app.common2.AssetPackHelper;
import app.common2.RemoteConfigUtil;

import kotlin.Unit;

import app.billing.PurchaseSkus;

import redeem.RedeemCode;

public class SplashActivity extends BaseSplashWithOnboardingActivity {

    @Override
    public void onPurchaseStateLoaded() {
        // Only the billing result is persisted; a redeemed code raises premium but is not written
        // as a purchase.
        AdConfig.isPremium = isPurchased() || RedeemCode.isRedeemed(this);
        AppPrefs.setPurchased(this, isPurchased());

        // Later purchase-state changes keep AdConfig.isPremium in sync while this activity is
        // alive.
        getPurchaseState().observe(this, isReady -> {
            AdConfig.isPremium = isReady || RedeemCode.isRedeemed(this);
        });
    }

    @Override
    public boolean shouldShowOnboarding() {
        // Onboarding and the language picker are shown only until a language has been chosen, and
        // disappear together afterwards.
        return shouldShowLanguagePicker();
    }


    @Override
    public boolean shouldShowLanguagePicker() {
        return !AppPrefs.getInstance(this).isSelectedLanguage();
    }

    @Override
    public void onLanguageSelected() {
        AppPrefs.getInstance(this).setSelectedLanguage(true);
    }

    @Override
    public void initialize() {
        RemoteConfigUtil.INSTANCE.fetchRemoteConfig(this);

        // This reads the stored flag written by onPurchaseStateLoaded on an earlier run.
        AdConfig.isPremium = AppPrefs.isPurchased(this) || RedeemCode.isRedeemed(this);

        if (AppPrefs.getInstance(this).isSelectedLanguage()) {
            // Asset packs are requested on a background thread, and only once a language was
            // already chosen.
            new Thread(this::loadAssetPacks).start();
        }
        if (isFirstLaunch()) {
            // On first launch the packs are requested again with a no-op callback.
            AssetPackHelper.getInstance(this).requestPacks(state -> {
            });
        }
    }

    public final void loadAssetPacks() {
        AssetPackHelper.getInstance(this).requestPacks(null);
    }

    @Override
    public void initAds() {
        AdsInitializer.INSTANCE.initialize(getApplicationContext(), false, false, false, (result, error) -> Unit.INSTANCE);
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.ic_launcher;
    }

    @Override
    public int getAppNameResId() {
        return R.string.app_name;
    }

    @Override
    @Nullable
    public Class<? extends Activity> getPurchaseActivityClass() {
        // A purchased or redeemed user gets null, so no purchase screen is offered.
        if (AppPrefs.isPurchased(this) || RedeemCode.isRedeemed(this)) {
            return null;
        }
        return ProPurchaseActivity.class;
    }

    @Override
    public void onSplashFinished(boolean b) {
        openMainMenu();
    }

    public final void openMainMenu() {
        Intent intent = new Intent(this, MainMenuActivity.class);
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
        // The parent stack declared for MainMenuActivity goes under it, so back navigation follows
        // that hierarchy.
        taskStackBuilder.addParentStack(MainMenuActivity.class);
        taskStackBuilder.addNextIntent(intent);
        taskStackBuilder.startActivities();
        // Finishing removes the splash from the back stack.
        finish();
    }

    @Override
    public void onOnboardingCompleted() {
    }

    @NonNull
    @Override
    public List<String> getSubscriptionProductIds() {
        return PurchaseSkus.getSubscriptionSkus();
    }

    @NonNull
    @Override
    public ArrayList<OnboardingItem> getOnboardingItems() {
        ArrayList<OnboardingItem> onboardingArrayList = new ArrayList<>();
        onboardingArrayList.add(new OnboardingItem(getString(R.string.app_name), getString(R.string.onboarding_description_1), R.drawable.img_onboarding_1));
        onboardingArrayList.add(new OnboardingItem(getString(R.string.onboarding_title_2), getString(R.string.onboarding_description_2), R.drawable.img_onboarding_2));
        onboardingArrayList.add(new OnboardingItem(getString(R.string.onboarding_title_3), getString(R.string.onboarding_description_3), R.drawable.img_onboarding_3));

        return onboardingArrayList;
    }

    @NonNull
    @Override
    public List<String> getInAppProductIds() {
        return PurchaseSkus.getEverythingSkus();
    }
}
