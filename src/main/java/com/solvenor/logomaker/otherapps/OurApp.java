package com.solvenor.logomaker.otherapps;

/**
 * One of the maker's other apps, as OurAppAdapter lists it: its package, icon and name.
 */
public class OurApp {
    private final String packageName;
    private final int iconResId;
    private final String name;

    public OurApp(String packageName, int iconResId, String name) {
        this.packageName = packageName;
        this.iconResId = iconResId;
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getName() {
        return name;
    }
}
