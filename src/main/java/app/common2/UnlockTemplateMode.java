package app.common2;

/**
 * How a gift template is unlocked: by watching a rewarded ad, by inviting friends, or by either.
 */
public enum UnlockTemplateMode {
    WATCH_AD(AppPrefs.VARIANT_WATCH_AD),
    INVITE_FRIEND(AppPrefs.VARIANT_INVITE),
    INVITE_FRIEND_WATCH_AD("invite_watch_ad");

    private final String key;

    UnlockTemplateMode(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /**
     * The mode stored under the key; an unknown or empty key gives WATCH_AD.
     */
    public static UnlockTemplateMode fromKey(String key) {
        for (UnlockTemplateMode mode : values()) {
            if (mode.key.equals(key)) return mode;
        }
        return WATCH_AD;
    }

    /**
     * The mode a remote-config value names, by its key or its name.
     */
    public static UnlockTemplateMode fromValue(String value) {
        for (UnlockTemplateMode mode : values()) {
            if (mode.name().equalsIgnoreCase(value)) return mode;
        }
        return fromKey(value);
    }
}
