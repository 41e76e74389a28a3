/*
 * Reads and writes the app's user choices and flags as typed values in the shared preference file,
 * passing every operation to the PrefsStore singleton under a fixed key per setting. Setters store
 * a value, has* methods report whether a key exists at all, clear* methods remove a key, and
 * getters read it back with PrefsStore's defaults (0 for ints, false for booleans, empty string
 * for strings) when it is missing. Premium drafts are kept as one comma-joined string that the
 * add, remove and contains methods edit with plain string operations. The object is a lazily
 * created singleton holding only the application context.
 */
package com.solvenor.logomaker.utils;

import android.content.Context;

import androidx.annotation.NonNull;

public class AppSettings {
    private static final String KEY_RATED = "rated";
    private static final String KEY_RATE = "rate";
    private static final String KEY_ASSET_TEMPLATE_VERSION = "template_asset_version";
    private static final String KEY_CLOUD_TEMPLATE_VERSION = "template_cloud_version";

    private static final String KEY_LANGUAGE = "selected_language";
    private static final String KEY_USER_INDUSTRY_INDEX = "user_industry_index";
    private static final String KEY_USER_COMPANY_NAME = "user_company_name";
    private static final String KEY_USER_SLOGAN = "user_slogan";
    private static final String KEY_USER_FONT_CATEGORY_INDEX = "user_font_category_index";
    private static final String KEY_DOWNLOAD_3D_LOGO = "KEY_DOWNLOAD_3D_LOGO";
    private static final String KEY_PREMIUM_DRAFTS = "premium_drafts";
    /**
     * Prefix only; the full key appends the permission type, so type "camera" is stored under
     * "permission_denied_permanently_camera".
     */
    private static final String KEY_PERMISSION_DENIED_PERMANENTLY = "permission_denied_permanently_";
    private static final String KEY_SHOWCASE_SETUP = "showcase_setup";

    private static AppSettings instance;
    private Context appContext;

