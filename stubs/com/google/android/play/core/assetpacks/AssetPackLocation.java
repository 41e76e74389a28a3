// Stand-in for Play Asset Delivery (not served here): where a fetched pack's assets lie
// (filesDir/assetpacks/<pack>/assets/, copied from "assetpacks.dir" or the app's assets folder "assetpacks/").
package com.google.android.play.core.assetpacks;

public class AssetPackLocation {
    private final String assetsPath;

    AssetPackLocation(String assetsPath) {
        this.assetsPath = assetsPath;
    }

    public String assetsPath() {
        return assetsPath;
    }
}
