/*
 * Wraps a key-value store reached through PreferenceHelper with typed setters, getters, presence
 * checks and removals for onboarding answers, template version numbers, rating state, permission
 * flags, unlock mode and unlock tracking. Each instance accessor resolves the helper again from
 * the stored application context. The static purchase and ad-asset methods take a context
 * argument, so they work without an AppPrefs instance. Premium drafts and watch-ad unlocked
 * templates are kept as comma-joined strings. Permission flags get one key per permission, built
 * from a shared prefix. The A/B variant is created on its first read and then stays fixed.
 */
package app.common2;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

/**
 * Centralizes persistent app preferences.
 */
public class AppPrefs {
    /**
     * Application context taken in the constructor; every instance accessor passes it to
     * PreferenceHelper.getInstance.
     */
    public Context context;
    /**
     * Shared instance, created on the first getInstance call and kept for the life of the process.
     */
    public static AppPrefs instance;

    public static final String KEY_USER_INDUSTRY_INDEX = "user_industry_index";
    public static final String KEY_USER_COMPANY_NAME = "user_company_name";
    public static final String KEY_USER_FONT_CATEGORY_INDEX = "user_font_category_index";
    public static final String KEY_USER_SLOGAN = "user_slogan";


    public static final String KEY_TEMPLATE_CLOUD_VERSION = "template_cloud_version";
    public static final String KEY_TEMPLATE_ASSET_VERSION = "template_asset_version";

    public static final String KEY_RATE = "rate";
    public static final String KEY_RATED = "rated";
    public static final String KEY_SELECTED_LANGUAGE = "selected_language";
    /**
     * Joined with a manifest permission name to give each permission its own flag, e.g.
     * "android.permission.CAMERA" yields the key
     * "permission_denied_permanently_android.permission.CAMERA".
     */
    public static final String KEY_PERMISSION_DENIED_PREFIX = "permission_denied_permanently_";

    public static final String KEY_INVITE_SHARE_COUNT = "invite_share_count";

    public static final String KEY_UNLOCK_TEMPLATE_MODE = "unlock_template_mode";
    public static final String KEY_UNLOCK_AB_VARIANT = "unlock_ab_variant";
    /**
     * The two values getUnlockAbVariant can store under KEY_UNLOCK_AB_VARIANT and return.
     */
    public static final String VARIANT_INVITE = "invite";
    public static final String VARIANT_WATCH_AD = "watch_ad";

    public static final String KEY_DOWNLOAD_3D_LOGO = "KEY_DOWNLOAD_3D_LOGO";
    public static final String KEY_SHOWCASE_SETUP = "showcase_setup";

    public static final String KEY_PREMIUM_DRAFTS = "premium_drafts";
    public static final String KEY_WATCH_AD_UNLOCKED_TEMPLATES = "watch_ad_unlocked_templates";
    public static final String KEY_PURCHASED = "purchased";
    public static final String KEY_ADS_INIT_ASSETS_PREMIUM_VERSION = "ads_init_assets_premium_version";

    /**
     * Cap for the stored invite share count: setInviteShareCount clamps to it and hasEnoughInvites
     * compares against it.
     */
    public static final int MAX_INVITE_SHARES = 3;