    private AppSettings(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Created on the first call; the context passed to later calls is ignored, and only its
     * application context is kept, so no activity is held by the singleton.
     */
    public static AppSettings getInstance(Context context) {
        if (instance == null) {
            instance = new AppSettings(context);
        }
        return instance;
    }


    /**
     * The language choice is stored as a boolean flag, not a language code; getSelectedLanguage
     * reads false when nothing was saved.
     */
    public void setSelectedLanguage(boolean selectedLanguage) {
        PrefsStore.getInstance(appContext).put(KEY_LANGUAGE, selectedLanguage);
    }

    public void setCompanyName(String name) {
        PrefsStore.getInstance(appContext).put(KEY_USER_COMPANY_NAME, name);
    }

    public void setFontCategoryIndex(int position) {
        PrefsStore.getInstance(appContext).put(KEY_USER_FONT_CATEGORY_INDEX, position);
    }

    public void setIndustryIndex(int index) {
        PrefsStore.getInstance(appContext).put(KEY_USER_INDUSTRY_INDEX, index);
    }

    public void setSlogan(String slogan) {
        PrefsStore.getInstance(appContext).put(KEY_USER_SLOGAN, slogan);
    }

    /**
     * Removing the key, rather than storing 0, makes hasFontCategoryIndex return false again;
     * clearIndustryIndex works the same way for the industry index.
     */
    public void clearFontCategoryIndex() {
        PrefsStore.getInstance(appContext).remove(KEY_USER_FONT_CATEGORY_INDEX);
    }

    public void clearIndustryIndex() {
        PrefsStore.getInstance(appContext).remove(KEY_USER_INDUSTRY_INDEX);
    }

    /**
     * replace drops every occurrence of name as a substring but leaves its commas, so removing "b"
     * from ",a,b" stores ",a,"; a name contained in another, such as "a" inside "ab", is cut out
     * of both.
     */
    public void removePremiumDraft(String name) {
        String drafts = PrefsStore.getInstance(appContext).get(KEY_PREMIUM_DRAFTS, String.class);
        if (drafts == null) {
            return;
        }
        drafts = drafts.replace(name, "");
        PrefsStore.getInstance(appContext).put(KEY_PREMIUM_DRAFTS, drafts);
    }

    public void markDownload3DLogo() {
        PrefsStore.getInstance(appContext).put(KEY_DOWNLOAD_3D_LOGO, true);
    }

    public void setShowcaseSetup(boolean done) {
        PrefsStore.getInstance(appContext).put(KEY_SHOWCASE_SETUP, done);
    }

    /**
     * Because PrefsStore.get returns "" instead of null for a missing String key, the first add
     * stores ",logoA" and the next ",logoA,logoB"; adding a name that is already present appends
     * it again.
     */
    public void addPremiumDraft(String name) {
        String drafts = PrefsStore.getInstance(appContext).get(KEY_PREMIUM_DRAFTS, String.class);
        if (drafts != null) {
            drafts += "," + name;
        } else {
            drafts = name;
        }
        PrefsStore.getInstance(appContext).put(KEY_PREMIUM_DRAFTS, drafts);
    }

    public boolean hasTemplateAssetVersion() {
        return PrefsStore.getInstance(appContext).contains(KEY_ASSET_TEMPLATE_VERSION);
    }

    public boolean hasTemplateCloudVersion() {
        return PrefsStore.getInstance(appContext).contains(KEY_CLOUD_TEMPLATE_VERSION);
    }

    /**
     * Needed because getIndustryIndex returns 0 both for a saved index 0 and for no saved index;
     * only the key's presence tells them apart. The other has* methods serve the same purpose for
     * their keys.
     */
    public boolean hasIndustryIndex() {
        return PrefsStore.getInstance(appContext).contains(KEY_USER_INDUSTRY_INDEX);
    }

    public boolean hasCompanyName() {
        return PrefsStore.getInstance(appContext).contains(KEY_USER_COMPANY_NAME);
    }

    public boolean hasFontCategoryIndex() {
        return PrefsStore.getInstance(appContext).contains(KEY_USER_FONT_CATEGORY_INDEX);
    }

    public boolean hasSlogan() {
        return PrefsStore.getInstance(appContext).contains(KEY_USER_SLOGAN);
    }

    /**
     * PrefsStore.get returns a boxed 0 rather than null for a missing Integer key, so unboxing
     * gives 0; call hasTemplateAssetVersion to tell an unset version from a stored 0.
     */
    public int getTemplateAssetVersion() {
        return PrefsStore.getInstance(appContext).get(KEY_ASSET_TEMPLATE_VERSION, Integer.class);
    }

    /**
     * Reads false for a type whose flag was never set; type must be the same string that was given
     * to setPermissionDeniedPermanently.
     */
    public boolean getPermissionDeniedPermanently(@NonNull String type) {
        return PrefsStore.getInstance(appContext).get(KEY_PERMISSION_DENIED_PERMANENTLY + type, Boolean.class);
    }

    public int getTemplateCloudVersion() {
        return PrefsStore.getInstance(appContext).get(KEY_CLOUD_TEMPLATE_VERSION, Integer.class);
    }

    public int getRate() {
        return PrefsStore.getInstance(appContext).get(KEY_RATE, Integer.class);
    }

    public boolean isRated() {
        return PrefsStore.getInstance(appContext).get(KEY_RATED, Boolean.class);
    }

    public boolean getSelectedLanguage() {
        return PrefsStore.getInstance(appContext).get(KEY_LANGUAGE, Boolean.class);
    }

    public String getCompanyName() {
        return PrefsStore.getInstance(appContext).get(KEY_USER_COMPANY_NAME, String.class);
    }

    public int getFontCategoryIndex() {
        return PrefsStore.getInstance(appContext).get(KEY_USER_FONT_CATEGORY_INDEX, Integer.class);
    }

    public int getIndustryIndex() {
        return PrefsStore.getInstance(appContext).get(KEY_USER_INDUSTRY_INDEX, Integer.class);
    }

    public String getSlogan() {
        return PrefsStore.getInstance(appContext).get(KEY_USER_SLOGAN, String.class);
    }

    public boolean isDownload3DLogo() {
        return PrefsStore.getInstance(appContext).get(KEY_DOWNLOAD_3D_LOGO, Boolean.class);
    }

    /**
     * Substring test on the joined string: with ",logoAB" stored, containsPremiumDraft("logoA")
     * returns true, so a name matches when it is part of another draft's name.
     */
    public boolean containsPremiumDraft(String name) {
        String drafts = PrefsStore.getInstance(appContext).get(KEY_PREMIUM_DRAFTS, String.class);
        if (drafts == null) {
            return false;

        }
        return drafts.contains(name);
    }

    public boolean isShowcaseSetup() {
        return PrefsStore.getInstance(appContext).get(KEY_SHOWCASE_SETUP, Boolean.class);
    }

    public void setTemplateAssetVersion(int version) {
        PrefsStore.getInstance(appContext).put(KEY_ASSET_TEMPLATE_VERSION, version);
    }

    public void setPermissionDeniedPermanently(@NonNull String type, boolean permanently) {
        PrefsStore.getInstance(appContext).put(KEY_PERMISSION_DENIED_PERMANENTLY + type, permanently);
    }

    public void setTemplateCloudVersion(int version) {
        PrefsStore.getInstance(appContext).put(KEY_CLOUD_TEMPLATE_VERSION, version);
    }

    /**
     * Stored under a key separate from KEY_RATED, so the rating value and the rated flag are set
     * independently of each other.
     */
    public void setRate(int position) {
        PrefsStore.getInstance(appContext).put(KEY_RATE, position);
    }

    public void setRated(boolean flag) {
        PrefsStore.getInstance(appContext).put(KEY_RATED, flag);
    }

}