    /**
     * Only the first call's context is used; later calls return the same instance whatever context
     * they pass.
     */
    public static AppPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new AppPrefs(context);
        }
        return instance;
    }

    public AppPrefs(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Records that the paywall saw a purchase go through.
     */
    public static void setPurchased(Context context, boolean purchased) {
        // Static, so it needs no AppPrefs instance; the helper is resolved from the context given
        // here.
        PreferenceHelper.getInstance(context).put(KEY_PURCHASED, purchased);
    }

    public static boolean isPurchased(Context context) {
        return PreferenceHelper.getInstance(context).get(KEY_PURCHASED, Boolean.class);
    }

    public static void setAdsInitAssetsPremiumVersion(Context context, boolean premium) {
        PreferenceHelper.getInstance(context).put(KEY_ADS_INIT_ASSETS_PREMIUM_VERSION, premium);
    }


    public void setTemplateAssetVersion(int version) {
        PreferenceHelper.getInstance(context).put(KEY_TEMPLATE_ASSET_VERSION, version);
    }

    /**
     * isPermissionDeniedPermanently reads back the same prefix-plus-name key.
     */
    public void setPermissionDeniedPermanently(@NotNull String manifestPermission, boolean deniedPermanently) {
        PreferenceHelper.getInstance(context).put(KEY_PERMISSION_DENIED_PREFIX + manifestPermission, deniedPermanently);
    }

    public void setTemplateCloudVersion(int version) {
        PreferenceHelper.getInstance(context).put(KEY_TEMPLATE_CLOUD_VERSION, version);
    }

    public void setRate(int rate) {
        PreferenceHelper.getInstance(context).put(KEY_RATE, rate);
    }

    public void setRated(boolean rated) {
        PreferenceHelper.getInstance(context).put(KEY_RATED, rated);
    }

    public void setSelectedLanguage(boolean isSelectedLanguage) {
        PreferenceHelper.getInstance(context).put(KEY_SELECTED_LANGUAGE, isSelectedLanguage);
    }

    /**
     * Stores the mode's string key, not the enum; getUnlockTemplateMode maps it back through
     * UnlockTemplateMode.fromKey.
     */
    public void setUnlockTemplateMode(UnlockTemplateMode mode) {
        PreferenceHelper.getInstance(context).put(KEY_UNLOCK_TEMPLATE_MODE, mode.getKey());
    }


    public void setUserCompanyName(String companyName) {
        PreferenceHelper.getInstance(context).put(KEY_USER_COMPANY_NAME, companyName);
    }


    public void setUserFontCategoryIndex(int index) {
        PreferenceHelper.getInstance(context).put(KEY_USER_FONT_CATEGORY_INDEX, index);
    }

    public void setUserIndustryIndex(int industryIndex) {
        PreferenceHelper.getInstance(context).put(KEY_USER_INDUSTRY_INDEX, industryIndex);
    }

    public void setUserSlogan(String slogan) {
        PreferenceHelper.getInstance(context).put(KEY_USER_SLOGAN, slogan);
    }

    /**
     * Removing the key rather than writing a value makes hasUserFontCategoryIndex return false
     * again.
     */
    public void clearUserFontCategoryIndex() {
        PreferenceHelper.getInstance(context).remove(KEY_USER_FONT_CATEGORY_INDEX);
    }

    public void clearUserIndustryIndex() {
        PreferenceHelper.getInstance(context).remove(KEY_USER_INDUSTRY_INDEX);
    }
    /**
     * Deletes each occurrence of templateName from the joined text with String.replace and leaves
     * the surrounding commas, so "a,b,c" minus "b" becomes "a,,c". Does nothing when no list is
     * stored.
     */
    public void removePremiumDraft(String templateName) {
        String str = PreferenceHelper.getInstance(context).get(KEY_PREMIUM_DRAFTS, String.class);
        if (str == null) return;
        str = str.replace(templateName, "");
        PreferenceHelper.getInstance(context).put(KEY_PREMIUM_DRAFTS, str);
    }

    /**
     * Only ever writes true; no method in this class sets the flag back to false.
     */
    public void setDownload3DLogoEnabled() {
        PreferenceHelper.getInstance(context).put(KEY_DOWNLOAD_3D_LOGO, Boolean.TRUE);
    }

    public void setInviteShareCount(int count) {
        // Clamps high values only: 5 is stored as 3, while 2 or a negative count is stored
        // unchanged.
        int clamped = Math.min(count, MAX_INVITE_SHARES);
        PreferenceHelper.getInstance(context).put(KEY_INVITE_SHARE_COUNT, clamped);
    }
    public void setShowcaseSetup(boolean b) {
        PreferenceHelper.getInstance(context).put(KEY_SHOWCASE_SETUP, b);
    }
    /**
     * The first entry is stored on its own and later ones are appended after a comma, e.g. adding
     * "a" then "b" gives "a,b".
     */
    public void addPremiumDraft(String templateName) {
        String str = PreferenceHelper.getInstance(context).get(KEY_PREMIUM_DRAFTS, String.class);
        if (str == null) {
            str = templateName;
        } else {
            str = str + "," + templateName;
        }
        PreferenceHelper.getInstance(context).put(KEY_PREMIUM_DRAFTS, str);
    }
    /**
     * Null or empty paths are ignored. A path already present, by isWatchAdUnlocked's exact item
     * match, is not appended again, so each path appears once.
     */
    public void addWatchAdUnlockedTemplate(String path) {
        if (path == null || path.isEmpty()) return;
        String str = PreferenceHelper.getInstance(context).get(KEY_WATCH_AD_UNLOCKED_TEMPLATES, String.class);
        if (str == null || str.isEmpty()) {
            str = path;
        } else {
            if (!isWatchAdUnlocked(path)) {
                str = str + "," + path;
            } else {
                // Returning before the write leaves the stored string untouched.
                return;
            }
        }
        PreferenceHelper.getInstance(context).put(KEY_WATCH_AD_UNLOCKED_TEMPLATES, str);
    }

    /**
     * Tests whether the key exists, not its value, so callers can tell "never stored" apart from a
     * stored zero.
     */
    public boolean hasTemplateAssetVersion() {
        return PreferenceHelper.getInstance(context).contains(KEY_TEMPLATE_ASSET_VERSION);
    }

    public boolean hasTemplateCloudVersion() {
        return PreferenceHelper.getInstance(context).contains(KEY_TEMPLATE_CLOUD_VERSION);
    }

    public boolean hasUserIndustryIndex() {
        return PreferenceHelper.getInstance(context).contains(KEY_USER_INDUSTRY_INDEX);
    }

    public boolean hasUserCompanyName() {
        return PreferenceHelper.getInstance(context).contains(KEY_USER_COMPANY_NAME);
    }

    public boolean hasUserFontCategoryIndex() {
        return PreferenceHelper.getInstance(context).contains(KEY_USER_FONT_CATEGORY_INDEX);
    }

    public boolean hasUserSlogan() {
        return PreferenceHelper.getInstance(context).contains(KEY_USER_SLOGAN);
    }



    public int getTemplateAssetVersion() {
        return PreferenceHelper.getInstance(context).get(KEY_TEMPLATE_ASSET_VERSION, Integer.class);
    }

    public boolean isPermissionDeniedPermanently(@NotNull String manifestPermission) {
        return PreferenceHelper.getInstance(context).get(KEY_PERMISSION_DENIED_PREFIX + manifestPermission, Boolean.class);
    }

    public int getTemplateCloudVersion() {
        return PreferenceHelper.getInstance(context).get(KEY_TEMPLATE_CLOUD_VERSION, Integer.class);
    }

    public int getInviteShareCount() {
        return PreferenceHelper.getInstance(context).get(KEY_INVITE_SHARE_COUNT, Integer.class);
    }

    /**
     * Returns the A/B test variant for this install: "invite" or "watch_ad".
     * Randomly assigned once on first read, then persisted.
     */
    public String getUnlockAbVariant() {
        String stored = PreferenceHelper.getInstance(context).get(KEY_UNLOCK_AB_VARIANT, String.class);
        // A stored non-empty value wins, which keeps the variant fixed after the first read.
        if (stored != null && !stored.isEmpty()) return stored;
        // Draws below 0.5 give VARIANT_INVITE and the rest VARIANT_WATCH_AD, so about half of
        // installs get each.
        String variant = Math.random() < 0.5 ? VARIANT_INVITE : VARIANT_WATCH_AD;
        // Persisting before returning is what makes every later call return this same variant.
        PreferenceHelper.getInstance(context).put(KEY_UNLOCK_AB_VARIANT, variant);
        return variant;
    }

    public int getRate() {
        return PreferenceHelper.getInstance(context).get(KEY_RATE, Integer.class);
    }

    public boolean isRated() {
        return PreferenceHelper.getInstance(context).get(KEY_RATED, Boolean.class);
    }

    public boolean isSelectedLanguage() {
        return PreferenceHelper.getInstance(context).get(KEY_SELECTED_LANGUAGE, Boolean.class);
    }

    public UnlockTemplateMode getUnlockTemplateMode() {
        // Null when nothing has been stored; fromKey receives that null as it is.
        String stored = PreferenceHelper.getInstance(context).get(KEY_UNLOCK_TEMPLATE_MODE, String.class);
        return UnlockTemplateMode.fromKey(stored);
    }

    public String getUserCompanyName() {
        return PreferenceHelper.getInstance(context).get(KEY_USER_COMPANY_NAME, String.class);
    }

    public int getUserFontCategoryIndex() {
        return PreferenceHelper.getInstance(context).get(KEY_USER_FONT_CATEGORY_INDEX, Integer.class);
    }

    public int getUserIndustryIndex() {
        return PreferenceHelper.getInstance(context).get(KEY_USER_INDUSTRY_INDEX, Integer.class);
    }

    public String getUserSlogan() {
        return PreferenceHelper.getInstance(context).get(KEY_USER_SLOGAN, String.class);
    }


    public boolean isDownload3DLogoEnabled() {
        return PreferenceHelper.getInstance(context).get(KEY_DOWNLOAD_3D_LOGO, Boolean.class);
    }

    /**
     * True once the count reaches the cap of 3. Because setInviteShareCount clamps, a count
     * written through it never goes above 3.
     */
    public boolean hasEnoughInvites() {
        return getInviteShareCount() >= MAX_INVITE_SHARES;
    }

    /**
     * Substring match over the whole joined text, unlike the exact per-item comparison in
     * isWatchAdUnlocked.
     */
    public boolean hasPremiumDraft(String path) {
        String str = PreferenceHelper.getInstance(context).get(KEY_PREMIUM_DRAFTS, String.class);
        if (str == null) return false;
        return str.contains(path);
    }

    public boolean isWatchAdUnlocked(String path) {
        if (path == null || path.isEmpty()) return false;
        String str = PreferenceHelper.getInstance(context).get(KEY_WATCH_AD_UNLOCKED_TEMPLATES, String.class);
        if (str == null || str.isEmpty()) return false;
        // Splits on commas and compares whole items, so a query for "a" does not match a stored
        // "ab".
        String[] items = str.split(",");
        for (String item : items) {
            if (item.equals(path)) return true;
        }
        return false;
    }

    public boolean isShowcaseSetup() {
        return PreferenceHelper.getInstance(context).get(KEY_SHOWCASE_SETUP, Boolean.class);
    }
}
